/*
 * Binds each row of a chat list by the message type. bindViews first looks up the row's views and
 * stores them in shared fields. The bind method chosen by the switch then sets visibility, text
 * and colours on those fields. Every bind method touches the same five views and resets the
 * user-name styling, because a recycled row may still carry settings from another message type.
 * bindItem must therefore call bindViews before any bind method.
 */
package com.obsaro.jwrablive.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.ChatMessageBean;
import com.obsaro.jwrablive.util.ScreenUtil;

import java.util.List;

public class ChatMessageAdapter extends BaseListAdapter<ChatMessageBean> {
    private int maxWidth = (int) (ScreenUtil.getWindowWidth(context) * 0.7F);
    private int minWidth = (int) (ScreenUtil.getWindowWidth(context) * 0.15F);
    /**
     * These view fields point at the row currently being bound. Each call to bindItem overwrites
     * them, so they are valid only during that call.
     */
    private LinearLayout textLayout;
    private TextView recorderTime;
    private FrameLayout recorderLayout;
    private TextView userNameView;
    private TextView contentView;


    /**
     * instantiation use when adapter extends {@link BaseListAdapter}
     *
     * @param listView
     * @param listData the source data set list
     * @param layoutId The resource identifier of the layout file, which will be
     *                 inflate as the item view for ListView.
     */
    public ChatMessageAdapter(AbsListView listView, List<ChatMessageBean> listData, int layoutId) {
        super(listView, listData, layoutId);
    }


    @Override
    public void bindItem(ListViewHolder holder, ChatMessageBean chatBean, boolean isListViewIdleOrFling, int position) {
        // Lets the base class do its shared binding before the type-specific views are filled in.
        super.bindItemView(holder, chatBean, isListViewIdleOrFling);
        bindViews(holder);
        // Each message type picks one layout variant inside the same row layout.
        switch ((chatBean.getChatMessageType())) {
            case AUDIO_MSG:                     //语音
                bindAudio(chatBean, isListViewIdleOrFling);
                break;
            case FOLLOW_MSG:
                bindFollow(chatBean, isListViewIdleOrFling);
                break;
            case RED_PACKAGE_MSG:               //红包消息
                bindRedPackage(chatBean, isListViewIdleOrFling);
                break;
            case ORDINARY_SEND_MSG:
                bindSelf(chatBean, isListViewIdleOrFling);
                break;
            case ORDINARY_RECEIVE_MSG:
                bindReceive(chatBean, isListViewIdleOrFling);
                break;
            case GIFT_MSG:
                bindGift(chatBean, isListViewIdleOrFling);
                break;
            case SYSTEM_NOTIFY_TIPS:
                bindSystem(chatBean, isListViewIdleOrFling);
                break;
            // A type with no case leaves the row's views as the previous binding left them.
            default:
                break;
        }
    }

    private void bindViews(ListViewHolder holder) {
        // 录音布局
        recorderLayout = (FrameLayout) holder.findView(R.id.recorder_length);
        // 录音时间
        recorderTime = (TextView) holder.findView(R.id.txt_recorder_time);
        // 文本布局
        textLayout = (LinearLayout) holder.findView(R.id.llyout_chat_txt);
        // 用户名
        userNameView = (TextView) holder.findView(
                R.id.item_chat_txt_user_name);
        // 文本内容
        contentView = (TextView) holder.findView(R.id.item_chat_txt_content);
    }

