/*
 * Tests the chat screen against the IM client used in tests. signInWithPeer() prepares a peer plus
 * a signed-in user logged into IM, and open() launches the chat for a target id. The tests read
 * the activity's messages list and the ChatView adapter. A sent text lands in messages as an
 * outgoing message, NIMClient.deliver injects an incoming one, and a second screen for the same
 * peer reloads both from history. Other test classes reuse these helpers to set up people and
 * chats.
 */
package com.obsaro.jwrablive.activities.jchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.SignIn;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.AutoLoginHelper;
import com.obsaro.jwrablive.widgets.ChatView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Chatting with a person over IM. */
public class ConversationActivityTest extends AppTestBase {

  /** Registers the peer, signs in as me and into IM as MainActivity does; returns the peer's id. */
  public static String signInWithPeer(String mySex, String peerSex) throws Exception {
    // The peer is registered and logged in only to learn its id. Registering and logging in as me
    // afterwards leaves me as the current user.
    SignIn.register("13900000002", "abc123", peerSex);
    String peer = SignIn.login("13900000002", "abc123").customerId;
    SignIn.register("13900000001", "abc123", mySex);
    SignIn.login("13900000001", "abc123");
    // Clearing the saved login makes AutoLoginHelper sign into IM afresh as me instead of keeping
    // an earlier session.
    AutoLoginHelper.clearLogin();
    new AutoLoginHelper(RuntimeEnvironment.getApplication()).login();
    return peer;
  }

  public static ActivityController<ConversationActivity> open(String peer) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class);
    // target_id carries the peer's customer id.
    intent.putExtra("target_id", peer);
    return Robolectric.buildActivity(ConversationActivity.class, intent).setup();
  }

  public static List<IMMessage> messages(ConversationActivity activity) {
    return activity.messages;
  }

  static List<String> shownTexts(ConversationActivity activity) {
    ListAdapter adapter = ((ChatView) activity.findViewById(R.id.chat_root)).getListView().getAdapter();
    List<String> out = new ArrayList<>();
    // Only IMMessage items are collected; any other adapter entries are skipped.
    for (int i = 0; i < adapter.getCount(); i++) {
      Object item = adapter.getItem(i);
      if (item instanceof IMMessage) out.add(((IMMessage) item).getContent());
    }
    return out;
  }

  @Test
  public void sendsReceivesAndReloadsHistory() throws Exception {
    String peer = signInWithPeer("0", "1");
    ConversationActivity activity = open(peer).get();
    ChatView chat = (ChatView) activity.findViewById(R.id.chat_root);

    chat.getInputView().setText("hello");
    activity.findViewById(R.id.jmui_send_msg_btn).performClick();
    // Sending is asynchronous, so wait until the outgoing message is recorded.
    waitFor(() -> activity.messages.size() == 1);
    assertEquals(MsgDirectionEnum.Out, activity.messages.get(0).getDirect());

    // Delivers a text from the peer addressed to my id, as if it had arrived over IM.
    NIMClient.deliver(peer, MessageBuilder.createTextMessage(FolkApplication.tokenCustomerId,
        SessionTypeEnum.P2P, "hi there"));
    waitFor(() -> activity.messages.size() == 2);
    assertEquals("hi there", activity.messages.get(1).getContent());

    // A new screen for the same peer must rebuild both messages from history, oldest first.
    ConversationActivity again = open(peer).get();
    waitFor(() -> again.messages.size() == 2);
    assertEquals("hello", again.messages.get(0).getContent());
    assertTrue(shownTexts(again).contains("hi there"));
  }

  /** Sends a text from the chat screen and lets the wallet check answer. */
  private static void send(ConversationActivity activity, String text) throws Exception {
    // Resetting toasts first keeps an earlier toast from ending the wait below too soon.
    ShadowToast.reset();
    ((ChatView) activity.findViewById(R.id.chat_root)).getInputView().setText(text);
    activity.findViewById(R.id.jmui_send_msg_btn).performClick();
    // Either outcome ends the wait: a recorded message or a refusal toast.
    waitFor(() -> !activity.messages.isEmpty() || ShadowToast.getTextOfLatestToast() != null);
  }

  @Test
  public void aManWithoutCoinsCannotWriteToAWomanButToCustomerService() throws Exception {
    String peer = signInWithPeer("1", "0");
    ConversationActivity toWoman = open(peer).get();
    send(toWoman, "hello");
    assertEquals(toWoman.getString(R.string.lb_not_enough), ShadowToast.getTextOfLatestToast());
    assertTrue(toWoman.messages.isEmpty());

    // The first customer service id from resources is not held to the coin check.
    String service = toWoman.getResources().getStringArray(R.array.customer_service)[0];
    ConversationActivity toService = open(service).get();
    send(toService, "help");
    assertEquals("help", toService.messages.get(0).getContent());
  }
}
