/*
 * Simulates push notifications by broadcasting the notification-received intent with a JSON extra
 * to the app's own package, then checks the forced-logout flow. A specifier "2" push for another
 * customer is ignored. The same push for the signed-in customer clears FolkApplication.ub and
 * starts ForceLogoutActivity. From that screen, confirm signs out fully and opens MainActivity and
 * LoginActivity, while log-in-again signs back in and opens MainActivity. nextOwn skips activities
 * outside the app's package, so library screens do not disturb these checks.
 */
package com.obsaro.jwrablive.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import cn.jpush.android.api.JPushInterface;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivityTest;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.PrefsUtil;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A "signed in elsewhere" push forces a log-out through ForceLogoutActivity. */
public class JpushFolkReceiverTest extends AppTestBase {
  private final Application app = RuntimeEnvironment.getApplication();

  /** The push service hands a notification's payload to the app's receiver. */
  private void push(String extra) throws Exception {
    // setPackage limits delivery to this app's receivers, and the settle afterwards lets the
    // receiver finish before the test inspects results.
    app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
        .setPackage(app.getPackageName())
        .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
        .putExtra(JPushInterface.EXTRA_EXTRA, extra));
    settle();
  }

  private Intent nextOwn() {
    Intent i;
    while ((i = shadowOf(app).getNextStartedActivity()) != null) {
      // Intents for classes outside the app's package are skipped; null is returned once the queue
      // is empty.
      if (i.getComponent().getClassName().startsWith(app.getPackageName())) {
        return i;
      }
    }
    return null;
  }

  @Test
  public void forcedLogoutPushSignsOut() throws Exception {
    SignIn.user("13200000001", "secret1");
    String me = FolkApplication.tokenCustomerId;
    push("{\"specifier\":\"2\",\"targetCustomerId\":\"someone-else\"}");
    // A push for another customer starts nothing and keeps the user signed in.
    assertNull(nextOwn());
    assertNotNull(FolkApplication.ub);

    push("{\"specifier\":\"2\",\"targetCustomerId\":\"" + me + "\",\"noticeContent\":\"elsewhere\"}");
    Intent force = nextOwn();
    assertEquals(ForceLogoutActivity.class.getName(), force.getComponent().getClassName());
    assertNull(FolkApplication.ub);

    Activity dialog = Robolectric.buildActivity(ForceLogoutActivity.class, force).setup().get();
    dialog.findViewById(R.id.force_log_sure).performClick();
    settle();
    Set<String> opened = new HashSet<>();
    // The confirm starts two screens; their order is not checked, so their names are compared as a
    // set.
    opened.add(nextOwn().getComponent().getClassName());
    opened.add(nextOwn().getComponent().getClassName());
    assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(),
        LoginActivity.class.getName())), opened);
    // The stored user info must be emptied by the sign-out.
    assertEquals("", PrefsUtil.getString(app, "key_user_info", ""));
  }

  /** "Log in again" signs in with the stored number and password from a phone that gives no device id. */
  @Test
  public void logInAgainAfterForcedLogoutOpensTheMainScreen() throws Exception {
    LoginActivityTest.signUpAndLogIn("13200022001", "secret1");
    String me = FolkApplication.tokenCustomerId;
    while (nextOwn() != null) { } // the main screen the log-in opened
    push("{\"specifier\":\"2\",\"targetCustomerId\":\"" + me + "\",\"noticeContent\":\"elsewhere\"}");
    Activity dialog = Robolectric.buildActivity(ForceLogoutActivity.class, nextOwn()).setup().get();
    dialog.findViewById(R.id.force_log_login).performClick();
    // Waits until the dialog finishes, which marks the re-login as done, before checking the
    // started screen and the restored user.
    waitFor(dialog::isFinishing);
    assertEquals(MainActivity.class.getName(), nextOwn().getComponent().getClassName());
    assertEquals(me, FolkApplication.ub.customerId);
  }
}
