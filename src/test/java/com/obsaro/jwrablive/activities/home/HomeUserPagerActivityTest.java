/*
 * Covers HomeUserPagerActivity, the newer profile screen: another person's profile tab, one's own
 * empty videos tab, the customer-service account's notices and the video-certification gate on
 * "send video now". The static helpers serviceAccountPost, openServicePage and tapFirstNotice are
 * shared with the dynamic detail tests and are meant to be called in that order. The first posts
 * as the account whose id is rewritten to "10000". The second opens its page and waits until a
 * notice row exists. The third taps that row and returns the recorded intent. Each test waits for
 * the user name to load before touching tabs.
 */
package com.obsaro.jwrablive.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.activities.avchat.AVChatActivityTest;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.widgets.ExpandTextView;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.net.invite.BannerApi;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** On the newer profile screen: a person's profile with its profile tab. */
public class HomeUserPagerActivityTest extends AppTestBase {

  @Test
  public void profileOfAnotherUserShowsNameAndProfileTab() throws Exception {
    // Returns her id; she is then signed in to publish her posts.
    String her = PersonalHomePagerActivityTest.other("13800000911");
    SignIn.login("13800000911", "secret1");
    DynamicDetailActivityTest.publish("open", "http://cdn.test/open.jpg");
    // Visibility "2" makes the second post private, so its photo should show a lock to other
    // viewers.
    DynamicDetailActivityTest.publish("for a price", "http://cdn.test/private.jpg", "2");
    // Viewed as a different person, since locks are shown to others.
    SignIn.user("13800000912", "secret1");
    HomeUserPagerActivity a = Robolectric.buildActivity(HomeUserPagerActivity.class,
        new Intent().putExtra("customerId", her)).setup().get();
    TextView name = (TextView) a.findViewById(R.id.txt_home_pager_user_name);
    // The name appears only after the profile has loaded.
    waitFor(() -> name.length() > 0);
    // Names come out as "user" followed by the customer id.
    assertEquals("user" + her, name.getText().toString());
    assertEquals(her, ((TextView) a.findViewById(R.id.txt_customer_id)).getText().toString());
    // the profile tab shows her details
    TextView sex = (TextView) a.findViewById(R.id.txt_home_pager_sex);
    assertEquals(a.getString(R.string.txt_female), sex.getText().toString());
    // and one fans count
    assertTrue(a.findViewById(R.id.ll_fans_count).isShown());
    // Only the single fans counter is shown, not the male variant.
    assertFalse(a.findViewById(R.id.ll_fans_count_male).isShown());
    // her posts' photo strip (refreshDynamics; the fragment keeps its row hidden): the private post's is locked to me
    GridView strip = (GridView) a.findViewById(R.id.multi_img);
    // The strip fills asynchronously; two entries mean both posts' photos are in.
    waitFor(() -> strip.getAdapter() != null && strip.getAdapter().getCount() == 2);
    for (int i = 0; i < 2; i++) {
      String url = ((PrivatePhotoBean) strip.getAdapter().getItem(i)).url;
      View lock = strip.getAdapter().getView(i, null, strip).findViewById(R.id.img_private_pic_lock);
      // The lock is VISIBLE only for the private post's photo; the URL is the failure message, so
      // a mismatch names the photo.
      assertEquals(url, url.endsWith("private.jpg") ? View.VISIBLE : View.GONE, lock.getVisibility());
    }
  }

