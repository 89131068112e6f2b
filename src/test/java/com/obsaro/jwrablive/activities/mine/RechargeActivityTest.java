/*
 * Walks the recharge screen through its payment choices against the test backend, where orders are
 * written unpaid and Backend.markRechargePaid settles one by its cashInId. open reloads the screen
 * and waits for the balance, and pay picks an amount row, a payment radio and the pay button. The
 * @After hook clears the static UnionPay test flag so one test's paid state does not leak into the
 * next.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Recharge coins. Orders stay unpaid until the provider (a test hook) pays them. */
public class RechargeActivityTest extends AppTestBase {

  private static RechargeActivity open() throws Exception {
    RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class,
        new Intent().putExtra("isbig", true)).setup().get();
    TextView balance = (TextView) a.findViewById(R.id.txt_reg_money);
    // An empty balance text means the account has not loaded yet. A screen opened after a payment
    // is checked only once this text is filled.
    waitFor(() -> balance.getText().length() > 0);
    return a;
  }

  private static void pay(RechargeActivity a, int amountPos, int radioId) {
    ListView list = (ListView) a.findViewById(R.id.list_money);
    // Position 1 is the 18 row and position 0 is the 6 row, as the amt checks below show.
    list.performItemClick(null, amountPos, amountPos);
    a.findViewById(radioId).performClick();
    a.findViewById(R.id.tv_pay_now).performClick();
  }

  @After
  public void unpaid() {
    UPPayAssistEx.setTestPaid(false);
  }

  @Test
  public void weChatOrderStaysUnpaidUntilProviderPays() throws Exception {
    SignIn.user("13800000017", "secret1");
    RechargeActivity a = open();
    assertFalse("the dialog's own heading stays off the full screen", a.findViewById(R.id.rl_chose_title).isShown());
    pay(a, 1, R.id.rd_btn_wxpay);
    waitFor(() -> a.getString(R.string.toast_waz).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    List<Map<String, Object>> orders = Backend.rows("recharges");
    // Exactly one order exists right after the pay click, and its status stays 0 until
    // markRechargePaid is called.
    assertEquals(1, orders.size());
    assertEquals("18", orders.get(0).get("amt"));
    assertEquals("3", orders.get(0).get("sourceType"));
    assertEquals("0", orders.get(0).get("status"));

    assertTrue(Backend.markRechargePaid((String) orders.get(0).get("cashInId")));
    RechargeActivity b = open();
    TextView balance = (TextView) b.findViewById(R.id.txt_reg_money);
    // the coins the list promised: ¥18 × 70 by WeChat
    assertEquals(18 * 70, Double.parseDouble(balance.getText().toString()), 0.001);

    // ¥6 by Alipay: × 70 plus the × 30 bonus the list shows
    pay(b, 0, R.id.rd_btn_alipay);
    waitFor(() -> Backend.rows("recharges").size() == 2);
    Map<String, Object> alipay = Backend.rows("recharges").get(0); // newest first
    assertEquals("2", alipay.get("sourceType"));
    assertTrue(Backend.markRechargePaid((String) alipay.get("cashInId")));
    balance = (TextView) open().findViewById(R.id.txt_reg_money);
    // 6 × 100 is 600 on top of the earlier 1260, giving 1860.
    assertEquals(18 * 70 + 6 * 100, Double.parseDouble(balance.getText().toString()), 0.001);
  }

  @Test
  public void unionPayCancelKeepsScreenAndSuccessFinishesIt() throws Exception {
    SignIn.user("13800000018", "secret1");
    RechargeActivity a = open();
    pay(a, 0, R.id.rd_btn_unionpay);
    // peek waits without consuming the intent, so the get that follows takes the same one for the
    // plugin.
    waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
    Intent payIntent = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals("6", Backend.rows("recharges").get(0).get("amt"));

    // The plugin activity is built from the intent the screen started, and its result is passed
    // back. With the test flag off, that result takes the cancel path.
    PayActivity plugin = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
    shadowOf(a).receiveResult(payIntent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
    assertEquals(a.getString(R.string.txt_union_cancel), ShadowToast.getTextOfLatestToast());
    assertTrue(!a.isFinishing());

    // With the flag on, a fresh plugin built from the same intent returns the paid result and the
    // screen finishes.
    UPPayAssistEx.setTestPaid(true);
    plugin = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
    shadowOf(a).receiveResult(payIntent, shadowOf(plugin).getResultCode(), shadowOf(plugin).getResultIntent());
    assertEquals(a.getString(R.string.toast_reg_sucess), ShadowToast.getTextOfLatestToast());
    assertTrue(a.isFinishing());
  }

  @Test
  public void unionPayAnsweredWithAPageShowsTheError() throws Exception {
    SignIn.user("13800000016", "secret1");
    RechargeActivity a = open();
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a Wi-Fi sign-in page answers instead of the server
      pay(a, 0, R.id.rd_btn_unionpay);
      waitFor(() -> ErrorMessages.defaultError.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    });
  }
}
