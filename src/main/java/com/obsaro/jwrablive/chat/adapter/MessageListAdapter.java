/*
 * Keeps an ordered list of IM messages for a multi-type list and tracks two kinds of per-message
 * state keyed by UUID: send progress and whether a time label is shown. updateTimeFlags walks a
 * batch in order and labels a message when it is the first one considered, when it has exactly the
 * same time as the last labelled message, or when it comes at least 300000 after it in getTime
 * units. Chat-room and notification messages are never labelled. lastTimeMessage carries the last
 * labelled message across calls, so appended batches continue the sequence. removeMessage can pass
 * a removed message's label on to its neighbour.
 */
package com.obsaro.jwrablive.chat.adapter;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.chat.item.MultiTypeAdapter;
import com.obsaro.jwrablive.chat.item.TypeResolver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageListAdapter extends MultiTypeAdapter<IMMessage> {

    public interface MessageActionListener {
        void onMessageClick(IMMessage message);

        boolean onMessageLongClick(View clickView, View contentView, IMMessage message);
    }

    // 保存消息的发送进度
    private Map<String, Float> progressMap = new HashMap<>();

    /**
     * UUIDs of messages whose time label is visible; the flag follows the UUID, so a different
     * IMMessage instance with the same UUID reads the same state.
     */
    private Set<String> timeShownIds = new HashSet<>();

    private IMMessage lastTimeMessage;// 最后一条显示时间的消息

    private String sessionId;

    private MessageActionListener listener;


    public MessageListAdapter(Context context, List<IMMessage> items, TypeResolver resolver) {
        super(context, items, resolver);
    }


    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }

    public MessageActionListener getListener() {
        return listener;
    }

    /**
     * Finds the message with isTheSame in a linear scan. With no match, the loop ends with index
     * equal to the number of items, so nothing is removed or redrawn. Time flags are fixed before
     * notifyDataSetChanged so that rebound views read the new state.
     */
    public void removeMessage(IMMessage message, boolean updateTime) {
        if (message == null) {
            return;
        }

        int index = 0;
        for (IMMessage msg : getItems()) {
            if (msg.isTheSame(message)) {
                break;
            }

            index++;
        }

        if (index < getCount()) {
            getItems().remove(index);
            if (updateTime) {
                updateTimeAfterRemove(message, index);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * A message with no recorded progress reports 0.
     */
    public float getProgress(IMMessage message) {
        Float progressValue = progressMap.get(message.getUuid());
        if (progressValue == null) {
            progressValue = 0F;
        }

        return progressValue;
    }

    public void setProgress(IMMessage message, float progress) {
        progressMap.put(message.getUuid(), progress);
    }

    public boolean isTimeShown(IMMessage message) {
        return timeShownIds.contains(message.getUuid());
    }

    // 根据策略更新消息时间显示规则
    public void updateTimeFlags(List<IMMessage> items, boolean firstLoad, boolean addNew) {
        // On first load the walk starts with no reference, so the first non-tip message gets a
        // label; otherwise the gap is measured from the last labelled message of earlier batches.
        // Example: with the reference at 1000, an item at 200000 (gap 199000) stays hidden and one
        // at 400000 (gap 399000) is shown and becomes the new reference.
        IMMessage lastMsg = firstLoad ? null : lastTimeMessage;

        for (IMMessage item : items) {
            if (shouldShowTime(item, lastMsg)) {
                // 显示时间的消息才更新lastMsg
                lastMsg = item;
            }
        }

        // Without addNew the walk only sets flags, and the stored reference stays as it was.
        if (addNew) {
            lastTimeMessage = lastMsg;
        }
    }

    private boolean shouldShowTime(IMMessage message, IMMessage lastShowTimeItem) {
        boolean result;
        if (isTipMessage(message)) {
            setTimeShown(message, false);
            result = false;
        } else if (lastShowTimeItem == null) {
            setTimeShown(message, true);
            result = true;
        } else {
            long time = lastShowTimeItem.getTime();
            long now = message.getTime();

            // An equal timestamp counts as shown and also writes lastTimeMessage directly,
            // regardless of the addNew rule in updateTimeFlags.
            if ((now - time) == 0) {
                setTimeShown(message, true);
                lastTimeMessage = message;
                result = true;
            } else if ((now - time) < 300000L) {
                setTimeShown(message, false);
                result = false;
            } else {
                setTimeShown(message, true);
                result = true;
            }
        }

        return result;
    }

    private void setTimeShown(IMMessage message, boolean isShown) {
        if (isShown) {
            timeShownIds.add(message.getUuid());
        } else {
            timeShownIds.remove(message.getUuid());
        }
    }

    /**
     * Runs after the item is gone, so index points at the message that followed it, or equals the
     * count when the removed one was last. Example: removing the third of three items leaves a
     * count of 2 and an index of 2, so item 1 is used.
     */
    private void updateTimeAfterRemove(IMMessage message, int index) {
        if (!isTimeShown(message)) {
            return;
        }

        setTimeShown(message, false);

        // 展示下一个消息的时间
        if (getCount() > 0) {
            final IMMessage nextMessage = (index == getCount()) ? getItem(index - 1) : getItem(index);
            if (isTipMessage(nextMessage)) {
                setTimeShown(nextMessage, false);
                // A tip neighbour cannot take the label. If the removed message was the stored
                // reference, the newest message that still has a label is found by scanning from
                // the end.
                if (lastTimeMessage != null && lastTimeMessage.isTheSame(message)) {
                    lastTimeMessage = null;
                    for (int i = getCount() - 1; i >= 0; i--) {
                        IMMessage item = getItem(i);
                        if (isTimeShown(item)) {
                            lastTimeMessage = item;
                            break;
                        }
                    }
                }
            } else {
                setTimeShown(nextMessage, true);
                // A normal neighbour inherits the label and becomes the reference when none was
                // stored or when the removed message was the reference.
                if (lastTimeMessage == null || lastTimeMessage != null && lastTimeMessage.isTheSame(message)) {
                    lastTimeMessage = nextMessage;
                }
            }
        } else {
            lastTimeMessage = null;
        }
    }

    private boolean isTipMessage(IMMessage message) {
        // 聊天室消息和提醒消息不显示时间
        return message.getSessionType() == SessionTypeEnum.ChatRoom || message.getMsgType() ==
                MsgTypeEnum.notification;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
