/*
 * Seeds one chat message from a peer and one call record, then opens the message tab of
 * MainActivity. It checks that the chat list has exactly one row and the call log is non-empty
 * under its banner text. It also checks that tapping the chat starts ConversationActivity for that
 * peer. Both the message and the call are seeded before the screen is built, so its first load
 * sees them.
 */
package com.obsaro.jwrablive.fragments.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.obsaro.jwrablive.AppTestBase;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.activities.jchat.ConversationActivityTest;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.backend.Backend;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The message centre lists chats and the call log. */
public class MessageFragmentTest extends AppTestBase {

  @Test
  public void listsChatsAndCallsAndOpensAChat() throws Exception {
    String peer = ConversationActivityTest.signInWithPeer("0", "1");
    // Delivers a text message from the peer into the signed-in user's P2P session, giving the chat
    // list its single conversation.
    NIMClient.deliver(peer, MessageBuilder.createTextMessage(FolkApplication.tokenCustomerId,
        SessionTypeEnum.P2P, "hello"));
    Map<String, Object> call = new LinkedHashMap<>();
    call.put("tradeId", "1");
    call.put("callId", "1");
    call.put("fromId", peer);
    call.put("toId", FolkApplication.tokenCustomerId);
    call.put("type", "1");
    // The start time is the current time in milliseconds, stored as a string like the other call
    // fields.
    call.put("startTime", String.valueOf(System.currentTimeMillis()));
    call.put("callStatus", "1");
    call.put("duration", "60");
    Backend.addRow("calls", call);

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.rlayout_msg).performClick();
    // The message page's views exist only after the tab is opened, so the test waits for the chat
    // list view itself before reading its adapter.
    waitFor(() -> main.findViewById(R.id.chat_lv) != null);
    RecyclerView chats = (RecyclerView) main.findViewById(R.id.chat_lv);
    waitFor(() -> chats.getAdapter().getItemCount() == 1);
    ListView calls = (ListView) main.findViewById(R.id.plv_call_log);
    // The calls list gets its adapter asynchronously, so both the adapter and at least one row are
    // waited for.
    waitFor(() -> calls.getAdapter() != null && calls.getAdapter().getCount() >= 1);
    // the calls list's banner says what the list holds, below its close button
    ViewGroup tips = (ViewGroup) main.findViewById(R.id.ll_tips_container);
    assertEquals(main.getString(R.string.txt_call_log_tips), ((TextView) tips.getChildAt(1)).getText().toString());

    chats.measure(0, 0);
    // Laying out first is needed because findViewHolderForAdapterPosition returns null for
    // positions that have no laid-out view.
    chats.layout(0, 0, 1000, 1000);
    chats.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    // Other activities may be started before the chat screen, so intents are drained until
    // ConversationActivity's; if none comes, open is null and the next line throws.
    while (open != null && !open.getComponent().getClassName().equals(ConversationActivity.class.getName())) {
      open = shadowOf(main).getNextStartedActivity();
    }
    assertEquals(peer, open.getStringExtra("target_id"));
  }
}
