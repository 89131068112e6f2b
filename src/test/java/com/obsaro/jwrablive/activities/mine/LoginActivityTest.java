/*
 * Tests LoginActivity with phone and password, with an area code, after a wrong password, from a
 * new device, and through QQ. Each test builds the screen, types or taps, and waits for either the
 * screen to finish or a toast. It then reads the started intents and the static session in
 * FolkApplication: ub, token and tokenCustomerId. logIn and signUpAndLogIn are shared with other
 * test classes, so the latter grants the phone-state permission itself. Static values that a test
 * changes, such as FolkApplication.number or the QQ sign-in account, are reset in finally blocks
 * so later tests start clean.
 */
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
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.HashMap;
import java.util.Map;

/** Log in with phone and password, or through a third party (QQ). */
public class LoginActivityTest extends AppTestBase {
  private Application app;

  @Before
  public void allow() {
    app = RuntimeEnvironment.getApplication();
    // Granted before each test so the log-in screen has READ_PHONE_STATE when it starts.
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
  }

  /** Types account and password, taps the log-in button, waits for the answer. */
  static void logIn(Activity screen, String account, String password) throws Exception {
    ((EditText) screen.findViewById(R.id.edit_login_tel)).setText(account);
    ((EditText) screen.findViewById(R.id.edit_login_pwd)).setText(password);
    screen.findViewById(R.id.btn_login).performClick();
    // Success finishes the screen and failure shows a toast, so waiting for either covers both
    // outcomes; callers that log in twice reset the toasts first, so an old toast does not end the
    // wait early.
    waitFor(() -> screen.isFinishing() || ShadowToast.getLatestToast() != null);
  }

  /** Signs a new person up, then logs in on the log-in screen as a person does. */
  public static void signUpAndLogIn(String phone, String password) throws Exception {
    // Registers with sex "1" through the Backend before the screen is used.
    SignIn.register(phone, password, "1");
    // Granted here as well, because callers in other classes have no @Before that grants it.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, password);
  }

