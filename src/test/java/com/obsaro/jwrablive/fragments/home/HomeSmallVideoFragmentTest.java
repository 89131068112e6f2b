/*
 * Hosts HomeSmallVideoFragment in a bare AppCompatActivity with the app theme, fakes a connected
 * WiFi network, and drives it against the local Backend. postVideo publishes through
 * ResourceSubmitter and polls the dynamics table for the new row's id. showVideos and tab wait
 * until an adapter holds data, then lay the list out at 720x2000 so its rows exist as child views.
 * Clicks are checked through the intents the host starts and the dialog fragments the player adds
 * under the "comment" and "reward" tags. Paging tests let page one load 20 of 25 rows, make page
 * two fail, then check the retry or a late answer brings all 25.
 */
package com.obsaro.jwrablive.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.home.VideoPlayerActivity;
import com.obsaro.jwrablive.adapter.RewardAdapter;
import com.obsaro.jwrablive.adapter.SmallVideoAdapter;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.SmallVideoBean;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.VideoCommentDialogFragment;
import com.obsaro.jwrablive.service2.dynamic.ResourceSubmitter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Watch the small videos, pay notice, comment and see the rewarders. The page is shown in
 * a plain activity, as MainDynamicFragment (its only holder) is hosted by no screen.
 */
public class HomeSmallVideoFragmentTest extends AppTestBase {

  /** The signed-in user posts a video dynamic as SendDynamicActivity does; returns its id. */
  static String postVideo(String title) throws Exception {
    // Counting first lets the wait below end only when a new dynamics row has appeared, since
    // publishing is asynchronous.
    int before = Backend.rows("dynamics").size();
    // The publisher is FolkApplication.ub.customerId, so the caller must sign in first. A failure
    // answer throws an AssertionError from the callback.
    new ResourceSubmitter().publishDynamic("1", FolkApplication.ub.customerId, title,
        "http://cdn.test/cover.jpg", "http://cdn.test/rab-video/v.mp4", null,
        new com.obsaro.jwrablive.api.ResultCallback<String>() {
          @Override public void onSuccess(String result) { }
          @Override public void onFailure(String code, String msg) { throw new AssertionError(msg); }
        });
    waitFor(() -> Backend.rows("dynamics").size() > before);
    // The first row whose actionTitle equals the title wins, so callers use distinct titles where
    // the id matters.
    for (Map<String, Object> d : Backend.rows("dynamics")) {
      if (title.equals(d.get("actionTitle"))) return (String) d.get("actionId");
    }
    throw new AssertionError("not posted: " + title);
  }

  /** Opens the small-video tab and taps the first video, the signed-in user's own, which plays at once. */
  private VideoPlayerActivity playMyVideo() throws Exception {
    AppCompatActivity host = host();
    RecyclerView videos = showVideos(host);
    // Every pending started intent is drained, so the one read after the click is the player's.
    while (shadowOf(host).getNextStartedActivity() != null) { } // Dexter's permission screen
    videos.getChildAt(0).performClick();
    settle();
    // The player is built from the exact intent the click started, so its videolist and position
    // extras are the real ones.
    return Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
  }

  /** Scrolls the video list to its last row and lets that row bind. */
  private static void showLastRow(RecyclerView list) {
    // After the scroll, layout makes the list bind the last position, and idling runs main-thread
    // work the bind posted, such as the load-more request.
    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    list.layout(0, 0, 720, 2000);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Shows the small-video page as on a phone on WiFi; returns its first tab's list. */
  static RecyclerView showVideos(AppCompatActivity host) throws Exception {
    ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // The shadow ConnectivityManager then reports a connected network of type TYPE_WIFI to any
    // code that asks for the active network.
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    // commitNow adds the fragment synchronously, so its view hierarchy is in the activity when the
    // next line looks for it.
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, HomeSmallVideoFragment.newInstance("0", "")).commitNow();
    waitFor(() -> host.findViewById(R.id.recycler_view_home_video) != null);
    RecyclerView list = (RecyclerView) host.findViewById(R.id.recycler_view_home_video);
    waitFor(() -> !((SmallVideoAdapter) list.getAdapter()).getData().isEmpty());
    // Without a measured and laid-out size, the RecyclerView creates no children, and
    // getChildAt(0) would return null.
    list.measure(0, 0);
    list.layout(0, 0, 720, 2000);
    return list;
  }