  /** My own videos tab with no video shows the empty view and its "send video now" button. */
  @Test
  public void myVideosTabWithNoVideoOffersToSendOne() throws Exception {
    UserBean me = SignIn.user("13800000913", "secret1");
    HomeUserPagerActivity a = Robolectric.buildActivity(HomeUserPagerActivity.class,
        new Intent().putExtra("customerId", me.customerId)).setup().get();
    TextView name = (TextView) a.findViewById(R.id.txt_home_pager_user_name);
    waitFor(() -> name.length() > 0);
    // taps the videos tab
    ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_home_pager)).getChildAt(0);
    // Tab index 1 is videos.
    tabs.getChildAt(1).performClick();
    settle();
    RecyclerView videos = (RecyclerView) a.findViewById(R.id.rv_home_user_video);
    TextView notify = (TextView) videos.findViewById(R.id.txt_empty_notify);
    // The empty view is looked up inside the list, so a null means it is not showing.
    assertNotNull("the empty view shows", notify);
    assertEquals("暂未发布小视频", notify.getText().toString());
    assertEquals(View.VISIBLE, videos.findViewById(R.id.txt_send_video_now).getVisibility());
  }

  /**
   * The customer-service account (R.array.customer_service: "10000", the id its row is given)
   * publishes a post; returns its id. The caller signs in as someone else afterwards.
   */
  static String serviceAccountPost(String phone, String text) throws Exception {
    // Registered as a normal user first, then changed into the service account.
    SignIn.register(phone, "secret1", "0");
    // Rewrites the new user's customerId to "10000", the id the service page is opened with.
    Backend.update("users", "customerId", (String) Backend.rows("users").get(0).get("customerId"), "customerId", "10000");
    // A fresh login so the session carries the rewritten id when publishing.
    SignIn.login(phone, "secret1");
    return DynamicDetailActivityTest.publish(text, "");
  }

  /** Opens the customer-service page and waits for its notices tab to show a row. */
  static HomeUserPagerActivity openServicePage() throws Exception {
    // Opened by the fixed id "10000", not by the poster's id.
    HomeUserPagerActivity a = Robolectric.buildActivity(HomeUserPagerActivity.class,
        new Intent().putExtra("customerId", "10000")).setup().get();
    // The list may not exist until its tab fragment has inflated, hence the null check before
    // counting rows.
    waitFor(() -> a.findViewById(R.id.plv_home_dynamic) != null
        && ((RecyclerView) a.findViewById(R.id.plv_home_dynamic)).getChildCount() > 0);
    return a;
  }

  /** Taps the first notice row and returns the screen it starts. */
  static Intent tapFirstNotice(HomeUserPagerActivity a) {
    ((RecyclerView) a.findViewById(R.id.plv_home_dynamic)).getChildAt(0).performClick();
    // The tap records the started intent instead of launching it; callers build the next screen
    // from it.
    return shadowOf(a).getNextStartedActivity();
  }

  /** The customer-service page's notices list its posts; a row opens the post. */
  @Test
  public void serviceNoticeOpensItsPost() throws Exception {
    String id = serviceAccountPost("13800000181", "opening hours changed");
    SignIn.user("13800000182", "secret1");
    // The viewer taps the first notice, which is the post just published.
    Intent next = tapFirstNotice(openServicePage());
    assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
    // The detail built from that intent loading the post's text shows the row carried the right
    // id.
    DynamicDetailActivity d = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();
    ExpandTextView content = (ExpandTextView) d.findViewById(R.id.txt_dynamic_content);
    waitFor(() -> "opening hours changed".contentEquals(content.getText()));
    assertEquals(id, next.getExtras().get("DynamicId"));
  }

  /** "Send video now" records only once the video certification passed its review. */
  @Test
  public void sendVideoNowWaitsForVideoCertification() throws Exception {
    UserBean me = SignIn.user("13800000914", "secret1");
    HomeUserPagerActivity a = Robolectric.buildActivity(HomeUserPagerActivity.class,
        new Intent().putExtra("customerId", me.customerId)).setup().get();
    waitFor(() -> ((TextView) a.findViewById(R.id.txt_home_pager_user_name)).length() > 0);
    ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_home_pager)).getChildAt(0)).getChildAt(1).performClick();
    settle();
    // The videos tab must be open for this button to exist.
    View send = a.findViewById(R.id.rv_home_user_video).findViewById(R.id.txt_send_video_now);
    send.performClick();
    settle();
    // Without certification the first tap shows a dialog instead of recording.
    MaterialDialog notCertified = (MaterialDialog) ShadowDialog.getLatestDialog();
    assertEquals("只有通过\"本人\"认证的用户才能发布小视频", notCertified.getContentView().getText().toString());
    // Accepting the dialog leads to the certification steps.
    notCertified.getActionButton(DialogAction.POSITIVE).performClick();
    Intent steps = shadowOf(a).getNextStartedActivity();
    assertEquals(EditSelfInfoActivity.class.getName(), steps.getComponent().getClassName());
    // The steps screen is opened with isFromPush set.
    assertTrue(steps.getBooleanExtra("isFromPush", false));

    // the certification steps send the new certification photo with the profile
    Map<String, String> info = new HashMap<>();
    info.put("customerId", me.customerId);
    info.put("cerPhoto", "http://oss/cer.jpg");
    String[] saved = new String[1];
    // Submits the certification photo as the steps do; the reply is only awaited.
    new BannerApi().requestWithParams(info, null, new ResultCallback<String>() {
      @Override public void onSuccess(String t) { saved[0] = "ok"; }
      // A failure stores its code, so the wait ends either way.
      @Override public void onFailure(String code, String msg) { saved[0] = code; }
    });
    waitFor(() -> saved[0] != null);
    // With a photo sent but not yet approved, the tap reports that it is under review.
    send.performClick();
    settle();
    TextView review = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
    assertEquals("under review", review.getText().toString());

    Backend.update("users", "customerId", me.customerId, "isCertified", "1"); // the review passes
    // Camera and audio permissions must be granted, or the recorder would not start.
    AVChatActivityTest.grantCallPermissions();
    send.performClick();
    settle();
    // Answers the runtime permission requests the tap raised.
    AVChatActivityTest.answerPermissionPrompts();
    settle();
    // Only after approval and permissions does the tap start the recorder.
    assertEquals(AliVideoRecorderActivity.class.getName(),
        shadowOf(a).getNextStartedActivity().getComponent().getClassName());
  }
}
