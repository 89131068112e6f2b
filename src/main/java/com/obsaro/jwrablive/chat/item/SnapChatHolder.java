/*
 * Chat row for a burn-after-reading image. bindMessage extends the base binding by attaching a
 * touch listener to the content view and showing a tip label. For incoming messages the label text
 * depends on whether SecretImCache has an entry for the message uuid. Lifting or cancelling a
 * touch ends the watching screen through a static call. For an incoming message whose remaining
 * time parses below 2, it then deletes the chat history entry and both attachment files and
 * removes the row from the adapter.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.nimpic.WatchSnapChatPictureActivity;
import com.obsaro.jwrablive.notification.SecretImCache;
import com.obsaro.jwrablive.util.im.extension.SnapChatAttachment;
import com.obsaro.jwrablive.util.media.MediaFileUtil;

/**
 * 阅后即焚消息
 */
public class SnapChatHolder extends ChatMessageItem {
    /**
     * True from finger down until lift or cancel; only the touch listener changes it.
     */
    public boolean pressed;


    public SnapChatHolder(IMMessage message, Context context) {
        super(message, context);
    }

    @Override
    public int getLayoutId() {
        // Sent and received messages use separate layouts, chosen from the message direction.
        if (message.getDirect() == MsgDirectionEnum.Out) {
            return R.layout.jmui_chat_item_send_file_image;
        } else {
            return R.layout.jmui_chat_item_receive_file_image;
        }
    }

    @Override
    public void bindMessage(IMMessage message) {
        super.bindMessage(message);
        contentView.setOnTouchListener(touchListener);
        bindSnapTips();
    }

    private void bindSnapTips() {
        // Outgoing messages show the label too, but its text is only set here for incoming ones.
        payView.setVisibility(View.VISIBLE);
        if (message.getDirect() == MsgDirectionEnum.In) {
            // An entry for the uuid selects the already-read text; without one the tip text is
            // shown.
            boolean isRead = new SecretImCache(context).exists(message.getUuid());
            if (isRead) {
                payView.setText(R.string.txt_snap_payed);
            } else {
                payView.setText(R.string.text_snap_tips);
            }
        }
    }

    protected View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressed = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pressed = false;
                    // Hands touch interception back to the parent, undoing the request made on
                    // ACTION_MOVE.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    WatchSnapChatPictureActivity.finishWatching();
                    if (message.getDirect() == MsgDirectionEnum.In) {
                        // A status containing "not" is skipped; any other status is parsed as an
                        // int and must be numeric, or parseInt throws. Example: "1" deletes the
                        // message, "5" keeps it.
                        String status = new SecretImCache(context).getLeftTimeStatus(message.getUuid());
                        if (!status.contains("not")) {
                            int leftTime = Integer.parseInt(status);
                            if (leftTime < 2) {
                                // Removes the history entry, then the file and its thumbnail, then
                                // the adapter row; the attachment must be a SnapChatAttachment or
                                // the casts throw.
                                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                                MediaFileUtil.deleteFile(((SnapChatAttachment) message.getAttachment()).getPath());
                                MediaFileUtil.deleteFile(((SnapChatAttachment) message.getAttachment()).getThumbPath());
                                getAdapter().removeMessage(message, true);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Keeps the parent list from intercepting while the finger moves, so the press
                    // is not taken over by scrolling.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // receives it.
            return false;
        }
    };

    @Override
    protected boolean isDefaultLongClickTarget() {
        return true;
    }
}