    /**
     * Audio rows show the recorder block and the sender name, and hide the text block. The length
     * is rounded to whole units, so 3.6 shows as 4".
     */
    private void bindAudio(final ChatMessageBean chatBean, boolean isListViewIdleOrFling) {
        recorderLayout.setVisibility(View.VISIBLE);
        recorderTime.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.GONE);
        userNameView.setVisibility(View.VISIBLE);
        userNameView.setText(chatBean.getChatUserName());
        recorderTime.setText(Math.round(chatBean.getAudioTime()) + "\"");
        userNameView.setTextColor(Color.WHITE);
        // Clears the background and padding that bindSystem may have left on this recycled view.
        userNameView.setBackground(null);
        userNameView.setPadding(0, 0, 0, 0);
    }

    /**
     * Follow notices show only the content text, in yellow, with no sender name.
     */
    private void bindFollow(ChatMessageBean chatBean, boolean isListViewIdleOrFling) {
        recorderLayout.setVisibility(View.GONE);
        recorderTime.setVisibility(View.GONE);
        textLayout.setVisibility(View.VISIBLE);
        userNameView.setVisibility(View.GONE);
        contentView.setTextColor(Color.parseColor("#e4b306"));
        contentView.setText(chatBean.getOrdinaryMsg());
        userNameView.setTextColor(Color.WHITE);
        userNameView.setBackground(null);
        userNameView.setPadding(0, 0, 0, 0);
    }

    /**
     * Gift messages use the same layout as follow notices, but the content text is red.
     */
    private void bindGift(ChatMessageBean chatBean, boolean isListViewIdleOrFling) {
        recorderLayout.setVisibility(View.GONE);
        recorderTime.setVisibility(View.GONE);
        textLayout.setVisibility(View.VISIBLE);
        userNameView.setVisibility(View.GONE);
        contentView.setTextColor(Color.parseColor("#f61616"));
        contentView.setText(chatBean.getOrdinaryMsg());
        userNameView.setTextColor(Color.WHITE);
        userNameView.setBackground(null);
        userNameView.setPadding(0, 0, 0, 0);
    }

    /**
     * System tips are the only type that gives the name a grey text colour, 4px side padding and a
     * shaped background. Every other bind method resets these three values.
     */
    private void bindSystem(ChatMessageBean chatBean, boolean isListViewIdleOrFling) {
        recorderLayout.setVisibility(View.GONE);
        recorderTime.setVisibility(View.GONE);
        textLayout.setVisibility(View.VISIBLE);
        userNameView.setVisibility(View.VISIBLE);
        contentView.setTextColor(Color.parseColor("#e4b306"));
        contentView.setText(chatBean.getOrdinaryMsg());
        userNameView.setText(chatBean.getChatUserName());
        userNameView.setTextColor(Color.DKGRAY);
        userNameView.setPadding(4, 0, 4, 0);
        userNameView.setBackgroundResource(R.drawable.shape_system_msg);
    }

    /**
     * The name is made visible and then hidden, so it ends up hidden. Only the red content text is
     * shown.
     */
    private void bindRedPackage(ChatMessageBean chatBean, boolean isListViewIdleOrFling) {
        recorderLayout.setVisibility(View.GONE);
        recorderTime.setVisibility(View.GONE);
        userNameView.setVisibility(View.VISIBLE);
        textLayout.setVisibility(View.VISIBLE);
        userNameView.setVisibility(View.GONE);
        contentView.setText(chatBean.getOrdinaryMsg());
        contentView.setTextColor(Color.parseColor("#ff0000"));
        userNameView.setTextColor(Color.WHITE);
        userNameView.setBackground(null);
        userNameView.setPadding(0, 0, 0, 0);
    }

    /**
     * Messages sent by the local user show a fixed label in place of the sender name, and the
     * content is light grey.
     */
    private void bindSelf(ChatMessageBean chatBean, boolean isListViewIdleOrFling) {
        recorderLayout.setVisibility(View.GONE);
        recorderTime.setVisibility(View.GONE);
        textLayout.setVisibility(View.VISIBLE);
        userNameView.setVisibility(View.VISIBLE);
        userNameView.setText("我  ");
        contentView.setTextColor(Color.parseColor("#e6e6e6"));
        userNameView.setTextColor(Color.parseColor("#e4b306"));
        contentView.setText(chatBean.getOrdinaryMsg());
        userNameView.setBackground(null);
        userNameView.setPadding(0, 0, 0, 0);
    }


    /**
     * Received messages show the sender name in green and the content in white.
     */
    public void bindReceive(ChatMessageBean chatBean, boolean isListViewIdleOrFling) {
        recorderLayout.setVisibility(View.GONE);
        recorderTime.setVisibility(View.GONE);
        textLayout.setVisibility(View.VISIBLE);
        userNameView.setVisibility(View.VISIBLE);
        userNameView.setText(chatBean.getChatUserName());
        contentView.setTextColor(Color.WHITE);
        contentView.setText(chatBean.getOrdinaryMsg());
        userNameView.setTextColor(Color.parseColor("#329a74"));
        userNameView.setBackground(null);
        userNameView.setPadding(0, 0, 0, 0);
    }
}
