/*
 * Checks that sending a gift the wallet can't cover on a profile's gift list ends in the recharge
 * prompt. The test first loads the gift catalogue through GiftService and stores it with
 * GiftStore, because GiftShowListActivity reads the cached list instead of requesting it. Only
 * then does it open the screen for the peer. It picks the first gift, confirms, and waits for a
 * dialog whose content is the wallet-short message.
 */
package com.obsaro.jwrablive.activities.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.ConversationActivityTest;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.util.GiftStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A profile's gift list: a gift the wallet can't pay for leads to recharging. */
public class GiftShowListActivityTest extends AppTestBase {

  @Test
  public void aGiftBeyondTheBalanceOffersRecharging() throws Exception {
    // Signs in and returns the peer's id, used as the gift target.
    String peer = ConversationActivityTest.signInWithPeer("1", "0");
    // the gift catalogue as the chat screen caches it
    final List<List<GiftBean>> loaded = new ArrayList<>();
    // A failed load is ignored, so waitFor keeps polling until the catalogue arrives.
    new GiftService().loadGiftList(null, new ResultCallback<List<GiftBean>>() {
      @Override public void onSuccess(List<GiftBean> t) { loaded.add(t); }
      @Override public void onFailure(String code, String msg) { }
    });
    waitFor(() -> !loaded.isEmpty());
    // Must run before the screen opens, since the grid is filled from this cached list.
    new GiftStore().saveGiftList(RuntimeEnvironment.getApplication(), loaded.get(0));

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftShowListActivity.class);
    // The screen reads the target's sex and id from these extras.
    intent.putExtra("sex", "0");
    intent.putExtra("targetId", peer);
    GiftShowListActivity screen = Robolectric.buildActivity(GiftShowListActivity.class, intent).setup().get();
    GridView grid = (GridView) screen.findViewById(R.id.gift_gv);
    // The cached catalogue holds three gifts.
    assertEquals(3, grid.getAdapter().getCount());

    grid.performItemClick(null, 0, 0);
    // Confirms sending the chosen gift.
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    // Polls because the balance check is asynchronous; the null check covers a latest dialog that
    // is not yet the wallet one.
    waitFor(() -> {
      TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content);
      return content != null && screen.getString(R.string.txt_wallet_less).contentEquals(content.getText());
    });
    // The recharge prompt stays open.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}
