/*
 * Builds EvaluateActivity with a fixed form and checks what the backend stores. It then opens
 * CommentDetailActivity and reads the evaluation list through its adapter. The rater is whoever
 * SignIn signed in last, while the rated user and the trade come in as intent extras. A second
 * evaluation of the same trade is refused with a toast. The list tests check that a trade rated
 * both ways shows as one row carrying the counter rating, labelled from the viewer's side.
 */
package com.obsaro.jwrablive.activities.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.CompoundButton;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.fragments.common.InvitationCommentFragment;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Evaluate a user after a trade; a trade is evaluated once. */
public class EvaluateActivityTest extends AppTestBase {

  private static EvaluateActivity evaluate(String customerId) throws Exception {
    return evaluate(customerId, "t1");
  }

  /**
   * Fills the form the same way each time: goods rating, name published, fixed text, then submit.
   * The request answers later, so callers wait on finishing or on a toast.
   */
  private static EvaluateActivity evaluate(String customerId, String tradeId) throws Exception {
    EvaluateActivity a = Robolectric.buildActivity(EvaluateActivity.class, new Intent()
        .putExtra("customerId", customerId).putExtra("tradeId", tradeId).putExtra("postId", "")).setup().get();
    ((CompoundButton) a.findViewById(R.id.rBtn_goods_evaluate)).setChecked(true);
    ((CompoundButton) a.findViewById(R.id.cb_evaluate_publish_name)).setChecked(true);
    ((EditText) a.findViewById(R.id.edit_evaluate_content)).setText("kind and on time");
    a.findViewById(R.id.btn_evaluate_submit).performClick();
    return a;
  }

  @Test
  public void storesTheEvaluationOncePerTrade() throws Exception {
    // SignIn.user signs in the user it creates, so the evaluations below are made by the second
    // user about the first.
    String target = SignIn.user("13800000351", "abc123").customerId;
    SignIn.user("13800000352", "abc123");
    EvaluateActivity first = evaluate(target);
    waitFor(first::isFinishing);
    Map<String, Object> j = Backend.rows("judges").get(0);
    assertEquals(target, j.get("customerId"));
    // The checked goods button is stored as judgeLevel "1" and the published name as isAnonymous
    // "0".
    assertEquals("1", j.get("judgeLevel"));
    assertEquals("0", j.get("isAnonymous"));
    assertEquals("kind and on time", j.get("description"));

    ShadowToast.reset();
    // The same rater on the same trade t1: the refusal shows as a toast, the page stays open, and
    // no second row is stored.
    EvaluateActivity second = evaluate(target);
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertFalse(second.isFinishing());
    assertEquals(1, Backend.rows("judges").size());
  }

  /** Row texts of the evaluation list's row at position: title, content, then title1 when shown. */
  private static String row(ListView list, int position) {
    // A null convertView makes the adapter inflate a fresh row on each call.
    View v = list.getAdapter().getView(position, null, list);
    String out = ((TextView) v.findViewById(R.id.txt_comment_title)).getText() + "|"
        + ((TextView) v.findViewById(R.id.txt_comment_content)).getText();
    // The second line holds the counter rating and is visible only when there is one.
    if (v.findViewById(R.id.ll_comment_item_two).getVisibility() == View.VISIBLE) {
      out += "|" + ((TextView) v.findViewById(R.id.txt_comment_title1)).getText();
    }
    return out;
  }

  /** The evaluation list of the page's InvitationCommentFragment, once its rows have come. */
  private static ListView evaluations(CommentDetailActivity page) throws Exception {
    ListView list = null;
    // The fragment's view exists once setup has run; if several fragments match, the last one
    // wins.
    for (Fragment f : page.getSupportFragmentManager().getFragments()) {
      if (f instanceof InvitationCommentFragment) list = (ListView) f.getView().findViewById(R.id.plv_comments_detail);
    }
    // The list is copied into an effectively final local for the lambda, and waitFor holds until
    // the rows arrive.
    ListView rows = list;
    waitFor(() -> rows.getAdapter().getCount() > 0);
    return list;
  }

  @Test
  public void myListHasOneRowATradeWithItsCounterRating() throws Exception {
    String her = SignIn.user("13800000353", "abc123").customerId;
    String a = SignIn.user("13800000354", "abc123").customerId;
    // User a rates her on t1 and user b rates her on t2; then she, signed in again, rates a on t1,
    // so that trade is rated both ways.
    waitFor(evaluate(her, "t1")::isFinishing);
    String b = SignIn.user("13800000355", "abc123").customerId;
    waitFor(evaluate(her, "t2")::isFinishing);
    SignIn.login("13800000353", "abc123");
    waitFor(evaluate(a, "t1")::isFinishing); // she rates a back for their trade

    // "my evaluations" of the mine tab
    CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class,
        new Intent().putExtra("customerId", her)).setup().get();
    ListView list = evaluations(page);
    // Two trades give two rows. b's t2 row comes first with no second line, then a's t1 row with
    // her counter rating labelled txt_i_evaluate.
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("user" + b + page.getString(R.string.txt_evaluate_i) + "|kind and on time", row(list, 0));
    assertEquals("user" + a + page.getString(R.string.txt_evaluate_i) + "|kind and on time|"
        + page.getString(R.string.txt_i_evaluate) + " user" + a + "：", row(list, 1));
  }

  @Test
  public void othersSeeTheCounterRatingUnderItsOwnAuthor() throws Exception {
    String her = SignIn.user("13800000356", "abc123").customerId;
    String a = SignIn.user("13800000357", "abc123").customerId;
    waitFor(evaluate(her, "t1")::isFinishing);
    SignIn.login("13800000356", "abc123");
    waitFor(evaluate(a, "t1")::isFinishing); // she rates a back for their trade
    SignIn.user("13800000358", "abc123"); // someone else looks at her evaluations

    CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class,
        new Intent().putExtra("customerId", her)).setup().get();
    ListView list = evaluations(page);
    // For a third viewer, the counter rating is labelled with her user name and txt_evaluate_her
    // instead of txt_i_evaluate.
    assertEquals("user" + a + page.getString(R.string.txt_evaluate_her) + "|kind and on time|"
        + "user" + her + page.getString(R.string.txt_evaluate_her), row(list, 0));
  }
}