  static AppCompatActivity host() {
    ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
    // The theme is set before setup, because AppCompatActivity refuses to create its views without
    // an AppCompat theme.
    c.get().setTheme(R.style.AppTheme);
    return c.setup().get();
  }

  @Test
  @SuppressWarnings("unchecked")
  public void paysNoticeThenPlaysCommentsAndListsRewarders() throws Exception {
    SignIn.register("13800002201", "abc123", "0");
    // Logging in as her makes her the signed-in user that postVideo publishes for.
    String her = SignIn.login("13800002201", "abc123").customerId;
    String video = postVideo("her clip");
    String me = SignIn.user("13800002202", "abc123").customerId;
    // A gift from me to her gives the reward list a row whose customerId is mine.
    Map<String, Object> gift = new HashMap<>();
    gift.put("payCustomerId", me);
    gift.put("gainCustomerId", her);
    gift.put("giftId", "1");
    gift.put("time", "1");
    Backend.addRow("giftLog", gift);

    AppCompatActivity host = host();
    RecyclerView list = showVideos(host);
    assertEquals(1, ((SmallVideoAdapter) list.getAdapter()).getData().size());
    while (shadowOf(host).getNextStartedActivity() != null) { } // Dexter's permission screen
    list.getChildAt(0).performClick();
    settle();
    // her video is unpaid: the pay notice asks first, nothing plays yet
    assertNull(shadowOf(host).getNextStartedActivity());
    // The pay notice is a platform fragment, looked up in getFragmentManager() rather than the
    // support manager, under an empty tag.
    Fragment notice = host.getFragmentManager().findFragmentByTag("");
    assertTrue(notice instanceof CommonDialogFragment);
    notice.getView().findViewById(R.id.btn_common_dialog_confirm).performClick();
    Intent play = shadowOf(host).getNextStartedActivity();
    assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
    // The player receives the whole list plus an index, so the shown video is the list entry at
    // "position" (-1 if missing).
    SmallVideoBean shown = ((ArrayList<SmallVideoBean>) play.getSerializableExtra("videolist"))
        .get(play.getIntExtra("position", -1));
    assertEquals(video, shown.id);

    VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
    player.findViewById(R.id.txt_video_player_comment).performClick();
    waitFor(() -> player.getFragmentManager().findFragmentByTag("comment") != null);
    VideoCommentDialogFragment comments =
        (VideoCommentDialogFragment) player.getFragmentManager().findFragmentByTag("comment");
    ((EditText) comments.getView().findViewById(R.id.edit_dialog_comment)).setText("nice");
    comments.getView().findViewById(R.id.txt_submit_comment).performClick();
    waitFor(() -> !Backend.rows("comments").isEmpty());
    Map<String, Object> c = Backend.rows("comments").get(0);
    assertEquals(video, c.get("actionId"));
    assertEquals("nice", c.get("commentContent"));
    assertEquals(me, c.get("customerId"));

    // Settling lets the comment request's callbacks finish before the reward dialog is opened.
    settle();
    player.findViewById(R.id.txt_video_player_reward).performClick();
    waitFor(() -> player.getFragmentManager().findFragmentByTag("reward") != null);
    RewardAdapter rewarders = (RewardAdapter) ((RecyclerView) player.getFragmentManager()
        .findFragmentByTag("reward").getView().findViewById(R.id.rv_dialog_comment)).getAdapter();
    waitFor(() -> !rewarders.getData().isEmpty());
    assertEquals(me, rewarders.getData().get(0).customerId);
  }

