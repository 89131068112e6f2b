/*
 * Walks e-mail sign-up screen by screen using VerifyPhoneActivityTest's open, next and type
 * helpers: each btn_next tap starts the next screen, which next() finds and open() builds and
 * settles. The backend records the mailed code, so Backend.lastCode reads it instead of a mailbox.
 * After registering, the test clears the stored user and logs in again through
 * LoginToMobileActivity in e-mail mode to show the new account works.
 */
package com.obsaro.jwrablive.activities.mine;

import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.next;
import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.open;
import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Register by e-mail (address, mailed code, password, sex); then log in with it. */
public class VerifyEmailActivityTest extends AppTestBase {

  @Test
  public void newAddressBecomesAnAccountThatCanLogIn() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // READ_PHONE_STATE is granted up front, as the phone sign-up tests do in their @Before hook.
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    String mail = "ann@example.org";
    Activity verify = open(new Intent(app, VerifyEmailActivity.class));
    type(verify, R.id.edit_email, mail);
    verify.findViewById(R.id.btn_next).performClick();

    Activity fill = open(next(verify));
    String code = Backend.lastCode(mail);
    assertNotNull(code);
    // The code screen takes the code in its edit_phone field.
    type(fill, R.id.edit_phone, code);
    fill.findViewById(R.id.btn_next).performClick();

    Activity setPwd = open(next(fill));
    type(setPwd, R.id.edit_phone, "secret1");
    type(setPwd, R.id.edit_again_phone, "secret1");
    setPwd.findViewById(R.id.btn_next).performClick();

    Activity register = open(next(setPwd));
    // Choosing woman is stored as sex "0", which is checked below.
    register.findViewById(R.id.rbtn_choose_woman).performClick();
    register.findViewById(R.id.btn_next).performClick();
    settle();
    ((DialogFragment) register.getFragmentManager().findFragmentByTag("sexDialogFragment"))
        .getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    // Confirming the sex dialog completes registration and opens MainActivity.
    assertEquals(MainActivity.class.getName(), next(register).getComponent().getClassName());
    // No other account is created in this test, so row 0 is the new user.
    Map<String, Object> user = Backend.rows("users").get(0);
    assertEquals(mail, user.get("email"));
    assertEquals("0", user.get("sex"));
    // the safe-email screen checks a typed password against this stored hash
    assertEquals(StringUtils3.md5("secret1"), PrefsUtil.getString(app, "key_user_MD5", ""));

    // signed out, the address and password log in on the e-mail log-in screen
    PrefsUtil.put(app, "key_user_info", "");
    // Clearing key_user_info and then reloading with getUser signs the app out locally before the
    // e-mail log-in.
    FolkApplication.getUser();
    // The Email loginFlag puts the log-in screen in e-mail mode, where the address goes in the
    // edit_login_tel field.
    Activity login = open(new Intent(app, LoginToMobileActivity.class).putExtra("loginFlag", "Email"));
    type(login, R.id.edit_login_tel, mail);
    type(login, R.id.edit_login_pwd, "secret1");
    login.findViewById(R.id.btn_login).performClick();
    assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    // Logging in must leave the new account's id as the token customer id.
    assertEquals(user.get("customerId"), FolkApplication.tokenCustomerId);
  }
}
