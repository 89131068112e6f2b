/*
 * Robolectric tests of the profile screen one user sees for another, checked against the
 * in-process Backend's tables ("users", "relations", "visits", "unlocks") rather than only the
 * views. Each test first registers the profile owner with other, then signs in as the viewer, then
 * opens her profile with open. open waits until the screen has left its loading state, so tests
 * start from either content or an error page. Follow, block and unblock change one "relations"
 * row. The chat, posts, photos, visitors and video-call buttons are followed into the screens they
 * start.
 */
package com.obsaro.jwrablive.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.avchat.AVChatActivityTest;
import com.obsaro.jwrablive.activities.jchat.ConversationActivityTest;
import com.obsaro.jwrablive.activities.mine.PersonalDynamicsActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.service2.dynamic.ResourceSubmitter;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A person's profile; follow, block and unblock from it. */
public class PersonalHomePagerActivityTest extends AppTestBase {

  /** The binders' click debounce is static; an earlier test can leave it shut (its re-opening post dropped). */


  /** Registers a woman (sex "0") who is not signed in here, and returns her customer id. */
  static String other(String phone) throws Exception {
    // Registering as her leaves her signed in here, which is why each caller signs in as the
    // viewer afterwards.
    SignIn.register(phone, "secret1", "0");
    // Her id is read from row 0 of "users", so this relies on that row being the user just
    // registered; test personWhoBlockedMeRefusesChatAndFollow reads its own id the same way.
    return (String) Backend.rows("users").get(0).get("customerId");
  }

  /**
   * Opens the screen through a full create-start-resume with only the "customerId" extra, the one
   * input it is given.
   */
  static PersonalHomePagerActivity open(String customerId) throws Exception {
    PersonalHomePagerActivity a = Robolectric.buildActivity(PersonalHomePagerActivity.class,
        new Intent().putExtra("customerId", customerId)).setup().get();
    EmptyLayout empty = (EmptyLayout) a.findViewById(R.id.empty_home_pager);
    // Without this wait, assertions would race the profile request; it ends on either the loaded
    // profile or an error state such as NETWORK_ERROR.
    waitFor(() -> empty.getErrorState() != EmptyLayout.NETWORK_LOADING);
    return a;
  }

  private static List<Map<String, Object>> relations() {
    return Backend.rows("relations");
  }

  /**
   * Taps the overflow icon and returns the popup that the application shadow recorded last, so its
   * content view can be tapped directly.
   */
  private static PopupWindow more(PersonalHomePagerActivity a) {
    a.findViewById(R.id.img_home_pager_more).performClick();
    return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
  }

