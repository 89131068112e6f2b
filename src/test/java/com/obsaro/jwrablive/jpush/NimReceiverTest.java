/*
 * Checks that broadcasts of the app's NIM_RECEIVER action, built by push() with an actionTag
 * extra, start the expected activity; each result is read from Robolectric's shadow of the
 * application. Each test signs a user in, sends the broadcast and calls settle() before it reads
 * the next started activity. Two cases must start nothing: a push with no actionTag, and a push
 * sent while FolkApplication.isLive is set.
 */
package com.obsaro.jwrablive.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.home.HomeUserPagerActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A push that asks for customer service opens the customer-service chat; a push
 * that a goddess is online opens her profile.
 */
public class NimReceiverTest extends AppTestBase {

  private static Intent push(String actionTag) {
    Intent intent = new Intent("com.obsaro.jwrablive.NIM_RECEIVER");
    // setPackage makes the broadcast explicit to this app's package, so only receivers in the app
    // under test can get it.
    intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // The tests pick the expected screen by this extra: open_customer_helper for the chat,
    // open_god_online for a profile.
    intent.putExtra("actionTag", actionTag);
    return intent;
  }

  @Test
  public void opensTheCustomerServiceChatWithWhoIAm() throws Exception {
    SignIn.user("13900000001", "abc123");
    Application app = RuntimeEnvironment.getApplication();
    app.sendBroadcast(push("open_customer_helper"));
    settle();

    Intent chat = shadowOf(app).getNextStartedActivity();
    assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
    // customizedId must equal FolkApplication.tokenCustomerId as it stands after SignIn.user, so
    // the chat knows which signed-in user is writing.
    assertEquals(FolkApplication.tokenCustomerId, chat.getStringExtra("customizedId"));
    Map<?, ?> info = (Map<?, ?>) chat.getSerializableExtra("clientInfo");
    // clientInfo arrives as a serializable map; its name must match the signed-in user's nickName.
    assertEquals(FolkApplication.ub.nickName, info.get("name"));
    assertEquals("男", info.get("gender"));
  }

  @Test
  public void godOnlinePushOpensHerProfile() throws Exception {
    SignIn.user("13900000002", "abc123");
    Application app = RuntimeEnvironment.getApplication();
    // putExtra returns the same Intent, so customerId travels with the tag, and the profile must
    // receive exactly "100077".
    app.sendBroadcast(push("open_god_online").putExtra("customerId", "100077"));
    settle();

    Intent profile = shadowOf(app).getNextStartedActivity();
    assertEquals(HomeUserPagerActivity.class.getName(), profile.getComponent().getClassName());
    assertEquals("100077", profile.getStringExtra("customerId"));
  }

  @Test
  public void pushWithoutActionTagOpensNothing() throws Exception {
    SignIn.user("13900000003", "abc123");
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = push("open_god_online").putExtra("customerId", "100077");
    // Only the tag is removed and customerId stays, so the missing tag is the only reason left for
    // no activity starting.
    intent.removeExtra("actionTag");
    app.sendBroadcast(intent);
    settle();
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void isIgnoredDuringACall() throws Exception {
    SignIn.user("13900000001", "abc123");
    // isLive is static, so the finally block must reset it; otherwise later tests in the same JVM
    // would see every push ignored.
    FolkApplication.isLive = true;
    try {
      Application app = RuntimeEnvironment.getApplication();
      app.sendBroadcast(push("open_customer_helper"));
      settle();
      assertNull(shadowOf(app).getNextStartedActivity());
    } finally {
      FolkApplication.isLive = false;
    }
  }
}
