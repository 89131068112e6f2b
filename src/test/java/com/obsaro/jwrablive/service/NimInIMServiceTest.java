/*
 * Drives NimInIMService with custom notifications handed to NIMClient.deliver as if "admin" sent
 * them; in these tests the JSON msgKey picks the outcome. "3" opens SystemNoticeActivity showing
 * the notice's title and content. "1" posts status-bar notification 700, and tapping it opens
 * RecreationServiceDetailActivity with the serviceId. The first test starts the service with the
 * same Intent that MainActivity used; the second builds it with no Intent. settle() runs after
 * each delivery and each tap before anything is checked.
 */
package com.obsaro.jwrablive.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationServiceDetailActivity;
import com.obsaro.jwrablive.jpush.SystemNoticeActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** NIM custom notifications become a system notice screen or a status-bar notice. */
public class NimInIMServiceTest extends AppTestBase {
  private final Application app = RuntimeEnvironment.getApplication();

  private static void notice(String json) {
    CustomNotification n = new CustomNotification();
    n.setContent(json);
    NIMClient.deliver("admin", n);
  }

  /**
   * Drains started activities until one of the given class turns up; the ones skipped are consumed
   * for good, and null means none was started.
   */
  private Intent next(Class<?> screen) {
    Intent i;
    while ((i = shadowOf(app).getNextStartedActivity()) != null) {
      if (i.getComponent().getClassName().equals(screen.getName())) {
        return i;
      }
    }
    return null;
  }

  @Test
  public void noticesOpenTheNoticeScreenOrNotifyAService() throws Exception {
    SignIn.user("13900000401", "abc123");
    Robolectric.buildActivity(MainActivity.class).setup();
    // MainActivity may start several services, so this loop skips ahead to the NimInIMService
    // start; if that service never starts, start becomes null and getComponent throws.
    Intent start = shadowOf(app).getNextStartedService();
    while (!NimInIMService.class.getName().equals(start.getComponent().getClassName())) {
      start = shadowOf(app).getNextStartedService();
    }
    ServiceController<NimInIMService> service =
        Robolectric.buildService(NimInIMService.class, start).create().startCommand(0, 1);
    try {
      notice("{\"msgKey\":\"3\",\"title\":\"Upkeep\",\"content\":\"Back at six\"}");
      settle();
      SystemNoticeActivity screen =
          Robolectric.buildActivity(SystemNoticeActivity.class, next(SystemNoticeActivity.class)).setup().get();
      assertEquals("Upkeep", ((TextView) screen.findViewById(R.id.force_log_title)).getText().toString());
      assertEquals("Back at six", ((TextView) screen.findViewById(R.id.force_log_content)).getText().toString());

      notice("{\"msgKey\":\"1\",\"title\":\"New service\",\"content\":\"Massage\",\"shopId\":\"M7\",\"serviceId\":\"s9\"}");
      settle();
      NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
      Notification shown = shadowOf(nm).getNotification(700);
      assertEquals("New service", shadowOf(shown).getContentTitle().toString());
      // Sending the contentIntent is how the test taps the notification.
      shown.contentIntent.send();
      settle();
      assertEquals("s9", next(RecreationServiceDetailActivity.class).getStringExtra("ServiceId"));
    } finally {
      // Destroyed in finally so the service stops even when an assertion fails.
      service.destroy();
    }
  }

  @Test
  public void tapOnAnOlderServiceNoticeOpensItsService() throws Exception {
    ServiceController<NimInIMService> service =
        Robolectric.buildService(NimInIMService.class).create().startCommand(0, 1);
    try {
      notice("{\"msgKey\":\"1\",\"title\":\"A\",\"content\":\"Massage\",\"shopId\":\"M7\",\"serviceId\":\"s9\"}");
      // Both notices post under id 700 one after the other; the tap must still open s9, the first
      // notice's service, not s10.
      notice("{\"msgKey\":\"1\",\"title\":\"B\",\"content\":\"Sauna\",\"shopId\":\"M8\",\"serviceId\":\"s10\"}");
      settle();
      NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
      shadowOf(nm).getNotification(700).contentIntent.send();
      settle();
      assertEquals("s9", next(RecreationServiceDetailActivity.class).getStringExtra("ServiceId"));
    } finally {
      service.destroy();
    }
  }
}
