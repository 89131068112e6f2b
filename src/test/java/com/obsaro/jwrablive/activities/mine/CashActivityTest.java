/*
 * Robolectric tests of withdrawing income, checked against the in-process Backend's "withdrawals",
 * "users", "bills" and "bankCards" rows. One route is CashActivity: add a payment account, type an
 * amount, request and enter an SMS code, then confirm in the "regDialog" dialog, which leads to
 * CashDetailActivity. The other is the card route: the income screen's withdraw dialog, or
 * cardScreen standing in for it, opens BindActivity for a saved card, with a larger fee. Further
 * tests cover an empty amount, amounts out of range, a wrong code, a wallet that never loaded, and
 * the card screen surviving background, recreation and destruction mid-request.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Withdraw income to an Alipay account, checked by an SMS code. */
public class CashActivityTest extends AppTestBase {

  private static final String PHONE = "13800000018";

  /**
   * Signs in as PHONE and sets the income balance in the backend to the same figure the screen
   * receives as "money", so the screen and the server agree.
   */
  private CashActivity open(String money) throws Exception {
    SignIn.user(PHONE, "secret1");
    Backend.update("users", "customerId", FolkApplication.tokenCustomerId, "gainsBal", money);
    return Robolectric.buildActivity(CashActivity.class,
        new Intent().putExtra("money", money).putExtra("isRechar", "0")).setup().get();
  }

  private static void type(CashActivity a, int id, String text) {
    ((EditText) a.findViewById(id)).setText(text);
  }

