/*
 * Checks the blacklist screen against a live backend. Each test registers people, signs in as a
 * third person and blocks (and in one test also follows) them through RelationRequest, waiting
 * until every reply has arrived. Only then does it build BlackListActivity, so the list loads with
 * those relations already stored. The list's row 0 is a search header and the blocked people start
 * at row 1; the tests tap rows by those positions and read the intent Robolectric recorded.
 */
package com.obsaro.jwrablive.activities.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.request.RelationRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import okhttp3.Call;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The blacklist lists whom I blocked (and only them) and opens their profile. */
public class BlackListActivityTest extends AppTestBase {

  @Test
  public void blockedPersonIsListedFollowedOneIsNot() throws Exception {
    // The test relies on the first users row being the person just registered, so each
    // registration is read back before the next one.
    SignIn.register("13800000951", "secret1", "0");
    String blocked = (String) Backend.rows("users").get(0).get("customerId");
    SignIn.register("13800000952", "secret1", "0");
    String followed = (String) Backend.rows("users").get(0).get("customerId");
    // The signed-in person sets FolkApplication.tokenCustomerId, which the block and follow calls
    // below act on.
    SignIn.user("13800000953", "secret1");
    RelationRequest request = new RelationRequest();
    // Both requests share one listener, so the success count reaches 2 only when the block and the
    // follow have both been answered.
    final int[] answers = new int[1];
    request.setResponseListener(new com.obsaro.jwrablive.api.network.ApiClient.ResponseListener<BaseUrlBean>() {
      @Override public void onSuccess(BaseUrlBean b) { answers[0]++; }
      // A failed relation call fails the test at once instead of leaving waitFor to spin.
      @Override public void onFailure(Call call, Exception e) { throw new AssertionError(e); }
    });
    request.blockCustomer(FolkApplication.tokenCustomerId, blocked, null);
    request.followCustomer(FolkApplication.tokenCustomerId, followed, null);
    waitFor(() -> answers[0] == 2);

    BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
    ListView list = ((PullToRefreshListView) a.findViewById(R.id.plv_new_publish)).getRefreshableView();
    // The count includes the search header, so more than 1 means at least one person has loaded.
    waitFor(() -> list.getAdapter().getCount() > 1);
    assertEquals(2, list.getAdapter().getCount()); // the search header and the blocked person
    assertEquals(blocked, ((FriendBean) list.getAdapter().getItem(1)).customerId);

    // Position 1 is the first person under the header; the click goes through the list's
    // item-click path as a real tap would.
    list.performItemClick(null, 1, list.getAdapter().getItemId(1));
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(PersonalHomePagerActivity.class.getName(), next.getComponent().getClassName());
    // The profile is opened for the blocked person's id, not for the signed-in user.
    assertEquals(blocked, next.getStringExtra("customerId"));
  }

  @Test
  public void tappingTheSearchRowKeepsTheList() throws Exception {
    SignIn.register("13800000954", "secret1", "0");
    String blocked = (String) Backend.rows("users").get(0).get("customerId");
    SignIn.user("13800000955", "secret1");
    // Set by the listener below; waitFor polls it until the block reply arrives.
    final boolean[] done = new boolean[1];
    RelationRequest request = new RelationRequest();
    request.setResponseListener(new com.obsaro.jwrablive.api.network.ApiClient.ResponseListener<BaseUrlBean>() {
      @Override public void onSuccess(BaseUrlBean b) { done[0] = true; }
      @Override public void onFailure(Call call, Exception e) { throw new AssertionError(e); }
    });
    request.blockCustomer(FolkApplication.tokenCustomerId, blocked, null);
    // The block must be stored before the screen opens, or the list would load without that
    // person.
    waitFor(() -> done[0]);

    BlackListActivity a = Robolectric.buildActivity(BlackListActivity.class).setup().get();
    ListView list = ((PullToRefreshListView) a.findViewById(R.id.plv_new_publish)).getRefreshableView();
    waitFor(() -> list.getAdapter().getCount() > 1);
    list.performItemClick(null, 0, list.getAdapter().getItemId(0)); // the search header row
    // A null next activity means the header tap started nothing.
    assertEquals(null, shadowOf(a).getNextStartedActivity());
  }
}