  @Test
  public void aCommentAfterAReplyIsPostedAsANewComment() throws Exception {
    SignIn.user("13800002207", "abc123");
    String video = postVideo("mine");
    VideoPlayerActivity player = playMyVideo();
    player.findViewById(R.id.txt_video_player_comment).performClick();
    waitFor(() -> player.getFragmentManager().findFragmentByTag("comment") != null);
    android.view.View dialog = player.getFragmentManager().findFragmentByTag("comment").getView();
    EditText edit = (EditText) dialog.findViewById(R.id.edit_dialog_comment);
    RecyclerView list = (RecyclerView) dialog.findViewById(R.id.rv_dialog_comment);
    edit.setText("nice");
    dialog.findViewById(R.id.txt_submit_comment).performClick();
    // Waiting on both the dialog list and the backend ensures the row exists to tap and the first
    // comment is stored.
    waitFor(() -> list.getAdapter().getItemCount() > 0 && Backend.rows("comments").size() == 1);
    list.measure(0, 0);
    list.layout(0, 0, 720, 2000);
    // The tap on a comment row is what makes the next submission a reply to it.
    list.findViewHolderForAdapterPosition(0).itemView.performClick(); // reply to it
    edit.setText("thanks");
    dialog.findViewById(R.id.txt_submit_comment).performClick();
    waitFor(() -> Backend.rows("comments").size() == 2);
    settle();
    edit.setText("again");
    // This is the first submission after the reply went out, so it checks that reply mode does not
    // carry over.
    dialog.findViewById(R.id.txt_submit_comment).performClick();
    waitFor(() -> Backend.rows("comments").size() == 3);
    Map<String, Object> again = Backend.rows("comments").stream()
        .filter(c -> "again".equals(c.get("commentContent"))).findFirst().get();
    assertEquals("0", again.get("commentType")); // a comment of its own, not a reply to "nice"
    assertEquals(video, again.get("actionId"));
  }

  @Test
  public void rewardersPageThatFailedLoadsWhenRetried() throws Exception {
    String me = SignIn.user("13800002205", "abc123").customerId;
    postVideo("mine");
    // 25 gifts against a first page of 20 rows (awaited below) means a second page of 5 is needed.
    for (int i = 0; i < 25; i++) {
      Map<String, Object> gift = new HashMap<>();
      gift.put("payCustomerId", me);
      gift.put("gainCustomerId", me);
      gift.put("giftId", "1");
      // Each gift gets a distinct time value from "0" to "24".
      gift.put("time", "" + i);
      Backend.addRow("giftLog", gift);
    }
    VideoPlayerActivity player = playMyVideo();
    player.findViewById(R.id.txt_video_player_reward).performClick();
    waitFor(() -> player.getFragmentManager().findFragmentByTag("reward") != null);
    RecyclerView list = (RecyclerView) player.getFragmentManager().findFragmentByTag("reward")
        .getView().findViewById(R.id.rv_dialog_comment);
    RewardAdapter rewarders = (RewardAdapter) list.getAdapter();
    waitFor(() -> rewarders.getData().size() == 20);

    answeredFrom("http://127.0.0.1:1", () -> { // the network is down while page 2 is asked for
      list.scrollToPosition(rewarders.getItemCount() - 1);
      settle();
    });
    // Outside the block, the last row is tapped to retry; requests reach the real backend again,
    // and the remaining 5 rows arrive.
    list.findViewHolderForAdapterPosition(rewarders.getItemCount() - 1).itemView.performClick();
    waitFor(() -> rewarders.getData().size() == 25);
  }

