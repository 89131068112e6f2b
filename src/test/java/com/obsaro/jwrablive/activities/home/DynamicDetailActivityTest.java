/*
 * Drives the dynamic detail screen end to end. The static publish helpers post a dynamic through
 * ResourceSubmitter and return its id from the backend's dynamics table; other test classes reuse
 * them. Each test signs in, publishes, then builds DynamicDetailActivity with the "DynamicId"
 * extra and waits for the content to load before it touches controls. The comment and praise paths
 * are checked against the backend's comments and praises rows. The private-photo tests use unlock
 * to reach the spend dialog and then check coin balances, bills or the recharge prompt.
 */
package com.obsaro.jwrablive.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obsaro.jwrablive.widgets.ExpandTextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.activities.avchat.AVChatActivityTest;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import java.util.HashMap;
import java.util.List;
import com.obsaro.jwrablive.dialogs.GiftFullScreenDialogFragment;
import com.obsaro.jwrablive.dialogs.GiftFullScreenDialogFragmentTest;
import com.obsaro.jwrablive.service2.dynamic.ResourceSubmitter;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Open a dynamic with its pictures, comment on it and praise it. */
public class DynamicDetailActivityTest extends AppTestBase {

  /** Publishes a dynamic as SendDynamicActivity does and returns its id. */
  public static String publish(String text, String pictures) throws Exception {
    // Visibility "1" is the ordinary post; only the three-argument form can post a private one.
    return publish(text, pictures, "1");
  }

  /** visibility "2" is SendDynamicActivity's private-photo box checked. */
  static String publish(String text, String pictures, String visibility) throws Exception {
    // Array so the anonymous callback can set it; waitFor polls it.
    boolean[] done = new boolean[1];
    // The trailing null is passed unchanged to publishDynamic; the callback only marks completion
    // or fails the test.
    new ResourceSubmitter().publishDynamic(visibility, FolkApplication.ub.customerId, text, pictures, null,
        new ResultCallback<String>() {
          @Override public void onSuccess(String result) { done[0] = true; }
          @Override public void onFailure(String code, String msg) { throw new AssertionError(msg); }
        });
    waitFor(() -> done[0]);
    // Read straight after the publish call, on the assumption that row 0 is the post just made.
    return (String) Backend.rows("dynamics").get(0).get("actionId");
  }

  @Test
  public void commentsAndPraises() throws Exception {
    SignIn.user("13800000023", "abc123");
    // One picture URL, so the grid below has exactly one cell.
    String id = publish("sunny day", "http://cdn.test/sun.jpg");
    DynamicDetailActivity a = Robolectric.buildActivity(DynamicDetailActivity.class,
        new Intent().putExtra("DynamicId", id)).setup().get();
    ExpandTextView content = (ExpandTextView) a.findViewById(R.id.txt_dynamic_content);
    // The detail loads asynchronously; waiting on the text ensures the rest of the screen is
    // bound.
    waitFor(() -> "sunny day".contentEquals(content.getText()));
    // its picture shows in the grid, through the picture item layout
    GridView pictures = (GridView) a.findViewById(R.id.igv_dynamic_img);
    assertEquals(1, pictures.getAdapter().getCount());
    // Building the cell view checks that the picture item layout inflates, not only that the
    // adapter counts the picture.
    assertNotNull(pictures.getAdapter().getView(0, null, pictures));

    ((EditText) a.findViewById(R.id.edit_content)).setText("nice");
    a.findViewById(R.id.txt_submit_comment).performClick();
    waitFor(() -> !Backend.rows("comments").isEmpty());
    Map<String, Object> c = Backend.rows("comments").get(0);
    assertEquals("nice", c.get("commentContent"));
    // The comment is stored against the dynamic that was opened.
    assertEquals(id, c.get("actionId"));

    ((ViewPager) a.findViewById(R.id.vp_dynamic_detail)).setCurrentItem(1);
    a.findViewById(R.id.txt_to_send_gift).performClick();
    waitFor(() -> !Backend.rows("praises").isEmpty());
    // The praise belongs to the signed-in viewer.
    assertEquals(FolkApplication.ub.customerId, Backend.rows("praises").get(0).get("customerId"));
  }

