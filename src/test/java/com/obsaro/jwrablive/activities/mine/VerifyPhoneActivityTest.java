/*
 * Tests phone sign-up and provides the screen-walking helpers that the e-mail and settings tests
 * import. next() drains a screen's started-activity queue, skipping intents for other packages,
 * until one of this app's screens appears; open() builds the activity that intent names and
 * settles; type() sets an EditText. The @Before hook grants READ_PHONE_STATE for every test. The
 * main test chains login, number, code, password and register screens, reading the SMS code from
 * the backend.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register by phone (number, SMS code, password, sex). */
public class VerifyPhoneActivityTest extends AppTestBase {

  @Before
  public void allow() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_PHONE_STATE);
  }

  /** The next screen of this app that the screen starts, once the backend has answered. */
  public static Intent next(Activity screen) throws Exception {
    // A one-slot array lets the lambda passed to waitFor keep the found intent across polls, since
    // a lambda can only capture effectively final locals.
    Intent[] found = new Intent[1];
    waitFor(() -> {
      Intent i;
      // Draining stops as soon as one match is found, so later intents stay queued for the next
      // call; intents for other packages are consumed and dropped.
      while (found[0] == null && (i = shadowOf(screen).getNextStartedActivity()) != null) {
        // Matching is by class-name prefix: a class under com.obsaro.jwrablive matches this app's
        // package, while a class from another library's package does not.
        if (i.getComponent().getClassName().startsWith(screen.getPackageName())) {
          found[0] = i;
        }
      }
      return found[0] != null;
    });
    return found[0];
  }

  public static void type(Activity screen, int id, String text) {
    ((EditText) screen.findViewById(id)).setText(text);
  }

  public static Activity open(Intent intent) throws Exception {
    // The class named in the intent's component is loaded reflectively and must be an Activity, or
    // asSubclass throws ClassCastException; an intent with no component throws
    // NullPointerException at getComponent.
    Activity a = Robolectric.buildActivity(
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
        .setup().get();
    // settle after setup lets the work a screen starts as it opens finish, such as the code
    // request FillVerifyActivity makes.
    settle();
    return a;
  }

  @Test
  public void newNumberBecomesAnAccountAndOpensTheMainScreen() throws Exception {
    // a friend's invite code, copied before signing up, is bound to the new account
    SignIn.register("13500000009", "secret1", "1");
    // The friend is the only user so far, so row 0 is theirs.
    Map<String, Object> friend = Backend.rows("users").get(0);
    ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
        .setPrimaryClip(ClipData.newPlainText("code", (String) friend.get("code")));
    // The clipboard is filled before the flow begins, so the invite code is already there when the
    // sign-up screens run.
    Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.findViewById(R.id.txt_login_reg).performClick();
    Activity verify = open(next(login));
    type(verify, R.id.edit_phone, "13500000001");
    verify.findViewById(R.id.btn_next).performClick();

    Activity fill = open(next(verify)); // FillVerifyActivity asks for the code as it opens
    String code = Backend.lastCode("13500000001");
    assertNotNull(code);
    type(fill, R.id.edit_phone, code);
    fill.findViewById(R.id.btn_next).performClick();

    Activity setPwd = open(next(fill));
    type(setPwd, R.id.edit_phone, "secret1");
    type(setPwd, R.id.edit_again_phone, "secret1");
    setPwd.findViewById(R.id.btn_next).performClick();

    Activity register = open(next(setPwd));
    register.findViewById(R.id.rbtn_choose_woman).performClick();
    register.findViewById(R.id.btn_next).performClick();
    settle();
    DialogFragment sex = (DialogFragment) register.getFragmentManager()
        .findFragmentByTag("sexDialogFragment");
    sex.getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();

    assertEquals(MainActivity.class.getName(), next(register).getComponent().getClassName());
    assertEquals("13500000001", FolkApplication.ub.mobile);
    // Row 0 is now the new account rather than the friend, so the rows come newest first.
    Map<String, Object> user = Backend.rows("users").get(0);
    assertEquals("0", user.get("sex"));
    // The new user's inviterId must be the friend's id, showing that the copied code was bound.
    assertEquals(friend.get("customerId"), user.get("inviterId"));
    // the new password signs in
    SignIn.login("13500000001", "secret1");
  }

  @Test
  public void wrongCodeStaysOnTheCodeScreen() throws Exception {
    // The code screen is opened directly with the phone and VerifyPhone extras, skipping the
    // number screen.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillVerifyActivity.class)
        .putExtra("phone", "13500000002").putExtra("VerifyPhone", 0);
    Activity fill = open(intent);
    // Picks a code that is sure to differ from the real one: 111111 if the sent code happens to be
    // 000000, otherwise 000000.
    type(fill, R.id.edit_phone, "000000".equals(Backend.lastCode("13500000002")) ? "111111" : "000000");
    fill.findViewById(R.id.btn_next).performClick();
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null
        && ShadowToast.getTextOfLatestToast().contains("wrong verification code"));
    // No screen is started after the failure, so the user stays on the code screen.
    assertNull(shadowOf(fill).getNextStartedActivity());
  }

  @Test
  public void registeredNumberIsRefused() throws Exception {
    // The number is registered first so that the verify screen's check meets an existing account.
    SignIn.register("13500000003", "secret1", "1");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPhoneActivity.class)
        .putExtra("VerifyPhone", 0);
    Activity verify = open(intent);
    type(verify, R.id.edit_phone, "13500000003");
    verify.findViewById(R.id.btn_next).performClick();
    waitFor(() -> "this number is registered".equals(ShadowToast.getTextOfLatestToast()));
  }
}