  @Test
  public void videosPageThatFailedLoadsWhenRetried() throws Exception {
    SignIn.user("13800002206", "abc123");
    for (int i = 0; i < 25; i++) postVideo("clip " + i);
    AppCompatActivity host = host();
    RecyclerView list = showVideos(host);
    SmallVideoAdapter videos = (SmallVideoAdapter) list.getAdapter();
    // 25 published videos against a first page of 20 leave 5 for page two.
    assertEquals(20, videos.getData().size());

    answeredFrom("http://127.0.0.1:1", () -> { // the network is down while page 2 is asked for
      showLastRow(list); // it asks for more, which waits its delay
      // Load-more is posted with LOAD_MORE_DELAY, so the fake clock must pass that delay for the
      // request to go out while the network is still down.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.LOAD_MORE_DELAY));
      settle();
    });
    list.findViewHolderForAdapterPosition(videos.getItemCount() - 1).itemView.performClick(); // "tap to retry"
    list.measure(0, 0);
    list.layout(0, 0, 720, 2000);
    // The retry is also deferred: idle, then another LOAD_MORE_DELAY, fire the second attempt
    // before polling for 25.
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.LOAD_MORE_DELAY));
    waitFor(() -> videos.getData().size() == 25);
  }

  @Test
  public void videosPageAskedForAsThePageIsLeftLandsWithoutItsViews() throws Exception {
    SignIn.user("13800002207", "abc123");
    for (int i = 0; i < 25; i++) postVideo("clip " + i);
    AppCompatActivity host = host();
    RecyclerView list = showVideos(host);
    SmallVideoAdapter videos = (SmallVideoAdapter) list.getAdapter();
    showLastRow(list); // it asks for more, which waits its delay
    // Detaching destroys the host fragment's views but keeps the fragment, while the delayed
    // load-more is still pending.
    host.getSupportFragmentManager().beginTransaction() // the user leaves: the tabs' views go
        .detach(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
    // The delayed request now fires with no views attached.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConfig.LOAD_MORE_DELAY));
    settle();
    // The late page is still appended to the adapter's data, bringing it to 25.
    assertEquals(25, videos.getData().size());
  }

  /** The list of the tab whose type is videoType, once loaded. */
  static RecyclerView tab(AppCompatActivity host, String videoType) throws Exception {
    // The tabs are child fragments of the page fragment added first, and each is matched by its
    // "param1" argument.
    for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()
        .get(0).getChildFragmentManager().getFragments()) {
      if (videoType.equals(f.getArguments().getString("param1"))) {
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycler_view_home_video);
        waitFor(() -> !((SmallVideoAdapter) list.getAdapter()).getData().isEmpty());
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        return list;
      }
    }
    throw new AssertionError("no tab " + videoType);
  }

  /** Taps a video that plays at once: the player opens at its position. */
  static void tap(AppCompatActivity host, RecyclerView list, int position) throws Exception {
    // The player's intent must be the next one started, so callers drain earlier intents first.
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    settle();
    Intent play = shadowOf(host).getNextStartedActivity();
    assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(position, play.getIntExtra("position", -1));
  }

  @Test
  public void nearbyTabAsksToPayOnceAndOwnVideosPlayStraightAway() throws Exception {
    SignIn.register("13800002203", "abc123", "0");
    SignIn.login("13800002203", "abc123");
    postVideo("one");
    postVideo("two");
    SignIn.user("13800002204", "abc123");
    String mine = postVideo("mine");
    AppCompatActivity host = host();
    showVideos(host);
    ((android.support.v4.view.ViewPager) host.findViewById(R.id.vp_home_video)).setCurrentItem(1);
    // The second pager page is shown first, so its tab has a view to look up.
    RecyclerView nearby = tab(host, "2");
    List<SmallVideoBean> videos = ((SmallVideoAdapter) nearby.getAdapter()).getData();
    assertEquals(3, videos.size());
    while (shadowOf(host).getNextStartedActivity() != null) { } // Dexter's permission screen

    // With three videos, first is the lowest index other than own, and second is the one left. For
    // own=1, first=0 and second=3-1-0=2; for own=0, first=1 and second=2.
    int own = 0;
    while (!mine.equals(videos.get(own).id)) own++;
    int first = own == 0 ? 1 : 0;
    int second = 3 - own - first;
    tap(host, nearby, own); // my own video plays without a word
    // No pay notice was added for the signed-in user's own video.
    assertNull(host.getFragmentManager().findFragmentByTag(""));

    nearby.findViewHolderForAdapterPosition(first).itemView.performClick(); // hers asks to pay first
    settle();
    assertNull(shadowOf(host).getNextStartedActivity());
    host.getFragmentManager().findFragmentByTag("").getView()
        .findViewById(R.id.btn_common_dialog_confirm).performClick();
    // Confirming the notice starts the player at the video that was tapped.
    assertEquals(first, shadowOf(host).getNextStartedActivity().getIntExtra("position", -1));
    settle();

    tap(host, nearby, second); // once confirmed on this tab, her other video plays straight away
    // Her second video opens with no notice after one confirmation on this tab.
    assertNull(host.getFragmentManager().findFragmentByTag(""));
  }
}