  @Test
  public void commentsAfterTurningThePhone() throws Exception {
    SignIn.user("13800000025", "abc123");
    // An empty picture string publishes a text-only dynamic.
    String id = publish("rainy day", "");
    ActivityController<DynamicDetailActivity> screen = Robolectric.buildActivity(DynamicDetailActivity.class,
        new Intent().putExtra("DynamicId", id)).setup();
    // Waits on the first instance so it has fully loaded before the recreate.
    waitFor(() -> "rainy day".contentEquals(((ExpandTextView) screen.get().findViewById(R.id.txt_dynamic_content)).getText()));
    screen.recreate(); // the comment page comes back from the saved state
    // recreate replaces the activity, so the instance is fetched again; views of the old one would
    // belong to a destroyed screen.
    DynamicDetailActivity a = screen.get();
    waitFor(() -> "rainy day".contentEquals(((ExpandTextView) a.findViewById(R.id.txt_dynamic_content)).getText()));
    ((EditText) a.findViewById(R.id.edit_content)).setText("wet");
    a.findViewById(R.id.txt_submit_comment).performClick();
    // A comment that reaches the backend shows the comment page works after the restore.
    waitFor(() -> !Backend.rows("comments").isEmpty());
    assertEquals("wet", Backend.rows("comments").get(0).get("commentContent"));
  }

  @Test
  public void emptyCommentIsNotSent() throws Exception {
    SignIn.user("13800000024", "abc123");
    String id = publish("quiet", "");
    DynamicDetailActivity a = Robolectric.buildActivity(DynamicDetailActivity.class,
        new Intent().putExtra("DynamicId", id)).setup().get();
    ((EditText) a.findViewById(R.id.edit_content)).setText("   ");
    a.findViewById(R.id.txt_submit_comment).performClick();
    // No request is awaited; settle lets any queued work run before the checks.
    settle();
    // The screen's toast for a blank comment.
    assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    assertTrue(Backend.rows("comments").isEmpty());
  }

  /** A notice row still on screen, tapped after its owner deleted the post: the detail says it is gone. */
  @Test
  public void deletedPostSaysSoOnItsEmptyPage() throws Exception {
    // The notice is published by the customer-service account, which signs in under that phone.
    String id = HomeUserPagerActivityTest.serviceAccountPost("13800000183", "closed today");
    SignIn.user("13800000184", "abc123");
    // The page opens and shows the notice row before the post is deleted, so the row is stale when
    // tapped.
    HomeUserPagerActivity page = HomeUserPagerActivityTest.openServicePage();
    // the owner deletes it, as the delete control of his own notices does
    SignIn.login("13800000183", "secret1");
    HashMap<String, String> p = new HashMap<>();
    p.put("actionId", id);
    // Ties the deletion to the owner's current session id.
    p.put("customerId", FolkApplication.tokenCustomerId);
    boolean[] done = new boolean[1];
    new ContentRepository().deleteActionsByCustomerId(p, null, new ResultCallback<List<DynamicBean>>() {
      @Override public void onSuccess(List<DynamicBean> result) { done[0] = true; }
      @Override public void onFailure(String code, String msg) { throw new AssertionError(msg); }
    });
    // The post must be gone from the backend before the detail screen loads it.
    waitFor(() -> done[0]);
    // The viewer's session is restored so the detail is loaded as that person.
    SignIn.login("13800000184", "abc123");
    // The detail is built from the stale row's intent, carrying the deleted post's id.
    DynamicDetailActivity a = Robolectric.buildActivity(DynamicDetailActivity.class,
        HomeUserPagerActivityTest.tapFirstNotice(page)).setup().get();
    EmptyLayout empty = (EmptyLayout) a.findViewById(R.id.empty_layout);
    // Waits for loading to end before it checks which state the layout settled on.
    waitFor(() -> empty.getErrorState() != EmptyLayout.NETWORK_LOADING);
    assertEquals(EmptyLayout.NODATA, empty.getErrorState());
    assertEquals("this dynamic is gone", ((TextView) empty.findViewById(R.id.tv_error_layout)).getText().toString());
  }

