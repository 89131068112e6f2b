package com.obsaro.jwrablive.fragments.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.home.DynamicDetailActivityTest;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.ExpandTextView;
import com.obsaro.jwrablive.widgets.wheelview.WheelView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home people feed (main screen, first tab: near-by, hot, new and posts pages). */
public class HomeNearByFeedFragmentTest extends AppTestBase {

  @Test
  public void manSeesWomenNearByAndOpensHerProfile() throws Exception {
    SignIn.register("13800000911", "secret1", "0");
    String her = (String) Backend.rows("users").get(0).get("customerId");
    SignIn.register("13800000912", "secret1", "1"); // another man: the default filter leaves him out
    SignIn.user("13800000913", "secret1");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view_near_feed);
    waitFor(() -> list.getAdapter().getItemCount() > 0);
    list.measure(0, 0);
    list.layout(0, 0, 720, 2000);
    assertEquals(1, list.getAdapter().getItemCount());
    TextView name = (TextView) list.getChildAt(0).findViewById(R.id.txt_near_by_name);
    assertEquals("user" + her, name.getText().toString());

    list.getChildAt(0).performClick();
    Intent next = shadowOf(main).getNextStartedActivity();
    while (next != null && !PersonalHomePagerActivity.class.getName().equals(next.getComponent().getClassName())) {
      next = shadowOf(main).getNextStartedActivity();
    }
    assertEquals(her, next.getStringExtra("customerId"));
  }

  /** The online filter narrows the feed, and "Any" (the English no-limit item) lifts it again. */
  @Test
  public void onlineFilterNarrowsTheFeedAndAnyLiftsIt() throws Exception {
    SignIn.register("13800000921", "secret1", "0");
    SignIn.register("13800000922", "secret1", "0");
    Backend.rows("users").get(1).put("online", "0");
    SignIn.user("13800000923", "secret1");
    PrefsUtil.putString(RuntimeEnvironment.getApplication(), "key_switch_language", "en");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    RecyclerView list = (RecyclerView) main.findViewById(R.id.recycler_view_near_feed);
    waitFor(() -> list.getAdapter().getItemCount() == 2);
    pick(main, main.getString(R.string.txt_online_true));
    waitFor(() -> list.getAdapter().getItemCount() == 1);
    pick(main, main.getString(R.string.txt_job_no_limit));
    waitFor(() -> list.getAdapter().getItemCount() == 2);
  }

  /** With nobody near by, the empty view shows under the filters, which stay in reach. */
  @Test
  public void emptyFeedShowsItsEmptyViewBelowTheFilters() throws Exception {
    SignIn.user("13800000924", "secret1");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    EmptyLayout empty = (EmptyLayout) main.findViewById(R.id.empty_near_feed);
    waitFor(() -> empty.getErrorState() == EmptyLayout.NODATA);
    assertTrue(empty.isShown());
    int[] filter = new int[2];
    int[] emptyAt = new int[2];
    View online = main.findViewById(R.id.filter_item_video);
    online.getLocationOnScreen(filter);
    empty.getLocationOnScreen(emptyAt);
    assertTrue(online.isShown());
    assertTrue("the empty view leaves the filters uncovered", emptyAt[1] >= filter[1] + online.getHeight());
  }

  /** A feed answer that is no JSON (a busy server's error page) shows the network error. */
  @Test
  public void feedAnswerThatIsNoJsonShowsTheNetworkError() throws Exception {
    SignIn.user("13800000925", "secret1");
    answeredFrom(Backend.baseUrl() + "/h5", () -> { // a busy server's error page answers
      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
      EmptyLayout empty = (EmptyLayout) main.findViewById(R.id.empty_near_feed);
      waitFor(() -> empty.getErrorState() == EmptyLayout.NETWORK_ERROR);
    });
  }

  /** Tapping Hot, then New, on the home tab shows each page's list with her in it. */
  @Test
  public void hotAndNewPagesShowTheirLists() throws Exception {
    SignIn.register("13800000931", "secret1", "0");
    String her = "user" + Backend.rows("users").get(0).get("customerId");
    SignIn.user("13800000932", "secret1");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    settle();
    main.findViewById(R.id.txt_new_feed).performClick(); // "Hot"
    settle();
    assertTrue(authors(main, R.id.recycler_view_hot_feed).contains(her));
    main.findViewById(R.id.txt_follow_feed).performClick(); // "New"
    settle();
    assertTrue(authors(main, R.id.recycler_view_new_feed).contains(her));
  }

  /** The list of the page shown (it has room on the screen), laid out whole: its rows' authors. */
  private static List<String> authors(MainActivity main, int listId) {
    RecyclerView list = (RecyclerView) main.findViewById(listId);
    assertTrue(list.isShown());
    assertTrue(list.getHeight() > 0);
    list.measure(0, 0);
    list.layout(0, 0, 720, 4000);
    List<String> out = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView author = (TextView) list.getChildAt(i).findViewById(R.id.txt_feed_author);
      if (author != null) {
        out.add(author.getText().toString());
      }
    }
    return out;
  }

  /**
   * Signed in, the Posts page lists her post with neither a login prompt nor an
   * open comment bar, and her post offers no Delete or Edit.
   */
  @Test
  public void postsPageOfASignedInUserListsOthersPostsWithoutOwnerControls() throws Exception {
    SignIn.user("13800000941", "secret1");
    DynamicDetailActivityTest.publish("sunny day", "");
    SignIn.user("13800000942", "secret1");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    settle();
    main.findViewById(R.id.txt_home_dynamic).performClick();
    settle();
    View page = main.findViewById(R.id.vp_home_dynamic);
    assertFalse(page.findViewById(R.id.view_login).isShown());
    assertFalse(page.findViewById(R.id.btn_login).isShown());
    assertFalse(page.findViewById(R.id.editTextBodyLl).isShown());
    RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view_home_dynamic);
    assertTrue(list.isShown());
    list.measure(0, 0);
    list.layout(0, 0, 720, 2000);
    View post = list.getChildAt(0);
    assertEquals("sunny day",
        ((ExpandTextView) post.findViewById(R.id.txt_dynamic_content)).getText().toString());
    assertFalse(post.findViewById(R.id.txt_dynamic_delete).isShown());
    assertFalse(post.findViewById(R.id.txt_dynamic_update).isShown());
  }

  /** Chat themes answered with an empty body close the loading and say the network failed. */
  @Test
  public void chatThemesAnsweredEmptySayTheNetworkFailed() throws Exception {
    SignIn.user("13800000951", "secret1");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    settle();
    answeredFrom(Backend.baseUrl() + "/openinstall", () -> { // a host that answers with an empty body
      main.findViewById(R.id.filter_item_chat_theme).findViewById(R.id.txt_filter_item_value).performClick();
      settle();
    });
    assertEquals(main.getString(R.string.toast_net_error_txt), ShadowToast.getTextOfLatestToast());
  }

  /** Opens the online filter's picker, turns its wheel to the option and confirms. */
  private static void pick(MainActivity main, String option) throws Exception {
    settle();
    main.findViewById(R.id.filter_item_video).findViewById(R.id.txt_filter_item_value).performClick();
    ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    ViewGroup bar = (ViewGroup) root.getChildAt(0);
    WheelView wheel = (WheelView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
    wheel.setCurrentItem(option.equals(main.getString(R.string.txt_online_true)) ? 1 : 0);
    bar.getChildAt(2).performClick();
  }
}
