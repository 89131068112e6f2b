/*
 * Runs the bill list over a backend holding one paid recharge and one withdrawal. Both are placed
 * through ApiServiceImpl, as the app's own screens do. The test then checks the list, its type
 * grid filter and the detail screen for each kind. label() renders a single row to read its type
 * word.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The bill list, its type filter and a bill's detail. */
public class AccountActivityTest extends AppTestBase {

  private static String label(ListView list, int pos) {
    // Calling getView with no recycled view inflates a fresh row for the position, so rows can be
    // read without laying out the list.
    return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(R.id.txt_recharge_yaoq))
        .getText().toString();
  }

  @Test
  public void listsRechargeAndWithdrawalAndFiltersByType() throws Exception {
    SignIn.user("13800000019", "secret1");
    String uid = FolkApplication.tokenCustomerId;
    // a paid recharge of 30 (ordered as RechargeActivity does) and a withdrawal of 5 from income
    final String[] done = new String[1];
    // The callback stores "ok" or the failure message, so any non-null value ends each wait.
    ResultCallback<String> cb = new ResultCallback<String>() {
      @Override public void onSuccess(String data) { done[0] = "ok"; }
      @Override public void onFailure(String code, String msg) { done[0] = msg; }
    };
    Map<String, String> order = new HashMap<>();
    order.put("customerId", uid);
    order.put("amt", "30");
    order.put("sourceType", "3");
    new ApiServiceImpl().recharge(order, null, cb);
    waitFor(() -> done[0] != null);
    // Marks the order just placed as paid, found by its cashInId.
    Backend.markRechargePaid((String) Backend.rows("recharges").get(0).get("cashInId"));
    // An income balance of 5 covers the withdrawal of 5.
    Backend.update("users", "customerId", uid, "gainsBal", "5");
    // Reset so the next wait sees only the withdrawal's answer.
    done[0] = null;
    // The fifth argument is the amount, 5. The fourth is the account number that the detail screen
    // shows later.
    new ApiServiceImpl().addAliPayWithdraw(uid, "2", "Li Lei", "13911112222", "5", "0", null, cb);
    waitFor(() -> done[0] != null);
    assertEquals("ok", done[0]);

    AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
    ListView list = (ListView) a.findViewById(R.id.lv_near_by);
    waitFor(() -> list.getAdapter().getCount() == 2);
    // The withdrawal is listed at row 0 and the recharge at row 1.
    assertEquals(a.getString(R.string.text_account_cash_ask_for), label(list, 0));
    assertEquals(a.getString(R.string.text_account_reg), label(list, 1));
    // the withdrawal's detail says where it went
    list.performItemClick(null, 0, 0);
    AccountDetailActivity w = Robolectric.buildActivity(AccountDetailActivity.class,
        shadowOf(a).getNextStartedActivity()).setup().get();
    TextView paidTo = (TextView) w.findViewById(R.id.txt_3);
    waitFor(() -> paidTo.getText().length() > 0);
    assertEquals("13911112222", paidTo.getText().toString());

    GridView types = (GridView) a.findViewById(R.id.gv_type);
    // Item 1 of the type grid limits the list to recharges, leaving one row.
    types.performItemClick(null, 1, 1); // "Recharge"
    waitFor(() -> list.getAdapter().getCount() == 1);
    assertEquals(a.getString(R.string.text_account_reg), label(list, 0));

    list.performItemClick(null, 0, 0);
    Intent detail = shadowOf(a).getNextStartedActivity();
    AccountDetailActivity d = Robolectric.buildActivity(AccountDetailActivity.class, detail).setup().get();
    TextView title = (TextView) d.findViewById(R.id.txt_titlebar_title);
    // The detail loads asynchronously, and the title turning to the recharge word marks it done.
    waitFor(() -> d.getString(R.string.btn_recharge).equals(title.getText().toString()));
    // how it was paid, the yuan paid and the coins credited (× 70 by WeChat)
    assertEquals(d.getString(R.string.text_login_wx), ((TextView) d.findViewById(R.id.txt_3)).getText().toString());
    assertEquals("￥30", ((TextView) d.findViewById(R.id.txt_5)).getText().toString());
    // The order of 30 yuan credits 30 × 70 = 2100.00 coins.
    assertEquals("2100.00", ((TextView) d.findViewById(R.id.txt_1)).getText().toString());
  }
}