  /**
   * Drains the started intents and returns the first one whose class is in the app's package,
   * skipping starts of classes outside it; returns null when none is left.
   */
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
    // A correct password opens MainActivity and closes the log-in screen.
    assertEquals(MainActivity.class.getName(), started(login));
    assertTrue(login.isFinishing());
    assertEquals("13600000001", FolkApplication.ub.mobile);
    // The session id matches the logged-in user, and the token is filled in.
    assertEquals(FolkApplication.ub.customerId, FolkApplication.tokenCustomerId);
    assertFalse(FolkApplication.token.isEmpty());
  }

  @Test
  public void numberWithAnAreaCodeIsRefilledBareAndLogsInAgain() throws Exception {
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.rlayout_reg_yzsjh).performClick(); // the area code picker answers 86
    // Feeds the picker's answer back under the intent it started, so the screen takes 86 as the
    // area code.
    shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivity(), Activity.RESULT_OK,
        new Intent().putExtra("name", "China").putExtra("number", "86"));
    try {
      SignIn.register("13600000009", "secret1", "0");
      logIn(login, "13600000009", "secret1");
      assertEquals(MainActivity.class.getName(), started(login));
      // Cleared so the second logIn waits for a new result and not for an old toast.
      ShadowToast.reset();
      Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
      // Logs in with whatever the new screen pre-filled: the stored number without the 86 prefix.
      logIn(again, ((EditText) again.findViewById(R.id.edit_login_tel)).getText().toString(), "secret1");
      assertEquals(MainActivity.class.getName(), started(again));
    } finally {
      // FolkApplication.number is static, so it is reset for the tests that follow.
      FolkApplication.number = "";
    }
  }

  @Test
  public void wrongPasswordStaysAndAsksForTheImageCode() throws Exception {
    SignIn.register("13600000002", "secret1", "0");
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    logIn(login, "13600000002", "secret2");
    assertFalse(login.isFinishing());
    // A refused log-in leaves no user in the session.
    assertNull(FolkApplication.ub);
    assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
    // After one wrong password the image-code row is shown.
    assertEquals(View.VISIBLE, login.findViewById(R.id.rlayout_ver_phone).getVisibility());
    // the right password alone is not enough now: the image code is asked for first
    ShadowToast.reset();
    logIn(login, "13600000002", "secret1");
    assertFalse(login.isFinishing());
    // The image-code row is now required, so even the right password is stopped with the
    // toast_yzm_not_data hint.
    assertEquals(app.getString(R.string.toast_yzm_not_data), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void newPhoneIsVerifiedWithTheSmsCode() throws Exception {
    SignIn.register("13600000003", "secret1", "0"); // signed up on the phone "android_0"
    // A different ANDROID_ID makes this a device the account has not used before.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-b");
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    logIn(login, "13600000003", "secret1");
    Intent toVerify = VerifyPhoneActivityTest.next(login);
    // The password is right but the device is new, so the screen asks for SMS verification instead
    // of logging in.
    assertEquals(AgainVerifyActivity.class.getName(), toVerify.getComponent().getClassName());
    // No session exists until the code is checked.
    assertNull(FolkApplication.ub);
    Activity verify = VerifyPhoneActivityTest.open(toVerify); // asks for the code as it opens
    // The SMS code is typed into the edit_phone field of the verify screen.
    VerifyPhoneActivityTest.type(verify, R.id.edit_phone, Backend.lastCode("13600000003"));
    verify.findViewById(R.id.btn_next).performClick();
    assertEquals(MainActivity.class.getName(), VerifyPhoneActivityTest.next(verify).getComponent().getClassName());
    assertEquals("13600000003", FolkApplication.ub.mobile);
    // the phone is verified now: the password alone signs in from it
    ShadowToast.reset();
    Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
    logIn(again, "13600000003", "secret1");
    // After verification the same device logs in with the password alone.
    assertEquals(MainActivity.class.getName(), started(again));
  }

  @Test
  public void qqSignInCancelledStays() throws Exception {
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // With no QQ sign-in account set, the sign-in ends as cancelled.
    login.findViewById(R.id.img_login_qq).performClick();
    waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals(app.getString(R.string.toast_sq_cancel), ShadowToast.getTextOfLatestToast());
    // Nothing from the app is started and no session is made.
    assertNull(started(login));
    assertNull(FolkApplication.ub);
  }

  @Test
  public void newQqAccountRegistersThenLogsInAgain() throws Exception {
    // The profile fields a QQ sign-in returns; an empty image URL is allowed.
    Map<String, String> qq = new HashMap<>();
    qq.put("openid", "qq-openid-1");
    qq.put("screen_name", "Ann");
    qq.put("profile_image_url", "");
    UMShareAPI.setSignInAccount(SHARE_MEDIA.QQ, qq);
    try {
      Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
      login.findViewById(R.id.img_login_qq).performClick();
      Intent toRegister = VerifyPhoneActivityTest.next(login);
      // An openid with no account goes to registration first.
      assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
      Activity register = VerifyPhoneActivityTest.open(toRegister);
      register.findViewById(R.id.rbtn_choose_man).performClick();
      register.findViewById(R.id.btn_next).performClick();
      // Lets the dialog fragment show before it is looked up by its tag.
      settle();
      ((android.app.DialogFragment) register.getFragmentManager().findFragmentByTag("sexDialogFragment"))
          .getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
      assertEquals(MainActivity.class.getName(),
          VerifyPhoneActivityTest.next(register).getComponent().getClassName());
      String id = FolkApplication.tokenCustomerId;
      // The nickname comes from the QQ screen_name.
      assertEquals("Ann", FolkApplication.ub.nickName);

      Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
      again.findViewById(R.id.img_login_qq).performClick();
      assertEquals(MainActivity.class.getName(),
          VerifyPhoneActivityTest.next(again).getComponent().getClassName());
      // The second QQ sign-in finds the same account and does not register again.
      assertEquals(id, FolkApplication.tokenCustomerId);
    } finally {
      // Clears the QQ sign-in account so other tests see a cancelled sign-in again.
      UMShareAPI.setSignInAccount(SHARE_MEDIA.QQ, null);
    }
  }
}
