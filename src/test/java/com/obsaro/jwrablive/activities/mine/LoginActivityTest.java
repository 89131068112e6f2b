package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 3: log in with phone (or e-mail) and password. */
public class LoginActivityTest extends AppTestBase {
  private Application app;

  @Before
  public void allow() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
  }

  /** Types account and password, taps the log-in button, waits for the answer. */
  static void logIn(Activity screen, String account, String password) throws Exception {
    ((EditText) screen.findViewById(R.id.edit_login_tel)).setText(account);
    ((EditText) screen.findViewById(R.id.edit_login_pwd)).setText(password);
    screen.findViewById(R.id.btn_login).performClick();
    waitFor(() -> screen.isFinishing() || ShadowToast.getLatestToast() != null);
  }

  static String started(Activity screen) {
    Intent next;
    while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
      if (next.getComponent().getClassName().startsWith(screen.getPackageName())) {
        return next.getComponent().getClassName();
      }
    }
    return null;
  }

  @Test
  public void phoneAndPasswordOpenTheMainScreen() throws Exception {
    SignIn.register("13600000001", "secret1", "0");
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    logIn(login, "13600000001", "secret1");
    assertEquals(MainActivity.class.getName(), started(login));
    assertTrue(login.isFinishing());
    assertEquals("13600000001", FolkApplication.ub.mobile);
    assertEquals(FolkApplication.ub.customerId, FolkApplication.tokenCustomerId);
    assertFalse(FolkApplication.token.isEmpty());
  }

  @Test
  public void wrongPasswordStaysAndAsksForTheImageCode() throws Exception {
    SignIn.register("13600000002", "secret1", "0");
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    logIn(login, "13600000002", "secret2");
    assertFalse(login.isFinishing());
    assertNull(FolkApplication.ub);
    assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
    assertEquals(View.VISIBLE, login.findViewById(R.id.rlayout_ver_phone).getVisibility());
    // the right password alone is not enough now: the image code is asked for first
    ShadowToast.reset();
    logIn(login, "13600000002", "secret1");
    assertFalse(login.isFinishing());
    assertEquals(app.getString(R.string.toast_yzm_not_data), ShadowToast.getTextOfLatestToast());
  }
}
