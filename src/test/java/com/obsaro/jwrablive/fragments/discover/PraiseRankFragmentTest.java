/*
 * Builds an invite tree on the test backend and checks the recommendation ranking screen. Two
 * inviters sign up, then three more users bind invite codes: two to the first inviter and one to
 * the second. The second inviter then logs in and opens RecommendAwardActivity. The ranking list
 * must order inviters by invitee count, and the header must show the viewer's own rank and invitee
 * count.
 */
package com.obsaro.jwrablive.fragments.discover;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.activities.discover.RecommendAwardActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.bean.ShareTopBean;
import com.obsaro.jwrablive.net.request2.InviteCodeRequest;
import okhttp3.Call;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The recommendation ranking ranks inviters and shows my own rank and counts. */
public class PraiseRankFragmentTest extends AppTestBase {

  /** The signed-in user binds an invite code through the app's request. */
  private static void bind(String code) throws Exception {
    InviteCodeRequest request = new InviteCodeRequest();
    // One-slot array so the anonymous listener can record either the reply or a failure text; the
    // wait below ends once the slot is filled, on success and failure alike, so a failed bind does
    // not hang the test.
    final String[] answer = new String[1];
    request.setListener(new com.obsaro.jwrablive.api.network.ApiClient.ResponseListener<String>() {
      @Override public void onSuccess(String s) { answer[0] = s; }
      @Override public void onFailure(Call call, Exception e) { answer[0] = "failed " + e; }
    });
    // Binds as the current tokenCustomerId, so the binding user is whoever signed in just before
    // this call; each bind must directly follow that user's SignIn call.
    request.bindInviteCode(FolkApplication.tokenCustomerId, code, null);
    waitFor(() -> answer[0] != null);
  }

  @Test
  public void inviterWithMostInviteesRanksFirst() throws Exception {
    String me = SignIn.user("13800000961", "secret1").customerId;
    // The code is read from the first users row right after each sign-up and is used as that
    // user's invite code.
    String myCode = (String) Backend.rows("users").get(0).get("code");
    String other = SignIn.user("13800000962", "secret1").customerId;
    String otherCode = (String) Backend.rows("users").get(0).get("code");
    SignIn.user("13800000963", "secret1");
    bind(myCode);
    SignIn.user("13800000964", "secret1");
    bind(myCode);
    SignIn.user("13800000965", "secret1");
    bind(otherCode);
    // The viewer is the second inviter, with 1 invitee against the first inviter's 2, so the
    // expected rank is "2" and the count "1".
    SignIn.login("13800000962", "secret1");

    RecommendAwardActivity a = Robolectric.buildActivity(RecommendAwardActivity.class).setup().get();
    ListView list = (ListView) a.findViewById(R.id.lv_rank_praise);
    // Waiting for more than one row avoids asserting on a partly loaded list; exactly 2 rows are
    // then expected, since only the two inviters have invitees.
    waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
    assertEquals(2, list.getAdapter().getCount());
    assertEquals(me, ((ShareTopBean) list.getAdapter().getItem(0)).customerId);
    assertEquals(other, ((ShareTopBean) list.getAdapter().getItem(1)).customerId);
    assertEquals("2", ((TextView) a.findViewById(R.id.txt_my_current_rank)).getText().toString());
    assertEquals("1", ((TextView) a.findViewById(R.id.txt_person_count)).getText().toString());
  }
}
