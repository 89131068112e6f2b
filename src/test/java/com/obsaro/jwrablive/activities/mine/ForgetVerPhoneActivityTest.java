/*
 * Tests the phone-based password reset as three screens in a row: phone plus image code, then the
 * SMS code, then the new password twice. Each next screen is built from the intent the previous
 * one started, using the open, next and type helpers of VerifyPhoneActivityTest. A successful
 * reset ends on LoginActivity, and after it only the new password signs in.
 */
package com.obsaro.jwrablive.activities.mine;

import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.next;
import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.open;
import static com.obsaro.jwrablive.activities.mine.VerifyPhoneActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.widgets.Code;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password by phone (image code, SMS code, new password). */
public class ForgetVerPhoneActivityTest extends AppTestBase {
  /**
   * Taken once per test instance; used to build the intent and to read string resources for
   * toasts.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * The "isShop" extra set to false selects the ordinary account reset.
   */
  private Activity forgetScreen() throws Exception {
    // as the log-in screen's "forgot password -> by phone" opens it
    return open(new Intent(app, ForgetVerPhoneActivity.class).putExtra("isShop", false));
  }

  @Test
  public void newPasswordReplacesTheOldOne() throws Exception {
    SignIn.register("13400000001", "secret1", "1");
    Activity forget = forgetScreen();
    type(forget, R.id.edit_phone, "13400000001");
    // Code.getInstance() holds the image code the screen drew, so the test types exactly what the
    // picture shows.
    type(forget, R.id.edit_ver_code, Code.getInstance().getCode()); // read off the picture
    forget.findViewById(R.id.btn_next).performClick();

    // The SMS code is requested as the screen opens, so Backend.lastCode has a value straight
    // away.
    Activity fill = open(next(forget)); // asks for the SMS code as it opens
    // This screen reuses the edit_phone field for the SMS code.
    type(fill, R.id.edit_phone, Backend.lastCode("13400000001"));
    fill.findViewById(R.id.btn_next).performClick();

    Activity newPwd = open(next(fill));
    type(newPwd, R.id.edit_phone, "better2");
    type(newPwd, R.id.edit_again_phone, "better2");
    newPwd.findViewById(R.id.btn_next).performClick();
    // After the password is replaced, the flow returns to the log-in screen.
    assertEquals(LoginActivity.class.getName(), next(newPwd).getComponent().getClassName());

    // The new password signs in; SignIn.login throws an AssertionError when the Backend refuses.
    SignIn.login("13400000001", "better2");
    try {
      SignIn.login("13400000001", "secret1");
      fail("the old password still signs in");
    } catch (AssertionError expected) {
      // refused
    }
  }

  @Test
  public void imageCodeFirstThenPhoneEnablesNext() throws Exception {
    Activity forget = forgetScreen();
    // Typing the image code before the phone still enables next, so the button state is re-checked
    // whenever either field changes.
    type(forget, R.id.edit_ver_code, Code.getInstance().getCode());
    type(forget, R.id.edit_phone, "13400000003");
    assertTrue(forget.findViewById(R.id.btn_next).isEnabled());
  }

  @Test
  public void wrongImageCodeStays() throws Exception {
    Activity forget = forgetScreen();
    type(forget, R.id.edit_phone, "13400000002");
    // Appending a character makes the image code wrong while the phone stays valid.
    type(forget, R.id.edit_ver_code, Code.getInstance().getCode() + "x");
    forget.findViewById(R.id.btn_next).performClick();
    settle();
    assertEquals(app.getString(R.string.toast_yzmcw), ShadowToast.getTextOfLatestToast());
    // A wrong image code starts no next screen; the only result is the toast_yzmcw hint.
    assertNull(shadowOf(forget).getNextStartedActivity());
  }
}
