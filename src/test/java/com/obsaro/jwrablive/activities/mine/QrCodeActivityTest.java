/*
 * Checks the invite flow with one QR activity kept open while the signed-in user changes. The
 * inviter's QR bitmap is decoded with ZXing and compared to their id and code. Other users then
 * bind that code through InvitedPrizeDialogFragment, hosted on the same activity, and the
 * inviter's award shows on the prize page, the ranking and the income screen. A second test closes
 * the prize page while its answer is queued and expects it to be destroyed without error.
 */
package com.obsaro.jwrablive.activities.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.discover.RecommendAwardActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.ShareTopBean;
import com.obsaro.jwrablive.dialogs.InvitedPrizeDialogFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Dispatcher;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** My invite QR code and link, and new users binding my invite code earn me its award. */
public class QrCodeActivityTest extends AppTestBase {

  /**
   * Copies the bitmap's pixels into a width-by-height int array (200 by 200 gives 40000 entries),
   * binarises them and returns the text the QR reader finds. The reader throws when it finds no
   * code.
   */
  private static String decode(Bitmap b) throws Exception {
    int[] px = new int[b.getWidth() * b.getHeight()];
    b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
        new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
  }

  @Test
  public void qrCodeCarriesMyInviteLinkAndAnotherUserBindsMyCode() throws Exception {
    SignIn.user("13800000028", "secret1");
    String myId = FolkApplication.tokenCustomerId;
    String myCode = FolkApplication.ub.code;
    QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
    Bitmap shown = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qr_code)).getDrawable()).getBitmap();
    String link = decode(shown);
    // The link must end with this user's customerId followed by their code, in that order.
    assertTrue(link, link.endsWith("?customerId=" + myId + "&code=" + myCode));
    qr.findViewById(R.id.btn_save_qr_url).performClick();
    ClipboardManager clip = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(link, clip.getText().toString());

    // a new user enters that code in the invite dialog
    SignIn.user("13800000029", "secret1");
    // The dialog is shown on the QR activity's fragment manager. executePendingTransactions
    // attaches it at once, so getDialog can return its views.
    InvitedPrizeDialogFragment invite = new InvitedPrizeDialogFragment();
    invite.show(qr.getFragmentManager(), "invite");
    qr.getFragmentManager().executePendingTransactions();
    ((EditText) invite.getDialog().findViewById(R.id.edit_invite_prize)).setText("nosuch");
    invite.getDialog().findViewById(R.id.btn_invited_prize).performClick();
    waitFor(() -> "no such invite code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    // An unknown code leaves the dialog added, so the same dialog is retried below.
    assertTrue(invite.isAdded());

    ((EditText) invite.getDialog().findViewById(R.id.edit_invite_prize)).setText(myCode);
    invite.getDialog().findViewById(R.id.btn_invited_prize).performClick();
    waitFor(() -> !invite.isAdded());
    assertEquals(qr.getString(R.string.toast_bd_sussess), ShadowToast.getTextOfLatestToast());
    // Row 0 of invites names the first user as the inviter of the second.
    assertEquals(myId, Backend.rows("invites").get(0).get("inviter"));
    // sex "1": the gift dialog follows
    assertTrue(qr.getFragmentManager().findFragmentByTag("giftDialogFragment") instanceof DialogFragment);

    // a second friend binds it too: I earn the 20 coins a friend that PrizeFragment promises
    SignIn.user("13800000030", "secret1");
    InvitedPrizeDialogFragment second = new InvitedPrizeDialogFragment();
    second.show(qr.getFragmentManager(), "invite2");
    qr.getFragmentManager().executePendingTransactions();
    ((EditText) second.getDialog().findViewById(R.id.edit_invite_prize)).setText(myCode);
    second.getDialog().findViewById(R.id.btn_invited_prize).performClick();
    waitFor(() -> !second.isAdded());
    SignIn.login("13800000028", "secret1");
    // The first user is signed in again. The prize page is BindActivity, told by its class extra
    // to host PrizeFragment.
    BindActivity prize = Robolectric.buildActivity(BindActivity.class,
        new Intent().putExtra("class", "PrizeFragment")).setup().get();
    TextView award = (TextView) prize.findViewById(R.id.txt_mine_prize_person_account);
    // Two bindings at 20 each give 40.0, shown after the text_prize_sy label. The ranking's
    // credits, its top row's amt and the income figure must all show the same 40.0.
    waitFor(() -> award.getText().toString().contains(prize.getString(R.string.text_prize_sy) + "40.0"));
    RecommendAwardActivity ranking = Robolectric.buildActivity(RecommendAwardActivity.class).setup().get();
    TextView credits = (TextView) ranking.findViewById(R.id.txt_person_credits);
    waitFor(() -> "40.0".equals(credits.getText().toString()));
    ListView ranked = (ListView) ranking.findViewById(R.id.lv_rank_praise); // the award ranking
    assertEquals("40.0", ((ShareTopBean) ranked.getAdapter().getItem(0)).amt);
    IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
    TextView gains = (TextView) income.findViewById(R.id.txt_income_num);
    waitFor(() -> "40.0".equals(gains.getText().toString()));
  }

  /** Back pressed on the prize page while its figures wait to be handled: they have no page to fill. */
  @Test
  public void prizePageClosedBeforeItsFiguresAreShown() throws Exception {
    SignIn.user("13800000031", "secret1");
    ActivityController<BindActivity> prize;
    // Setup runs while this thread holds the backend's db object as a lock, so the answer is only
    // produced after the page is up.
    synchronized (ReflectionHelpers.getStaticField(Backend.class, "db")) { // the backend answers once the page is up
      prize = Robolectric.buildActivity(BindActivity.class, new Intent().putExtra("class", "PrizeFragment")).setup();
    }
    Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
    // Once no call is running, the answer has come back and sits in the main looper's queue, not
    // yet handled.
    while (http.runningCallsCount() > 0) {
      Thread.sleep(10); // the answer waits on the main thread
    }
    // The page is torn down before that queued answer runs. settle then lets the answer run
    // against the destroyed page, and the test passes if nothing throws.
    prize.pause().stop().destroy();
    settle();
    assertTrue(prize.get().isDestroyed());
  }
}
