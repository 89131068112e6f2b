/*
 * Image message item built on MediaMessageItem: it shows the original image as its own thumbnail,
 * tracks the attachment transfer with a percentage label, and opens the picture viewer on tap.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.nimpic.WatchMessagePictureActivity;

public class ImageMessageItem extends MediaMessageItem {

    public ImageMessageItem(IMMessage message,Context context) {
        super(message,context);
    }

    @Override
    public int getLayoutId() {
        return message.getDirect() == MsgDirectionEnum.Out ? R.layout.jmui_chat_item_send_image : R.layout.jmui_chat_item_receive_image;
    }

    @Override
    public void bindMessage(IMMessage message) {
        super.bindMessage(message);
    }

    @Override
    protected void onFileAttachmentBind() {
        // The base call runs first to show or hide the retry button; this method then sets the
        // progress label from the attachment status.
        super.onFileAttachmentBind();
        if (message.getAttachStatus() == AttachStatusEnum.transferring) {
            progressView.setVisibility(View.VISIBLE);
            // getProgress returns a fraction; for example 0.374 becomes 37 after the int cast and
            // shows as "37%".
            int percent = (int) (getAdapter().getProgress(message)*100);
            progressView.setText(percent+"%");
        } else if (message.getAttachStatus() == AttachStatusEnum.transferred) {
            // Reloads the media now that the transfer has finished.
            loadMedia(message);
            progressView.setVisibility(View.GONE);
        }else {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh() {
        // Outgoing messages refresh their send status; incoming ones re-run the attachment binding
        // to update the progress or load the finished image.
        if (message.getDirect() == MsgDirectionEnum.Out) {
            bindStatus();
        } else {
            onFileAttachmentBind();
        }
    }

    @Override
    protected void onContentClick() {
        WatchMessagePictureActivity.start(context, message);
    }

    @Override
    protected String resolveThumbPath(String path) {
        // The full image path serves as the thumbnail, so no separate thumbnail file is created.
        return path;
    }
}
