/*
 * Covers the "who viewed me" list and a profile's own visitor list. A visit is produced the way a
 * user produces it: someone signs in and opens another person's PersonalHomePagerActivity, which
 * leaves a row in the backend's visits table. The tests wait for that row before switching the
 * session back to the profile's owner. Next they open the list screen, tap rows and check the
 * intents Robolectric recorded. The clear-all path goes through a confirmation dialog and ends on
 * the empty layout's NODATA state.
 */
package com.obsaro.jwrablive.activities.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.home.AccessListActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Who viewed me; opening a visitor, clearing the list. */
public class MyAccessListActivityTest extends AppTestBase {

  /** The binders' click debounce is static; an earlier test can leave it shut (its re-opening post dropped). */


  @Test
  public void visitorIsListedOpensProfileAndClearAllEmptiesIt() throws Exception {
    // Kept so the visitor can open this person's profile after the session has moved to him.
    String me = SignIn.user("13800000921", "secret1").customerId;
    // another man opens my profile, signed in as himself
    String visitor = SignIn.user("13800000922", "secret1").customerId;
    // Opening my profile while signed in as the visitor is what records the visit.
    PersonalHomePagerActivity profile = Robolectric.buildActivity(PersonalHomePagerActivity.class,
        new Intent().putExtra("customerId", me)).setup().get();
    // The visit is written asynchronously, so the test waits for the row before it switches users.
    waitFor(() -> !Backend.rows("visits").isEmpty());
    profile.finish();
    // Back to the profile owner's session, so the list shows who viewed me.
    SignIn.login("13800000921", "secret1");

    MyAccessListActivity a = Robolectric.buildActivity(MyAccessListActivity.class).setup().get();
    ListView list = (ListView) a.findViewById(R.id.lv_access_list);
    waitFor(() -> list.getAdapter().getCount() > 0);
    // Exactly one visitor: opening the profile once leaves one entry.
    assertEquals(1, list.getAdapter().getCount());
    // Row 0 with id 0 is the only visitor.
    list.performItemClick(null, 0, 0);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(PersonalHomePagerActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(visitor, next.getExtras().getString("customerId"));

    // The title bar's right-hand control opens the clear-all confirmation.
    a.findViewById(R.id.titlebar_tv_save).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // the binder's click debounce lets the next click through
    // The confirmation is a DialogFragment found by its tag; pressing its confirm button clears
    // the visits.
    DialogFragment confirm = (DialogFragment) a.getFragmentManager().findFragmentByTag("commonDialogFragment");
    confirm.getDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    EmptyLayout empty = (EmptyLayout) a.findViewById(R.id.empty_access);
    // The empty layout switches to NODATA only after the clear-all request has come back.
    waitFor(() -> empty.getErrorState() == EmptyLayout.NODATA);
    assertTrue(Backend.rows("visits").isEmpty());
    assertEquals(0, list.getAdapter().getCount());
    // The empty layout shows the screen's own no-visitors message.
    assertEquals("没人看过哦",
        ((TextView) empty.findViewById(R.id.tv_error_layout)).getText().toString());
  }

  @Test
  public void whoViewedHerOnHerPageListsHerVisitors() throws Exception {
    SignIn.register("13800000923", "secret1", "0");
    // The test relies on the first users row being the woman just registered.
    String her = (String) Backend.rows("users").get(0).get("customerId");
    PersonalHomePagerActivity page = null;
    // two men and then I open her profile, each signed in as himself
    for (String phone : new String[]{"13800000924", "13800000925", "13800000926"}) {
      SignIn.user(phone, "secret1");
      page = Robolectric.buildActivity(PersonalHomePagerActivity.class,
          new Intent().putExtra("customerId", her)).setup().get();
      // Lets each visit be recorded before the next user signs in.
      settle();
    }
    // The last page opened (as the third phone) is the one whose "who viewed" row is tapped.
    page.findViewById(R.id.rl_who_viewed).performClick();
    // The visitor screen is built from the intent the tap started, so it gets the same extras.
    AccessListActivity visitors = Robolectric.buildActivity(AccessListActivity.class,
        shadowOf(page).getNextStartedActivity()).setup().get();
    settle();
    // Three different viewers opened her profile, so three rows are listed.
    assertEquals(3, ((ListView) visitors.findViewById(R.id.lv_access_list)).getAdapter().getCount());
  }
}
