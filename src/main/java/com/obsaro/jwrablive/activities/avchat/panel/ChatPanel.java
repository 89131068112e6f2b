/*
 * Keeps the list of chat messages shown during a call and drives its ListView. Messages are
 * filtered to the session's account and appended in arrival order. After each change the adapter
 * is refreshed and the list is scrolled to the last item. The adapter reads the same list instance
 * that the panel appends to.
 */
package com.obsaro.jwrablive.activities.avchat.panel;

import android.view.View;
import android.widget.ListView;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.avchat.ChatMessageAdapter;
import com.obsaro.jwrablive.activities.avchat.session.ChatSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list shown over a call (lv_video_chat_request): the messages of the call's chat
 * session, oldest first, scrolled to the newest.
 */
public class ChatPanel {
    private final ChatSession session;
    private final String chatTheme;
    private final String postName;
    /**
     * Shared by reference with the adapter, so every change here must be followed by a notify.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private final ListView listView;
    private final ChatMessageAdapter adapter;

    public ChatPanel(ChatSession session, View contentView, String chatTheme, String postName) {
        this.session = session;
        this.chatTheme = chatTheme;
        this.postName = postName;
        listView = (ListView) contentView.findViewById(R.id.lv_video_chat_request);
        adapter = new ChatMessageAdapter(listView, messages, R.layout.item_avchat_message);
        listView.setAdapter(adapter);
    }

    public void addMessage(IMMessage message) {
        // Messages from other conversations are dropped, so the panel shows only this chat. A null
        // message is ignored.
        if (message == null || !session.account.equals(message.getSessionId())) return;
        messages.add(message);
        notifyDataChanged();
    }

    public void addMessages(List<IMMessage> list) {
        if (list == null) return;
        for (IMMessage message : list) {
            // Applies the same account filter to each item. A null list is ignored, and notify
            // runs even when nothing matched.
            if (session.account.equals(message.getSessionId())) {
                messages.add(message);
            }
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            // Selects the last index, so five messages scroll to position 4. An empty list skips
            // this step to avoid position -1.
            listView.setSelection(messages.size() - 1);
        }
    }

    /** Read receipts change nothing on a call's one-line messages; the list is only redrawn. */
    public void onReceiptUpdated() {
        // Unlike notifyDataChanged, this does not scroll, so the user's scroll position is kept.
        adapter.notifyDataSetChanged();
    }
}