  /**
   * Opens a new person's private-photo post as a new viewer who recharged the given yuan (70 coins
   * each), taps its photo and "go on" in the spend dialog.
   */
  private static DynamicDetailActivity unlock(String owner, String viewer, int yuan) throws Exception {
    // A fresh owner, so the owner's later balance comes only from this unlock.
    SignIn.user(owner, "abc123");
    // Visibility "2" makes the photo locked to viewers.
    String id = publish("locked", "http://cdn.test/locked.jpg", "2");
    SignIn.user(viewer, "abc123");
    // With 0 yuan nothing is added, so the viewer starts with no coins.
    if (yuan > 0) AVChatActivityTest.giveCoins(yuan);
    DynamicDetailActivity a = Robolectric.buildActivity(DynamicDetailActivity.class,
        new Intent().putExtra("DynamicId", id)).setup().get();
    GridView pictures = (GridView) a.findViewById(R.id.igv_dynamic_img);
    // The grid has no adapter until the dynamic has loaded.
    waitFor(() -> pictures.getAdapter() != null);
    // Tapping a locked photo asks for the spend confirmation instead of opening it.
    pictures.performItemClick(null, 0, 0);
    MaterialDialog spend = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals(a.getString(R.string.txt_spend_50_credits), spend.getContentView().getText().toString());
    // Accepting the spend starts the unlock; the callers wait for its outcome.
    spend.getActionButton(DialogAction.POSITIVE).performClick();
    return a;
  }

  /** The recharge dialog is the latest dialog and another than the given one. */
  private static boolean rechargeOffered(DynamicDetailActivity a, Object not) {
    // Passing null as not accepts any recharge dialog; passing an earlier dialog requires a newly
    // shown one, so the same prompt is not counted twice.
    return ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != not
        && a.getString(R.string.txt_money_not_full).contentEquals(
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText());
  }

  @Test
  public void unlockingAPhotoPaysItsOwner50Coins() throws Exception {
    // 1 yuan gives the viewer 70 coins before the unlock.
    DynamicDetailActivity a = unlock("13800001821", "13800001822", 1);
    // The image viewer starts only after the spend has succeeded.
    waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
    assertEquals(ImageDisplayActivity.class.getName(), shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
    String owner = (String) Backend.rows("dynamics").get(0).get("customerId");
    // 70 coins minus the 50 the photo costs leaves the viewer 20.
    assertEquals(20, GiftFullScreenDialogFragmentTest.balance(FolkApplication.tokenCustomerId), 0);
    // The fresh owner's whole balance is the 50 the viewer paid.
    assertEquals(50, GiftFullScreenDialogFragmentTest.balance(owner), 0);
    boolean billed = false;
    // Looks for a bills row with billType "25" for the owner among all bills.
    for (Map<String, Object> b : Backend.rows("bills")) billed |= owner.equals(b.get("customerId")) && "25".equals(b.get("billType"));
    assertTrue(billed);
  }

  @Test
  public void withoutCoinsAPhotoOrAGiftOffersRecharging() throws Exception {
    // No recharge, so the spend on the locked photo fails.
    DynamicDetailActivity a = unlock("13800001831", "13800001832", 0);
    waitFor(() -> rechargeOffered(a, null));
    // Kept so the gift path's prompt can be told apart from the photo's.
    Object first = ShadowDialog.getLatestDialog();

    ((ViewPager) a.findViewById(R.id.vp_dynamic_detail)).setCurrentItem(2);
    a.findViewById(R.id.txt_to_send_gift).performClick();
    // The gift picker is shown under the empty tag.
    waitFor(() -> a.getFragmentManager().findFragmentByTag("") instanceof GiftFullScreenDialogFragment);
    GiftFullScreenDialogFragment gifts = (GiftFullScreenDialogFragment) a.getFragmentManager().findFragmentByTag("");
    RecyclerView grid = (RecyclerView) gifts.getDialog().findViewById(R.id.rcv_gift_show);
    // The gift grid fills asynchronously; picking before it has items would fail.
    waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
    // Picks the first gift as a tap on its cell would.
    gifts.onItemClick(0);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    // A second, new recharge dialog proves the gift path also offers recharging.
    waitFor(() -> rechargeOffered(a, first));
  }
}
