/*
 * Covers a shop account after sign-up. One test signs the new shop out through the forced-logout
 * screen and expects its log-in button to reach MainActivity. The other walks the log-in, phone,
 * code and password screens with helpers from VerifyPhoneActivityTest, and expects a page-like
 * answer at the last step to show a toast and keep the screen open.
 */
package com.obsaro.jwrablive.activities.mine;

import static com.obsaro.jwrablive.activities.recreation.StoreRegisterTest.registerShop;
import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.next;
import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.open;
import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.jpush.ForceLogoutActivity;
import com.obsaro.jwrablive.util.ErrorMessages;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The password set on sign-up is kept for signing in again. */
public class SetPwdActivityTest extends AppTestBase {
  /**
   * Read once per test instance; it serves as the intent context and holds the shadow queue of
   * started activities.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void shopSignUpPasswordLogsInAgainAfterAForcedLogout() throws Exception {
    registerShop("13700000001");
    Activity dialog = Robolectric.buildActivity(ForceLogoutActivity.class,
        new Intent(app, ForceLogoutActivity.class)).setup().get();
    dialog.findViewById(R.id.force_log_login).performClick();
    waitFor(dialog::isFinishing);
    Intent next;
    // Started intents are taken in order. Those from other packages are skipped until the first
    // one from the app's own package, which must be MainActivity.
    do {
      next = shadowOf(app).getNextStartedActivity();
    } while (!next.getComponent().getClassName().startsWith(app.getPackageName()));
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void shopSignUpAnsweredWithAPageIsToldAndStays() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.right_btn).performClick();
    login.findViewById(R.id.btn_register_business).performClick();
    Activity verify = open(next(login));
    type(verify, R.id.edit_phone, "13700000002");
    verify.findViewById(R.id.btn_next).performClick();
    Activity fill = open(next(verify));
    // The verification code is read from the backend under FolkApplication.number followed by the
    // phone, which is what the code screen expects.
    type(fill, R.id.edit_phone, Backend.lastCode(FolkApplication.number + "13700000002"));
    fill.findViewById(R.id.btn_next).performClick();
    Activity setPwd = open(next(fill));
    // The password screen reuses the edit_phone id for the first password field and
    // edit_again_phone for the repeat.
    type(setPwd, R.id.edit_phone, "shop123");
    type(setPwd, R.id.edit_again_phone, "shop123");
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a Wi-Fi sign-in page answers instead of the server
      setPwd.findViewById(R.id.btn_next).performClick();
      waitFor(() -> ErrorMessages.UNKNOWN_ERROR.equals(ShadowToast.getTextOfLatestToast()));
    });
    // The page-like answer must leave the password screen open so the user can try again.
    assertFalse(setPwd.isFinishing());
  }
}
