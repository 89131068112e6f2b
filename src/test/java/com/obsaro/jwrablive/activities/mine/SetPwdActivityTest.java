package com.obsaro.jwrablive.activities.mine;

import static com.obsaro.jwrablive.activities.recreation.StoreRegisterTest.registerShop;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.jpush.ForceLogoutActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The password set on sign-up is kept for signing in again. */
public class SetPwdActivityTest extends AppTestBase {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void shopSignUpPasswordLogsInAgainAfterAForcedLogout() throws Exception {
    registerShop("13700000001");
    Activity dialog = Robolectric.buildActivity(ForceLogoutActivity.class,
        new Intent(app, ForceLogoutActivity.class)).setup().get();
    dialog.findViewById(R.id.force_log_login).performClick();
    waitFor(dialog::isFinishing);
    Intent next;
    do {
      next = shadowOf(app).getNextStartedActivity();
    } while (!next.getComponent().getClassName().startsWith(app.getPackageName()));
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }
}