  @Test
  public void profileShowsPersonRecordsVisitAndOpensVisitors() throws Exception {
    // She must be registered before the viewer signs in, or the viewer would not be the signed-in
    // user when the screen opens.
    String her = other("13800000901");
    String me = SignIn.user("13800000902", "secret1").customerId;
    // The nickname is changed in the backend before opening, so a "newmoon" title can only have
    // come from loading her record.
    Backend.update("users", "customerId", her, "nickName", "newmoon");
    PersonalHomePagerActivity a = open(her);
    TextView name = (TextView) a.findViewById(R.id.txt_home_pager_user_name);
    // The title fills in asynchronously after the empty layout settles, hence a second wait before
    // reading it.
    waitFor(() -> name.length() > 0);
    assertEquals("newmoon", name.getText().toString());
    // a woman's profile shows one fans count
    assertTrue(a.findViewById(R.id.ll_fans_count).isShown());
    assertFalse(a.findViewById(R.id.ll_fans_count_male).isShown());
    // Opening the profile alone writes the visit: her id as "viewed" and the signed-in viewer as
    // "viewer".
    Map<String, Object> visit = Backend.rows("visits").get(0);
    assertEquals(her, visit.get("viewed"));
    assertEquals(me, visit.get("viewer"));

    // The who-viewed row passes her id on, so the visitors list is hers and not the viewer's.
    a.findViewById(R.id.rl_who_viewed).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(AccessListActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(her, next.getStringExtra("customerId"));
  }

  @Test
  public void unknownPersonShowsDeletedAndHidesMore() throws Exception {
    SignIn.user("13800000903", "secret1");
    // No user has this id; the screen shows the deleted-user text and hides the overflow icon, so
    // no block can be tried.
    PersonalHomePagerActivity a = open("999999");
    assertEquals(View.GONE, a.findViewById(R.id.img_home_pager_more).getVisibility());
    TextView info = (TextView) a.findViewById(R.id.empty_home_pager).findViewById(R.id.tv_error_layout);
    assertEquals(a.getString(R.string.txt_user_be_deleted), info.getText().toString());
  }

  @Test
  public void profileAnsweredWithAPageShowsTheNetworkError() throws Exception {
    String her = other("13800000910");
    SignIn.user("13800000915", "secret1");
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a Wi-Fi sign-in page answers instead of the server
      PersonalHomePagerActivity a = open(her);
      assertEquals(EmptyLayout.NETWORK_ERROR, ((EmptyLayout) a.findViewById(R.id.empty_home_pager)).getErrorState());
    });
  }

  @Test
  public void followCountsAFanThenBlockFinishesAndUnblockClears() throws Exception {
    String her = other("13800000904");
    String me = SignIn.user("13800000905", "secret1").customerId;
    PersonalHomePagerActivity a = open(her);
    TextView word = (TextView) a.findViewById(R.id.txt_add_fans);
    // The word must be laid out as wide as the check box under it and read as the follow text, not
    // be hidden or squeezed to nothing.
    assertTrue("the follow button shows its word", word.isShown() && word.getWidth() > 0
        && word.getWidth() == a.findViewById(R.id.cb_add_fans).getWidth()
        && a.getString(R.string.txt_home_pager_follow).contentEquals(word.getText()));
    // One tap follows: the fans count becomes "(1)" and a single relation row from the viewer
    // appears with type "1".
    a.findViewById(R.id.cb_add_fans).performClick();
    TextView fans = (TextView) a.findViewById(R.id.txt_fans_count);
    waitFor(() -> "(1)".equals(fans.getText().toString()));
    assertEquals(View.VISIBLE, a.findViewById(R.id.detial_tv_follow_male).getVisibility());
    assertEquals(1, relations().size());
    assertEquals(me, relations().get(0).get("customerId"));
    assertEquals("1", relations().get(0).get("type"));

    // The overflow icon is the platform's own menu drawable, checked through the resource it was
    // created from.
    assertEquals(android.R.drawable.ic_menu_more, shadowOf(
        ((ImageView) a.findViewById(R.id.img_home_pager_more)).getDrawable()).getCreatedFromResId());
    View popup = more(a).getContentView();
    // Blocking takes two taps: the first only reveals the confirm entry, and only the second sends
    // the block.
    popup.findViewById(R.id.txt_add_black).performClick();
    assertEquals(View.VISIBLE, popup.findViewById(R.id.txt_ensure_black).getVisibility());
    popup.findViewById(R.id.txt_ensure_black).performClick();
    // A confirmed block finishes the screen and reuses the follow row, switching its type to "3",
    // so there is still exactly one row.
    waitFor(a::isFinishing);
    assertEquals(a.getString(R.string.add_black_suc), ShadowToast.getTextOfLatestToast());
    assertEquals(1, relations().size());
    assertEquals("3", relations().get(0).get("type"));

    // Reopened while blocked, the profile offers only the cancel action and hides the bottom bar;
    // cancelling removes the row entirely.
    PersonalHomePagerActivity again = open(her);
    View cancel = again.findViewById(R.id.txt_cancel_black);
    waitFor(() -> cancel.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, again.findViewById(R.id.ll_home_pager_bottom_bar).getVisibility());
    cancel.performClick();
    waitFor(again::isFinishing);
    assertTrue(relations().isEmpty());
  }

  @Test
  public void personWhoBlockedMeRefusesChatAndFollow() throws Exception {
    String her = other("13800000906");
    // The viewer registers with sex "1", so her id from other and this id differ.
    SignIn.register("13800000907", "secret1", "1");
    String me = (String) Backend.rows("users").get(0).get("customerId");
    // she blocks me, signed in as herself, through the app's own request
    SignIn.login("13800000906", "secret1");
    RelationRequest request = new RelationRequest();
    final BaseUrlBean[] answer = new BaseUrlBean[1];
    request.setResponseListener(new com.obsaro.jwrablive.api.network.ApiClient.ResponseListener<BaseUrlBean>() {
      @Override public void onSuccess(BaseUrlBean b) { answer[0] = b; }
      @Override public void onFailure(Call call, Exception e) { throw new AssertionError(e); }
    });
    // FolkApplication.tokenCustomerId is her id here because she has just logged in, so the row
    // records her blocking the viewer.
    request.blockCustomer(FolkApplication.tokenCustomerId, me, null);
    waitFor(() -> answer[0] != null);
    // Logged back in as the viewer, the profile is opened as the one she blocked.
    SignIn.login("13800000907", "secret1");

    PersonalHomePagerActivity a = open(her);
    waitFor(() -> ((TextView) a.findViewById(R.id.txt_home_pager_user_name)).length() > 0);
    a.findViewById(R.id.rl_msg_chat).performClick();
    assertEquals(a.getString(R.string.txt_you_her_black), ShadowToast.getTextOfLatestToast());
    // The follow tap must be refused: after the main looper has run posted work, the only relation
    // is still her block row.
    a.findViewById(R.id.cb_add_fans).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(1, relations().size());
    assertEquals(her, relations().get(0).get("customerId"));
  }

  @Test
  public void herPostsAndPhotosPagesListHersAndUnlockingIsMine() throws Exception {
    String her = other("13800000908");
    SignIn.login("13800000908", "secret1");
    // She publishes two posts and then saves two comma-separated photo addresses as resources,
    // waiting for the save callback before switching user.
    DynamicDetailActivityTest.publish("first", "");
    DynamicDetailActivityTest.publish("second", "");
    boolean[] saved = new boolean[1];
    new ResourceSubmitter().submit(her, "", "http://cdn.test/p1.jpg,http://cdn.test/p2.jpg", null,
        new ResultCallback<String>() {
          @Override public void onSuccess(String result) { saved[0] = true; }
          @Override public void onFailure(String code, String msg) { throw new AssertionError(msg); }
        });
    waitFor(() -> saved[0]);
    String me = SignIn.user("13800000909", "secret1").customerId;
    AVChatActivityTest.giveCoins(1); // an unlock costs 50 coins
    // The viewer's own post must not appear on her posts page, which is why the list is expected
    // to hold 2 and not 3.
    DynamicDetailActivityTest.publish("mine", "");

    PersonalHomePagerActivity a = open(her);
    a.findViewById(R.id.rl_moment_pic).performClick();
    // The posts screen is built from the intent her profile started, so it gets exactly the extras
    // the profile passed.
    PersonalDynamicsActivity posts = Robolectric.buildActivity(PersonalDynamicsActivity.class,
        shadowOf(a).getNextStartedActivity()).setup().get();
    settle();
    assertEquals(2, ((ListView) posts.findViewById(R.id.plv_home_dynamic)).getAdapter().getCount());

    shadowOf(android.os.Looper.getMainLooper()).idle(); // the click debounce lets go
    a.findViewById(R.id.rl_private_pic).performClick();
    GirlPrivatePicActivity photos = Robolectric.buildActivity(GirlPrivatePicActivity.class,
        shadowOf(a).getNextStartedActivity()).setup().get();
    settle();
    GridView grid = (GridView) photos.findViewById(R.id.gv_private_pic);
    assertEquals(2, grid.getAdapter().getCount());
    // a locked photo of hers is unlocked for me
    grid.performItemClick(null, 0, 0);
    settle();
    ((DialogFragment) photos.getFragmentManager().findFragmentByTag("")).getDialog()
        .findViewById(R.id.btn_common_dialog_confirm).performClick();
    waitFor(() -> !Backend.rows("unlocks").isEmpty());
    assertEquals(me, Backend.rows("unlocks").get(0).get("customerId"));
  }

  /** A man who denies the camera and microphone prompt gets no call offered. */
  @Test
  public void deniedCallPermissionsOfferNoCall() throws Exception {
    // Her video-call price is raised and the viewer is given coins, so neither price nor balance
    // can be the reason no call is offered.
    String her = ConversationActivityTest.signInWithPeer("1", "0");
    Backend.update("users", "customerId", her, "postPrice", "2");
    AVChatActivityTest.giveCoins(100);
    PersonalHomePagerActivity a = open(her);
    a.findViewById(R.id.rl_video_chat).performClick();
    AVChatActivityTest.answerPermissionPrompts();
    settle();
    // The permission prompts are answered as denied, after which no dialog fragment is showing.
    assertEquals(null, a.getFragmentManager().findFragmentByTag(""));
  }
}
