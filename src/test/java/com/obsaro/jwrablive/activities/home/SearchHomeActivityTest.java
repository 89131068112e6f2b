/*
 * Exercises the people search, opened with searchType 5. It searches as the text changes, by id by
 * default and by name after its toggle. Results fill search_rec_list, and an empty tip replaces
 * the result container when nothing matches. A second test starts MainActivity and follows its
 * title bar filter word to the condition screen. People are registered first and the searcher
 * signs in last, since searches run as the signed-in user.
 */
package com.obsaro.jwrablive.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.FriendBean;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Search people from the home title bar, by id and by name; its filter entry. */
public class SearchHomeActivityTest extends AppTestBase {

  /** The binders' click debounce is static; an earlier test can leave it shut (its re-opening post dropped). */


  @Test
  public void searchByIdFindsPersonOpensProfileAndByNameFindsNobodyElse() throws Exception {
    SignIn.register("13800000941", "secret1", "0");
    // She is the only user so far, so row 0 is hers.
    String her = (String) Backend.rows("users").get(0).get("customerId");
    SignIn.user("13800000942", "secret1");

    SearchHomeActivity a = Robolectric.buildActivity(SearchHomeActivity.class,
        new Intent().putExtra("searchType", 5)).setup().get();
    TextView empty = (TextView) a.findViewById(R.id.tv_empty_tips);
    assertFalse(empty.isShown());
    EditText search = (EditText) a.findViewById(R.id.et_search);
    ListView results = (ListView) a.findViewById(R.id.search_rec_list);
    View clear = a.findViewById(R.id.txt_titlebar_clear);
    assertFalse(clear.isShown()); // shown only while there is text
    // Setting the text alone starts the search; no button is tapped.
    search.setText(her);
    assertTrue(clear.isShown());
    waitFor(() -> results.getAdapter().getCount() > 0);
    assertEquals(1, results.getAdapter().getCount());
    assertEquals(her, ((FriendBean) results.getAdapter().getItem(0)).customerId);
    assertEquals(View.VISIBLE, a.findViewById(R.id.result_container).getVisibility());

    // A result row opens that person's profile with her id.
    results.performItemClick(null, 0, 0);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(PersonalHomePagerActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(her, next.getStringExtra("customerId"));

    // by name: a name nobody has shows the empty tip
    a.findViewById(R.id.select_btn_name).performClick();
    // Idling runs what the mode toggle posted before the new text is typed.
    shadowOf(Looper.getMainLooper()).idle();
    search.setText("nobody");
    waitFor(() -> empty.getVisibility() == View.VISIBLE);
    assertEquals(a.getString(R.string.toast_no_feed_data_txt), empty.getText().toString());
    assertEquals(View.GONE, a.findViewById(R.id.result_container).getVisibility());

    search.setText("user"); // both of us match the name; I am not listed
    waitFor(() -> results.getAdapter().getCount() > 0);
    assertEquals(1, results.getAdapter().getCount());
    assertEquals(her, ((FriendBean) results.getAdapter().getItem(0)).customerId);
  }

  /** The home title bar's filter entry shows its word and, tapped, opens the filter screen. */
  @Test
  public void homeTitleBarFilterEntryOpensTheFilterScreen() throws Exception {
    SignIn.user("13800000943", "secret1");
    // settle() lets the home screen's pages load before the title bar is read.
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    settle();
    TextView filter = (TextView) main.findViewById(R.id.txt_titlebar_select);
    assertEquals(main.getString(R.string.txt_accurate_filter), filter.getText().toString());
    assertTrue(filter.isShown() && filter.getWidth() > 0);
    filter.performClick();
    // MainActivity may start other screens as well, so started intents are popped until the filter
    // screen turns up. Running out leaves null, which fails the assertion below.
    Intent next = shadowOf(main).getNextStartedActivity();
    while (next != null && !SelectFeedConditionActivity.class.getName().equals(next.getComponent().getClassName())) {
      next = shadowOf(main).getNextStartedActivity();
    }
    assertNotNull(next);
  }
}
