/*
 * Covers three settings flows: logging out, the cache-size label, and changing the bound phone
 * through AccountSafeActivity and the bind-mobile fragments. Each test builds SettingActivity and
 * follows the screens it starts with VerifyPhoneActivityTest.next, which returns the next in-app
 * intent once the backend has answered. Logout is checked both in app state (FolkApplication.ub
 * and tokenCustomerId) and in the backend's sessions table. The phone change must pass the old
 * number's code before it accepts the new number and its code.
 */
package com.obsaro.jwrablive.activities.mine;

import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import java.io.File;
import java.io.RandomAccessFile;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings; log out ends the session and leaves the app signed out. */
public class SettingActivityTest extends AppTestBase {

  @Test
  public void logoutEndsTheSessionAndSignsOut() throws Exception {
    SignIn.user("13300000001", "secret1");
    // The token is kept so the session row can still be looked for after logout clears it from the
    // app.
    String token = FolkApplication.token;
    Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.findViewById(R.id.rlayout_mine_safe).performClick();
    assertEquals(AccountSafeActivity.class.getName(), next(settings).getComponent().getClassName());

    settings.findViewById(R.id.btn_logout).performClick();
    // Logout opens MainActivity and finishes the settings screen.
    assertEquals(MainActivity.class.getName(), next(settings).getComponent().getClassName());
    assertTrue(settings.isFinishing());
    assertNull(FolkApplication.ub);
    assertEquals("", FolkApplication.tokenCustomerId);
    // The old token must be absent from every session row, not just from the signed-in user's
    // rows.
    assertTrue(Backend.rows("sessions").stream().noneMatch(s -> token.equals(s.get("token"))));

    // signed out, account safety asks to log in first
    Activity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // With no user signed in, the same row leads to LoginActivity instead of AccountSafeActivity.
    again.findViewById(R.id.rlayout_mine_safe).performClick();
    assertEquals(LoginActivity.class.getName(), next(again).getComponent().getClassName());
  }

  /** The cache row shows the app's caches in MB: 1.5 MB in the external cache as "1.50M". */
  @Test
  public void cacheSizeIsShownInMegabytes() throws Exception {
    File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "c.bin");
    try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
      // 3 × 1024 × 1024 / 2 = 1,572,864 bytes, exactly 1.5 MB in 1024-based units, which the label
      // shows with two decimals as 1.50M.
      f.setLength(3 * 1024 * 1024 / 2);
    }
    Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    TextView cache = (TextView) settings.findViewById(R.id.txt_setting_cache);
    // The label fills in after the screen opens, so it is polled until it carries the M suffix.
    waitFor(() -> cache.getText().toString().endsWith("M"));
    assertEquals("1.50M", cache.getText().toString());
  }

  @Test
  public void changingTheBoundPhoneTakesTheOldNumbersCodeThenTheNewNumbers() throws Exception {
    // Creates and signs in the account whose number the account-safety screen shows below.
    LoginActivityTest.signUpAndLogIn("13300000002", "secret1");
    Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.findViewById(R.id.rlayout_mine_safe).performClick();
    // The controller is kept so the screen can be paused and resumed later, making it show the
    // number again.
    ActivityController<AccountSafeActivity> safeScreen =
        Robolectric.buildActivity(AccountSafeActivity.class, next(settings)).setup();
    Activity safe = safeScreen.get();
    TextView shown = (TextView) safe.findViewById(R.id.txt_account_tel);
    assertEquals("13300000002", shown.getText().toString());
    safe.findViewById(R.id.rlayout_account_tel).performClick();
    FragmentActivity bind = (FragmentActivity) VerifyPhoneActivityTest.open(next(safe));

    // The first bind fragment checks the code sent to the old number before anything else.
    bind.findViewById(R.id.btn_change_phone).performClick();
    settle();
    View ver = bind.getSupportFragmentManager().findFragmentByTag("BindMobileVerFragment").getView();
    ((EditText) ver.findViewById(R.id.edit_bind_mobile)).setText(Backend.lastCode("13300000002"));
    // The same edit field in the same fragment view is used twice: first for the old number's
    // code, then for the new number.
    ver.findViewById(R.id.btn_bind_mobile_next).performClick();
    settle();
    ((EditText) ver.findViewById(R.id.edit_bind_mobile)).setText("13300000003");
    ver.findViewById(R.id.btn_bind_mobile_next).performClick();
    // The new number brings up a confirm dialog; confirming it moves on to the fragment that takes
    // the new number's code.
    settle();
    ((DialogFragment) bind.getFragmentManager().findFragmentByTag("dialogFragment")).getDialog()
        .findViewById(R.id.btn_common_dialog_confirm).performClick();
    settle();
    View fill = bind.getSupportFragmentManager().findFragmentByTag("BindMobileFillVerFragment").getView();
    ((EditText) fill.findViewById(R.id.edit_bind_mobile)).setText(Backend.lastCode("13300000003"));
    // Toasts from earlier steps are cleared so that waitFor only fires on the final result toast.
    ShadowToast.reset();
    fill.findViewById(R.id.btn_bind_mobile_next).performClick();
    waitFor(() -> ShadowToast.getLatestToast() != null);
    assertEquals(bind.getString(R.string.toast_mobile_sueccess), ShadowToast.getTextOfLatestToast());
    assertTrue(bind.isFinishing());

    safeScreen.pause().resume(); // back on the account safety screen
    // The text view read before the change is checked again after resume and must now show the new
    // number.
    assertEquals("13300000003", shown.getText().toString());
    // The new number must now sign in with the unchanged password.
    SignIn.login("13300000003", "secret1");
  }
}
