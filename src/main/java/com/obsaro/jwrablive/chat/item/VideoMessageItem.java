/*
 * Video message item built on MediaMessageItem: it shows a thumbnail generated from the local
 * video file and tracks the attachment transfer with a percentage label.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.media.MediaUtils2;

public class VideoMessageItem extends MediaMessageItem {

    public VideoMessageItem(IMMessage message,Context context) {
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
        // The base call handles the retry button. Then a transferring status shows progress, a
        // transferred status reloads the thumbnail, and any other status hides the label.
        super.onFileAttachmentBind();
        if (message.getAttachStatus() == AttachStatusEnum.transferring) {
            progressView.setVisibility(View.VISIBLE);
            int percent = (int) (getAdapter().getProgress(message)*100);
            progressView.setText(percent+"%");
        } else if (message.getAttachStatus() == AttachStatusEnum.transferred) {
            loadMedia(message);
            progressView.setVisibility(View.GONE);
        }else {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String resolveThumbPath(String path) {
        // Save path for the generated thumbnail, taken from the attachment.
        String thumbPath = ((VideoAttachment) this.message.getAttachment()).getThumbPathForSave();
        // If thumbnail creation fails, null is returned: displayImage then shows the fetch-failed
        // drawable and sizes the view from the attachment's declared width and height.
        return !MediaUtils2.createVideoThumbnail(path, thumbPath)?null:thumbPath;
    }
}
