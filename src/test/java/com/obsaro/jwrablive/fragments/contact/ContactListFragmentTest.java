/*
 * Builds a small follow graph through the app's own relation request and checks the contacts
 * screen. The Login button shows only when signed out. The empty chats page says there are no
 * chats. The friends page lists mutual follows, and the fans page lists everyone who follows the
 * user. follow acts for whoever is signed in, so the order of the SignIn calls decides who follows
 * whom. page finds a relation page among the child fragments of the fragment tagged
 * ContactListFragment.
 */
package com.obsaro.jwrablive.fragments.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.contact.ContactListActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.bean.RelationType;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import okhttp3.Call;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Contacts; friends (mutual follows), following and fans. */
public class ContactListFragmentTest extends AppTestBase {

  /** The signed-in user follows someone through the app's relation request. */
  public static void follow(String target) throws Exception {
    // Blocks until the answer arrives. A failure is turned into an AssertionError inside the
    // listener.
    RelationRequest request = new RelationRequest();
    final BaseUrlBean[] answer = new BaseUrlBean[1];
    request.setResponseListener(new com.obsaro.jwrablive.api.network.ApiClient.ResponseListener<BaseUrlBean>() {
      @Override public void onSuccess(BaseUrlBean b) { answer[0] = b; }
      @Override public void onFailure(Call call, Exception e) { throw new AssertionError(e); }
    });
    request.followCustomer(FolkApplication.tokenCustomerId, target, null);
    waitFor(() -> answer[0] != null);
  }

  /**
   * Throws when no page with that relation type has been created.
   */
  private static ContactRelationFragment page(ContactListActivity a, int relationType) {
    Fragment list = a.getSupportFragmentManager().findFragmentByTag("ContactListFragment");
    for (Fragment f : list.getChildFragmentManager().getFragments()) {
      if (f instanceof ContactRelationFragment && ((ContactRelationFragment) f).relationType == relationType) {
        return (ContactRelationFragment) f;
      }
    }
    throw new AssertionError("no page " + relationType);
  }

  @Test
  public void mutualFollowIsAFriendOneWayFanIsOnlyAFan() throws Exception {
    // signed out, the contacts offer the Login button
    ContactListActivity out = Robolectric.buildActivity(ContactListActivity.class).setup().get();
    assertTrue(out.findViewById(R.id.btn_login).isShown());
    // 931 is the user under test. 932 follows her and she follows back, which makes a friend. 933
    // only follows her, which makes a fan.
    String me = SignIn.user("13800000931", "secret1").customerId;
    String friend = SignIn.user("13800000932", "secret1").customerId;
    follow(me);
    SignIn.user("13800000933", "secret1");
    follow(me);
    // login rather than user, because the account already exists and only needs signing in again.
    SignIn.login("13800000931", "secret1");
    follow(friend);

    ContactListActivity a = Robolectric.buildActivity(ContactListActivity.class).setup().get();
    assertFalse("signed in, no Login button", a.findViewById(R.id.btn_login).isShown());
    // she has no chats yet: the chats page (the only empty_layout here) says so, not "Network error"
    EmptyLayout noChats = (EmptyLayout) a.findViewById(R.id.empty_layout);
    waitFor(() -> noChats.getErrorState() == EmptyLayout.NODATA);
    assertEquals(a.getString(R.string.no_chatlog),
        ((TextView) noChats.findViewById(R.id.tv_error_layout)).getText().toString());
    ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager_contact_list);
    // Each page is turned to before it is looked up: page 1 holds the friends list and page 3 the
    // fans.
    pager.setCurrentItem(1);
    ListView friends = (ListView) page(a, RelationType.FRIENDSLIST).getView().findViewById(R.id.plv_call_log);
    // Waits until there is more than the header and footer rows.
    waitFor(() -> friends.getAdapter().getCount() > 2);
    assertEquals(3, friends.getAdapter().getCount()); // service header, the friend, footer
    FriendBean row = (FriendBean) friends.getAdapter().getItem(1);
    assertEquals(friend, row.customerId);
    // the title counts as the list does: one more than the people listed
    waitFor(() -> ((TextView) a.findViewById(R.id.txt_titlebar_title)).getText().toString()
        .equals(a.getString(R.string.contact_friends) + "(2)"));

    // Row 1 is the friend, after the service header. Clicking it opens her home page with her
    // customerId.
    friends.performItemClick(null, 1, friends.getAdapter().getItemId(1));
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(PersonalHomePagerActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(friend, next.getExtras().getString("customerId"));

    pager.setCurrentItem(3);
    ListView fans = (ListView) page(a, RelationType.FANSLIST).getView().findViewById(R.id.plv_call_log);
    waitFor(() -> fans.getAdapter().getCount() > 2);
    // Header, 932 and 933, then the footer.
    assertEquals(4, fans.getAdapter().getCount());
  }
}
