/*
 * Adapts a list of NIM IMMessage objects for a ConversationActivity chat screen, building one
 * ChatMessageItem per row through MessageItemFactory and reusing it through the row's tag. Beside
 * the rows it keeps state per message uuid: upload progress and whether a time label is shown.
 * addMessages and shouldShowTime decide time labels with a five-minute gap rule and track
 * timeAnchor, the last message that showed time. removeMessage deletes a row and, through
 * updateSelectionAfterRemove, hands a removed time label to a neighbour. Items reach the action
 * and gift listeners held here.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.ConversationActivity;
import com.obsaro.jwrablive.chat.item.ChatMessageItem;
import com.obsaro.jwrablive.chat.item.ItemClickListener;
import com.obsaro.jwrablive.chat.item.ItemLifecycle;
import com.obsaro.jwrablive.chat.item.MessageItemFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageListAdapter2 extends BaseAdapter implements ItemClickListener {
    private MessageActionListener listener;

    /**
     * Upload progress per message uuid; a message with no entry reads as 0.
     */
    private Map<String, Float> progressMap;
    /**
     * Uuids of messages whose time label is shown; shouldShowTime fills it and logical removals
     * keep it in step.
     */
    private Set<String> selectedUuids;

    private Set<String> pendingUuids;
    private ConversationActivity activity;
    private List<IMMessage> messages;
    /**
     * The last message that showed a time label; a non-reset addMessages batch is measured against
     * it.
     */
    private IMMessage timeAnchor;

    /**
     * Bound items that implement ItemLifecycle; an item leaves the set only when it is released in
     * onItemClick.
     */
    private HashSet<ItemLifecycle> animatingViews;
    public MessageListAdapter2(Context context, List<IMMessage> messages) {
        // The context must be a ConversationActivity; it is handed to every item created.
        this.activity = (ConversationActivity) context;
        this.messages = messages;
        initCollections();
    }

    private void initCollections() {
        //消息上传进度map <uuid, progress>
        progressMap = new HashMap<>();
        //需要显示时间的消息id集合
        selectedUuids = new HashSet<>();
        pendingUuids = new HashSet<>();
        AnimationUtils.loadAnimation(activity, R.anim.jmui_rotate).setInterpolator(new LinearInterpolator());
        animatingViews = new HashSet<>();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    public Object getMessages() {
        return messages;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView only passes back a convertView of the same type, which keeps the tag's
        // ChatMessageItem matching the kind of message it was created for.
        return MessageItemFactory.getItemType(messages.get(position));
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every value from getItemViewType to lie between 0 and this count minus
        // one, so MessageItemFactory's types must stay below 21.
        return 21;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ChatMessageItem item;
        IMMessage message = messages.get(position);

        // A new row creates its item, links it back to this adapter and stores it in the tag; a
        // recycled row takes its item back from the tag before rebinding.
        if (convertView == null) {
            item = MessageItemFactory.createItem(message, activity);
            item.setAdapter(this);
            convertView = item.createView(activity);
            convertView.setTag(item);
        } else {
            item = (ChatMessageItem) convertView.getTag();
        }

        item.bindMessage(message);
        
        //添加动画
        if (item instanceof ItemLifecycle) {
            animatingViews.add((ItemLifecycle) item);
        }
        return convertView;
    }

    //获取消息的上传进度
    public float getProgress (IMMessage message) {
        Float progress = progressMap.get(message.getUuid());
        return progress == null ? 0.0f : progress;
    }

    public void setProgress(IMMessage message, float progress) {
        progressMap.put(message.getUuid(), progress);
    }

    public void addMessages(List<IMMessage>messages, boolean isReset, boolean isInit) {
        // With isReset the comparison starts from nothing, so the first non-notification message
        // always shows time; otherwise it continues from timeAnchor. The method only marks time
        // labels and does not change the messages list.
        IMMessage lastMsg = isReset ? null : timeAnchor;
        
        //判断每条消息是否需要显示时间
        for (IMMessage item: messages) {
            // Only messages that show time move lastMsg forward, so gaps are measured from the
            // last shown label rather than the previous message. Example: times 0, 180000 and
            // 360000 ms mark the first and the third.
            boolean showTime = shouldShowTime(item, lastMsg);
            if (showTime) {
                lastMsg = item;
            }
        }
        
        // Only an init call stores the last marked message as the new anchor.
        if (isInit) {
            this.timeAnchor = lastMsg;
        }
    }

    private boolean shouldShowTime(IMMessage current, IMMessage lastMsg) {
        boolean isShowTime;
        // Notifications, and every chat-room message, never show time and are cleared from the
        // set.
        if (isNotification(current)) {//系统提示不显示
            setSelected(current, false);
            return false;
        }
        
        if (lastMsg == null) {// 第一条
            setSelected(current, true);
            isShowTime = true;
        } else {
            // The gap is measured from lastMsg, the latest message that showed time.
            long lastTime = lastMsg.getTime();
            long currentTime = current.getTime();
            
            //极端情况
            if (currentTime - lastTime == 0) {
                // Equal timestamps show time and also make the current message the timeAnchor
                // directly.
                setSelected(current, true);
                timeAnchor = current;
                isShowTime = true;
            } else if (currentTime - lastTime < 5 * 60 * 1000) {
                // 与上次显示的时间相差5分钟之内不显示
                setSelected(current, false);
                // A gap below 5 * 60 * 1000 = 300000 ms hides the time; a negative gap also lands
                // here.
                isShowTime = false;
            } else {
                setSelected(current, true);
                isShowTime = true;
            }
        }

        return isShowTime;
    }

    private void setSelected(IMMessage message, boolean isSelected) {
        if (isSelected) {
            selectedUuids.add(message.getUuid());
        } else {
            selectedUuids.remove(message.getUuid());
        }
    }

    public boolean isSelected(IMMessage message) {
        return selectedUuids.contains(message.getUuid());
    }

    /**
     * Runs after the message has been removed, so position now points at the message that followed
     * it; if the removed one was last, position equals getCount() and the previous message is
     * used. Only a message that showed time triggers any change.
     */
    private void updateSelectionAfterRemove(IMMessage message, int position) {
        if (!isSelected(message)) {
            return;
        }
        setSelected(message, false);
        if (getCount() > 0) {
            //最后一个移除的情况
            IMMessage newTimeAnchor = (position == getCount()) ? (IMMessage)getItem(position-1) : (IMMessage)getItem(position);
            // A notification neighbour cannot carry the label. If the removed message was the
            // anchor, the list is scanned from the end for the latest message still showing time,
            // and timeAnchor stays null if none is found.
            if (isNotification(newTimeAnchor)) {
                setSelected(newTimeAnchor, false);
                if (timeAnchor != null && timeAnchor != null && timeAnchor.isTheSame(message)) {
                    timeAnchor = null;
                    // 向前移，找一个显示时间的点
                    for (int i = getCount()-1; i >= 0; i--) {
                        IMMessage item = (IMMessage) getItem(i);
                        if (isSelected(item)) {
                            timeAnchor = item;
                            break;
                        }
                    }
                }
            } else {
                // Otherwise the neighbour inherits the label, and it becomes the anchor when there
                // was none or when the anchor was the removed message.
                setSelected(newTimeAnchor, true);
                if (timeAnchor == null || (timeAnchor != null && timeAnchor.isTheSame(message))) {
                    // message是被移除的
                    timeAnchor = newTimeAnchor;
                }
            }
        } else {//没有message了，清空timeAnchor
        	// With no messages left, no anchor remains.
        	timeAnchor = null;
        }
    }

    private boolean isNotification(IMMessage message) {
        //聊天室消息同样按通知处理
        if (message.getSessionType() == SessionTypeEnum.ChatRoom) {
            // Chat-room messages count as notifications whatever their type.
            return true;
        }

        switch (message.getMsgType()) {
            case notification:
                return true;
                
            default:
                return false;
        }
    }

    public void removeMessage(IMMessage message, boolean needLogicDelete) {
        
    	if (message == null) {
            return;
        }
    	
        // Finds the index with isTheSame; on no match, i ends at getCount() and nothing is
        // removed.
        int i = 0;
        for (IMMessage m : messages) {
            if (m.isTheSame(message)) {
                break;
            }
            i++;
        }
        if (i < getCount()) {
            messages.remove(i);

            // Only logical deletes move the time label; otherwise the removed uuid stays in the
            // selection set.
            if (needLogicDelete) {
                updateSelectionAfterRemove(message, i);
            }

            notifyDataSetChanged();
        }
    }

    public void setOnMessageActionListener(MessageActionListener listener) {
        this.listener = listener;
    }
    
    /**
     * Items reach these callbacks through getOnMessageActionListener; the value is null until set.
     */
    public interface MessageActionListener {
        void onMessageClick(IMMessage message);
        void onMessageViewBound(ChatMessageItem item, IMMessage message);
        void onSendResult(boolean success, String message);
        boolean onMessageLongPress(View view, View anchorView, IMMessage message);
    }
    
    public MessageActionListener getOnMessageActionListener() {
        return listener;
    }

    /** Told when a gift message is tapped: whether it was received, and the gift's local picture. */
    public interface OnGiftClickListener {
        void onGiftClick(boolean received, String giftPath);
    }

    private OnGiftClickListener onGiftClickListener;

    public void setOnGiftClickListener(OnGiftClickListener onGiftClickListener) {
        this.onGiftClickListener = onGiftClickListener;
    }

    public OnGiftClickListener getOnGiftClickListener() {
        return onGiftClickListener;
    }

    @Override
    public void onItemClick(View view) {
        if (view != null) {
            // The row's tag holds its ChatMessageItem; releasing it and dropping it from
            // animatingViews ends its tracked lifecycle.
            ChatMessageItem item = (ChatMessageItem) view.getTag();
            if (item != null) {
                item.release();
                animatingViews.remove(item);
            }
        }
    }


}
