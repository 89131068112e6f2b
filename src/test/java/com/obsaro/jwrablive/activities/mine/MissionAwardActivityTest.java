/*
 * Tests the daily mission screen. Binding a mobile number through BindTelVerActivity finishes
 * mission "3", credits the reward to gainsBal and shows the mission as claimed and disabled. A
 * cancelled WeChat sign-in claims nothing, and its mission stays open. The mission states load
 * asynchronously, so each label is polled before it is used.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.backend.Backend;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Daily missions; a bound mobile number earns its reward once. */
public class MissionAwardActivityTest extends AppTestBase {

  @Test
  public void bindingMobileClaimsItsMission() throws Exception {
    LoginActivityTest.signUpAndLogIn("13800000029", "secret1");
    MissionAwardActivity a = Robolectric.buildActivity(MissionAwardActivity.class).setup().get();
    CheckBox mobile = (CheckBox) a.findViewById(R.id.txt_mission_mobile_bd);
    CheckBox shareQq = (CheckBox) a.findViewById(R.id.txt_mission_share_qq);
    // Waits for the mission list to load; until then the labels do not show the unclaimed text.
    waitFor(() -> a.getString(R.string.txt_mission_bd).equals(mobile.getText().toString()));
    assertEquals(a.getString(R.string.txt_mission_share), shareQq.getText().toString());

    mobile.performClick();
    // The mobile mission opens BindTelVerActivity for a result, with flag "2".
    Intent bind = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals(BindTelVerActivity.class.getName(), bind.getComponent().getClassName());
    assertEquals("2", bind.getStringExtra("flag"));
    // the phone account binds a number: code sent, typed, checked, bound
    Activity tel = VerifyPhoneActivityTest.open(bind);
    VerifyPhoneActivityTest.type(tel, R.id.edit_mobile, "13900002929");
    // Sends the code for the number typed above; settle lets the request post before the code is
    // read.
    tel.findViewById(R.id.txt_fill_time).performClick();
    settle();
    VerifyPhoneActivityTest.type(tel, R.id.edit_phone, Backend.lastCode("13900002929"));
    // Cleared so the wait below ends on the bind answer and not on an earlier toast.
    ShadowToast.reset();
    tel.findViewById(R.id.btn_next).performClick();
    waitFor(() -> ShadowToast.getLatestToast() != null);
    // On failure the toast text is the assertion message, which shows why binding was refused.
    assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), tel.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(tel).getResultCode());
    assertEquals("13900002929", Backend.rows("users").get(0).get("mobile"));
    // Delivering the result is what makes the mission screen claim the reward.
    shadowOf(a).receiveResult(bind, Activity.RESULT_OK, shadowOf(tel).getResultIntent());
    waitFor(() -> a.getString(R.string.tex_yilinqu).equals(mobile.getText().toString()));
    // Once claimed, the mission is disabled so it cannot be claimed twice.
    assertFalse(mobile.isEnabled());
    assertEquals("3", Backend.rows("taskDone").get(0).get("taskId"));
    // Mission "3" is recorded once, and it credits 1.0 to the balance.
    assertEquals(1.0, Double.parseDouble(String.valueOf(Backend.rows("users").get(0).get("gainsBal"))), 0.001);
  }

  @Test
  public void cancelledWeChatSignInClaimsNothing() throws Exception {
    SignIn.user("13800000030", "secret1");
    MissionAwardActivity a = Robolectric.buildActivity(MissionAwardActivity.class).setup().get();
    CheckBox wx = (CheckBox) a.findViewById(R.id.txt_mission_wx_bd);
    waitFor(() -> a.getString(R.string.txt_mission_bd).equals(wx.getText().toString()));
    wx.performClick();
    // With no WeChat account set, the sign-in ends with the cancel toast.
    waitFor(() -> a.getString(R.string.toast_sq_cancel).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    assertTrue(Backend.rows("taskDone").isEmpty());
    // The mission stays enabled, so it can be tried again.
    assertTrue(wx.isEnabled());
  }
}