  /** Adds the account through AddAlipayAccountActivity, as the "add account" link does. */
  private static void addAccount(CashActivity a, String name, String account) {
    a.findViewById(R.id.txt_add_account).performClick();
    // The add-account link starts the screen for a result; its intent is kept so the result can be
    // delivered back against it.
    Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
    // Without draining this second copy, a later getNextStartedActivity would return the
    // add-account screen instead of the detail screen.
    shadowOf(a).getNextStartedActivity(); // the same start, as the plain list holds it too
    AddAlipayAccountActivity screen = Robolectric.buildActivity(AddAlipayAccountActivity.class, add).setup().get();
    ((EditText) screen.findViewById(R.id.edit_cash_name)).setText(name);
    ((EditText) screen.findViewById(R.id.edit_cash_zfb)).setText(account);
    // Confirming must finish the add-account screen; its result code and data are then handed back
    // to the withdraw screen as the real return would.
    screen.findViewById(R.id.btn_next).performClick();
    assertTrue(screen.isFinishing());
    shadowOf(a).receiveResult(add, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
  }

  @Test
  public void withdrawsToAlipayAfterCodeAndConfirm() throws Exception {
    CashActivity a = open("10000");
    addAccount(a, "Li Lei", "13911112222");
    // 6000 typed is 60 yuan; less the 2 yuan fee, 58.0 is promised before anything is sent.
    type(a, R.id.edit_cash_account, "6000");
    assertEquals("58.0" + a.getString(R.string.text_income_yuan),
        ((TextView) a.findViewById(R.id.txt_cash_num)).getText().toString());

    a.findViewById(R.id.txt_fill_time).performClick();
    // The backend keeps codes by this prefixed number, so the lookup must use the same prefix the
    // app sends.
    String mobile = FolkApplication.number + PHONE;
    waitFor(() -> Backend.lastCode(mobile) != null);
    type(a, R.id.edit_cash_ver, Backend.lastCode(mobile));
    a.findViewById(R.id.btn_next).performClick();
    // The confirm dialog appears only after the code has been checked, so it is waited for by its
    // tag.
    waitFor(() -> a.getFragmentManager().findFragmentByTag("regDialog") != null);
    DialogFragment confirm = (DialogFragment) a.getFragmentManager().findFragmentByTag("regDialog");
    confirm.getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();

    waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    Intent detail = shadowOf(a).getNextStartedActivity();
    assertEquals(CashDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("13911112222", detail.getStringExtra("name"));
    List<Map<String, Object>> out = Backend.rows("withdrawals");
    assertEquals(1, out.size());
    assertEquals("13911112222", out.get(0).get("targetAcct"));
    assertEquals("Li Lei", out.get(0).get("targetName"));
    // The stored amount is the typed figure, and the balance falls by it from 10000 to 4000; both
    // are parsed because they come back as strings or other objects.
    assertEquals(6000.0, Double.parseDouble((String) out.get(0).get("amount")), 0.001);
    assertEquals(4000.0, Double.parseDouble(String.valueOf(Backend.rows("users").get(0).get("gainsBal"))), 0.001);
    // 60 yuan less the 2 yuan fee arrive, as promised; the bill shows received, fee and coins
    CashDetailActivity d = Robolectric.buildActivity(CashDetailActivity.class, detail).setup().get();
    assertEquals("60.0 2.0 58.0", text(d, R.id.txt_cash_amt) + " " + text(d, R.id.txt_cash_shouxu) + " " + text(d, R.id.txt_cash_now));
    AccountDetailActivity bill = Robolectric.buildActivity(AccountDetailActivity.class, new Intent()
        .putExtra("billId", (String) Backend.rows("bills").get(0).get("billId")).putExtra("billType", "10")).setup().get();
    waitFor(() -> text(bill, R.id.txt_0).length() > 0);
    // Each figure has its own format: the received sum has two decimals and a currency sign, the
    // fee one decimal, and the coins two decimals with no sign.
    assertEquals("￥58.00 ￥2.0 6000.00", text(bill, R.id.txt_0) + " " + text(bill, R.id.txt_6) + " " + text(bill, R.id.txt_1));
  }

  /** The bank-card way: the income screen's withdraw dialog opens CashDetailFragment for the saved card. */
  @Test
  public void withdrawsToACardAtTheFeeItsScreenStates() throws Exception {
    // This sign-up keeps the phone number that the withdraw dialog asks for, which SignIn.user
    // alone is not relied on to do.
    LoginActivityTest.signUpAndLogIn("13200022002", "secret1"); // keeps the number the withdraw dialog asks for
    Backend.update("users", "customerId", FolkApplication.tokenCustomerId, "gainsBal", "10000");
    boolean[] saved = new boolean[1];
    // the card as AddCardVerTelFragment adds it
    new ApiServiceImpl().addBankCard(FolkApplication.tokenCustomerId, "6222021234567890", "0", "13911112222", "", "0",
        "Li Lei", "ICBC", "Beijing", null, new ResultCallback<String>() {
          @Override public void onSuccess(String result) { saved[0] = true; }
          @Override public void onFailure(String code, String msg) { throw new AssertionError(msg); }
        });
    waitFor(() -> saved[0]);
    IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
    // The wallet shows "10000.0" only once its request has answered, and the withdraw button
    // depends on that.
    waitFor(() -> "10000.0".equals(text(income, R.id.txt_income_num)));
    while (shadowOf(income).getNextStartedActivity() != null) { } // the main screen the log-in opened
    income.findViewById(R.id.txt_income_tixian).performClick();
    settle();
    ((DialogFragment) income.getFragmentManager().findFragmentByTag("CachDialogFragment")).getDialog()
        .findViewById(R.id.rlayout_yl_cash).performClick();
    waitFor(() -> shadowOf(income).peekNextStartedActivity() != null);
    BindActivity card = Robolectric.buildActivity(BindActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
    waitFor(() -> card.findViewById(R.id.txt_cash_details_num) != null);
    ((EditText) card.findViewById(R.id.txt_cash_details_num)).setText("6000");
    // promised: 56 of the 60 yuan arrive
    assertEquals(card.getString(R.string.text_dzje2) + "56.0" + card.getString(R.string.text_income_yuan),
        text(card, R.id.txt_cash_num));
    card.findViewById(R.id.btn_next).performClick();
    settle();
    ((DialogFragment) card.getFragmentManager().findFragmentByTag("regDialog")).getDialog()
        .findViewById(R.id.btn_common_dialog_confirm).performClick();
    waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
    CashDetailActivity d = Robolectric.buildActivity(CashDetailActivity.class, shadowOf(card).getNextStartedActivity())
        .setup().get();
    assertEquals("60.0 4.0 56.0", text(d, R.id.txt_cash_amt) + " " + text(d, R.id.txt_cash_shouxu) + " " + text(d, R.id.txt_cash_now));
  }

  /** Withdraw tapped on the income screen when its wallet request failed only shows the hint. */
  @Test
  public void withdrawWithoutALoadedWalletShowsTheHint() throws Exception {
    SignIn.user("13200022003", "secret1");
    // Resetting the backend ends the session, so the income screen's wallet request is refused and
    // its data never loads.
    Backend.reset(); // the session ends: the wallet request is refused
    IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
    settle();
    income.findViewById(R.id.txt_income_tixian).performClick();
    assertEquals(income.getString(R.string.btn_shouyi2), ShadowToast.getTextOfLatestToast());
  }

  /**
   * Writes the card row straight into the backend under the signed-in user, skipping the add-card
   * screens.
   */
  private static void saveCard(String card, String bank) {
    Map<String, Object> row = new HashMap<>();
    row.put("customerId", FolkApplication.tokenCustomerId);
    row.put("bankCardNo", card);
    row.put("name", "Li Lei");
    row.put("openBank", bank);
    Backend.addRow("bankCards", row);
  }

  /** The bank-card withdrawal for a saved card, opened as the withdraw dialog opens it. */
  private static ActivityController<BindActivity> cardScreen(String card, String bank) {
    saveCard(card, bank);
    // These extras stand in for what the withdraw dialog passes: which fragment to show, the
    // balance, the holder, the card and its bank.
    return Robolectric.buildActivity(BindActivity.class, new Intent().putExtra("class", "cashDetailFragment")
        .putExtra("money", "10000").putExtra("name", "Li Lei").putExtra("card", card).putExtra("openBank", bank)
        .putExtra("isRechar", "2")).setup();
  }

  @Test
  public void cardWithdrawAsksForTheAmountWhenItIsLeftEmpty() throws Exception {
    SignIn.user("13200022004", "secret1");
    // With the amount left empty, the tap only shows the input hint and sends nothing.
    BindActivity card = cardScreen("6222021234567890", "ICBC").get();
    waitFor(() -> card.findViewById(R.id.btn_next) != null);
    card.findViewById(R.id.btn_next).performClick();
    assertEquals(card.getString(R.string.txt_input_credit_amount), ShadowToast.getTextOfLatestToast());
  }

  /** A card picked from the list stays chosen when the screen goes to the background and back. */
  @Test
  public void withdrawsToTheCardPickedBeforeTheScreenCameBack() throws Exception {
    SignIn.user("13200022005", "secret1");
    Backend.update("users", "customerId", FolkApplication.tokenCustomerId, "gainsBal", "10000");
    ActivityController<BindActivity> screen = cardScreen("6222021234567890", "ICBC");
    // The second card is saved after the screen was built, so the intent still names the first
    // card and only a pick from the list can choose the second.
    saveCard("6217001234564321", "BOC");
    BindActivity card = screen.get();
    waitFor(() -> card.findViewById(R.id.layout_cash_add_card) != null);
    card.findViewById(R.id.layout_cash_add_card).performClick();
    settle();
    ListView cards = (ListView) card.findViewById(R.id.list_cash);
    cards.performItemClick(null, 0, 0); // the BOC card, saved last, heads the list
    settle();
    // Sending the screen to the background and back must not reset the card picked before it.
    screen.pause().stop().restart().start().resume();
    ((EditText) card.findViewById(R.id.txt_cash_details_num)).setText("6000");
    card.findViewById(R.id.btn_next).performClick();
    settle();
    ((DialogFragment) card.getFragmentManager().findFragmentByTag("regDialog")).getDialog()
        .findViewById(R.id.btn_common_dialog_confirm).performClick();
    waitFor(() -> !Backend.rows("withdrawals").isEmpty());
    // The withdrawal goes to the card that was picked, not the one the screen was opened for.
    assertEquals("6217001234564321", Backend.rows("withdrawals").get(0).get("targetAcct"));
  }

  /** The system closing the card screen while the server has not answered the withdrawal yet. */
  @Test
  public void cardScreenClosedWhileTheWithdrawalIsUnderWay() throws Exception {
    SignIn.user("13200022006", "secret1");
    ActivityController<BindActivity> screen = cardScreen("6222021234567890", "ICBC");
    BindActivity card = screen.get();
    waitFor(() -> card.findViewById(R.id.txt_cash_details_num) != null);
    ((EditText) card.findViewById(R.id.txt_cash_details_num)).setText("6000");
    card.findViewById(R.id.btn_next).performClick();
    settle();
    // Port 0 gets a free port; connections are accepted there but nothing is ever read or
    // answered, so the withdrawal stays pending while the screen is destroyed. The socket closes
    // when the block ends.
    try (ServerSocket slow = new ServerSocket(0)) { // takes the request and does not answer yet
      answeredFrom("http://127.0.0.1:" + slow.getLocalPort(), () -> {
        ((DialogFragment) card.getFragmentManager().findFragmentByTag("regDialog")).getDialog()
            .findViewById(R.id.btn_common_dialog_confirm).performClick();
        // The test asserts nothing after this; it passes as long as destroying the screen and
        // settling throw nothing.
        screen.pause().stop().destroy();
        settle();
      });
    }
  }

  /** An amount typed on the card screen survives the screen being made again (a configuration change). */
  @Test
  public void cardScreenMadeAgainKeepsTheAmountAndItsFee() throws Exception {
    SignIn.user("13200022007", "secret1");
    ActivityController<BindActivity> screen = cardScreen("6222021234567890", "ICBC");
    waitFor(() -> screen.get().findViewById(R.id.txt_cash_details_num) != null);
    ((EditText) screen.get().findViewById(R.id.txt_cash_details_num)).setText("6000");
    // recreate rebuilds the activity as a configuration change would; the typed 6000 must come
    // back along with its 4 yuan fee, giving 56.0.
    BindActivity card = screen.recreate().get();
    assertEquals(card.getString(R.string.text_dzje2) + "56.0" + card.getString(R.string.text_income_yuan),
        text(card, R.id.txt_cash_num));
  }

  private static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void asksForTheAmountWhenItIsLeftEmpty() throws Exception {
    CashActivity a = open("8000");
    addAccount(a, "Li Lei", "13911112222");
    // No amount typed: the tap shows the input hint and writes no withdrawal.
    a.findViewById(R.id.btn_next).performClick();
    assertEquals(a.getString(R.string.txt_input_credit_amount), ShadowToast.getTextOfLatestToast());
    assertTrue(Backend.rows("withdrawals").isEmpty());
  }

  @Test
  public void refusesOutOfRangeAmountsAndWrongCode() throws Exception {
    CashActivity a = open("8000");
    addAccount(a, "Li Lei", "13911112222");
    // 4999 is refused on the screen itself with the range toast, before any code is checked.
    type(a, R.id.edit_cash_account, "4999");
    a.findViewById(R.id.btn_next).performClick();
    assertEquals(a.getString(R.string.toast_zdtx), ShadowToast.getTextOfLatestToast());

    // 7000 is within the 8000 balance, so it gets past the range check; the request then fails
    // only on the code, and no confirm dialog or withdrawal follows.
    type(a, R.id.edit_cash_account, "7000");
    type(a, R.id.edit_cash_ver, "000000");
    a.findViewById(R.id.btn_next).performClick();
    waitFor(() -> "wrong verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    assertEquals(null, a.getFragmentManager().findFragmentByTag("regDialog"));
    assertTrue(Backend.rows("withdrawals").isEmpty());
  }
}
