/*
 * Sends a gift from the chat screen and checks that the money moved in the backend's users table
 * and that the gift message joined the conversation. It relies on ConversationActivityTest to sign
 * in with a peer and open the chat, and on AVChatActivityTest to fund the sender. balance is
 * public so other tests can read a user's funds.
 */
package com.obsaro.jwrablive.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.avchat.AVChatActivityTest;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivityTest;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import com.obsaro.jwrablive.util.im.extension.GiftAttachment;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Sending a gift from the chat. */
public class GiftFullScreenDialogFragmentTest extends AppTestBase {

  /**
   * A user's funds are rechargeBal plus gainsBal. Each is turned into text first, so numeric and
   * string values both parse. A missing customer fails the test.
   */
  public static double balance(String customerId) {
    for (Map<String, Object> u : Backend.rows("users")) {
      if (customerId.equals(u.get("customerId"))) {
        return Double.parseDouble(u.get("rechargeBal") + "") + Double.parseDouble(u.get("gainsBal") + "");
      }
    }
    throw new AssertionError("no user " + customerId);
  }

  @Test
  public void sendsAGiftFromTheBackendsListAndPaysForIt() throws Exception {
    String peer = ConversationActivityTest.signInWithPeer("1", "0");
    AVChatActivityTest.giveCoins(1); // 70 coins
    ConversationActivity chat = ConversationActivityTest.open(peer).get();

    chat.findViewById(R.id.iv_gift_show).performClick();
    // The gift sheet is added under an empty tag, which is how it is found here.
    waitFor(() -> chat.getFragmentManager().findFragmentByTag("") instanceof GiftFullScreenDialogFragment);
    GiftFullScreenDialogFragment gifts =
        (GiftFullScreenDialogFragment) chat.getFragmentManager().findFragmentByTag("");
    RecyclerView grid = (RecyclerView) gifts.getDialog().findViewById(R.id.rcv_gift_show);
    // The three gifts come from the backend, so the grid is filled only after that answer arrives.
    waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);

    // Picks the third gift and confirms. The sender goes from 70 to 20, so that gift costs 50, and
    // the peer's funds end at 50.
    gifts.onItemClick(2);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_confirm).performClick();
    waitFor(() -> balance(FolkApplication.tokenCustomerId) == 20);
    assertEquals(50, balance(peer), 0);
    List<IMMessage> sent = ConversationActivityTest.messages(chat);
    // The gift message is the last one in the chat list.
    assertTrue(sent.get(sent.size() - 1).getAttachment() instanceof GiftAttachment);
  }
}
