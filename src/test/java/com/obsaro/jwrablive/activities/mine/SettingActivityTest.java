package com.obsaro.jwrablive.activities.mine;

import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 33: settings; log out ends the session and leaves the app signed out. */
public class SettingActivityTest extends AppTestBase {

  @Test
  public void logoutEndsTheSessionAndSignsOut() throws Exception {
    SignIn.user("13300000001", "secret1");
    String token = FolkApplication.token;
    Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.findViewById(R.id.rlayout_mine_safe).performClick();
    assertEquals(AccountSafeActivity.class.getName(), next(settings).getComponent().getClassName());

    settings.findViewById(R.id.btn_logout).performClick();
    assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());
    assertTrue(settings.isFinishing());
    assertNull(FolkApplication.ub);
    assertEquals("", FolkApplication.tokenCustomerId);
    assertTrue(Backend.rows("sessions").stream().noneMatch(s -> token.equals(s.get("token"))));

    // signed out, account safety asks to log in first
    Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
    again.findViewById(R.id.rlayout_mine_safe).performClick();
    assertEquals(LoginActivity.class.getName(), next(again).getComponent().getClassName());
  }
}
