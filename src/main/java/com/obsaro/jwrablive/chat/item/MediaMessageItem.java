/*
 * Shared base for image and video message items. Binding loads a thumbnail into pictureView and
 * sizes the view from the image's real or declared dimensions. It also reflects send progress and
 * status through progressView and the picture's alpha. Subclasses supply resolveThumbPath to turn
 * the full media path into a displayable one, and they call loadMedia again once a download
 * finishes. Thumbnail choice falls back from the attachment's thumbnail path, to the resolved full
 * path, to a placeholder that also requests a thumbnail download.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.media.ImageSizeCalculator;
import com.obsaro.jwrablive.util.media.MediaUtils2;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.io.File;

public abstract class MediaMessageItem extends ChatMessageItem {
    public MediaMessageItem(IMMessage message,Context context) {
        super(message,context);
    }

    @Override
    public int getLayoutId() {
        return message.getDirect() == MsgDirectionEnum.Out ? R.layout.jmui_chat_item_send_image : R.layout.jmui_chat_item_receive_image;
    }

    @Override
    public void bindMessage(IMMessage message) {
        super.bindMessage(message);
        loadMedia(message);
    }

    @Override
    protected void onFileAttachmentBind() {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // The retry button is only changed when neither a full file nor a thumbnail exists
        // locally; otherwise its visibility is left as it was.
        if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
            // Either a failed attachment transfer or a failed message status shows the retry
            // button.
            if (message.getAttachStatus() == AttachStatusEnum.fail || message.getStatus() == MsgStatusEnum.fail) {
                receiveRetryButton.setVisibility(View.VISIBLE);
            } else {
                receiveRetryButton.setVisibility(View.GONE);
            }
        }
    }

    // 加载图片，并且显示缩略图
    protected void loadMedia(IMMessage message) {
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();
        LogUtil.log("path========" + path);
        String thumbPath = attachment.getThumbPath();
        if (!TextUtils.isEmpty(thumbPath)) {
            LogUtil.log(thumbPath);
            // 显示缩略图
            displayImage(thumbPath, false);
        } else if (!TextUtils.isEmpty(path)) {
            // 显示缩略图
            displayImage(resolveThumbPath(path), true);
        } else {
            // 显示默认的背景
            displayImage(null, false);
            // A thumbnail download is only requested when the attachment is marked transferred or
            // default; a transferring or failed attachment keeps the placeholder.
            if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadThumbnail(); // 进行下载缩略图
            }
        }
    }

    @Override
    public void onSendingStatus(IMMessage message) {
        super.onSendingStatus(message);
        progressView.setVisibility(View.VISIBLE);
        // Dims the picture while sending; onNormalStatus and onFailStatus restore full opacity.
        pictureView.setAlpha(0.8f);
        // Fraction from the adapter; 0.5 is shown as "50%".
        float percent = getAdapter().getProgress(message);

        int percent_ =(int)(percent*100);
        LogUtil.log("====================++"+percent_);
        progressView.setText(percent_+"%");
    }

    @Override
    public void onNormalStatus(IMMessage message) {
        super.onNormalStatus(message);
        pictureView.setAlpha(1f);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onFailStatus(IMMessage message) {
        super.onFailStatus(message);
        pictureView.setAlpha(1f);
        progressView.setVisibility(View.GONE);
    }

    // 显示图片到缩略图imageView
    private void displayImage(String path, boolean need_resize) {
        // Sizing happens before loading, so the view has its final size when Glide draws into it.
        // With a null path, the size falls back to the attachment's declared dimensions.
        applyImageSize(path);
        if (path != null) {
            // 显示图片
            Glide.with(context)
                    .load(path)
                    .transform(new GlideRoundTransform(context, 5))
                    .error(R.drawable.jmui_fetch_failed)
                    .into(pictureView);

        } else {
            // With no path, the fetch-failed drawable is shown; it is the same drawable used when
            // loading a path fails.
            Glide.with(context)
                    .load(R.drawable.jmui_fetch_failed)
                    .into(pictureView);
        }
    }

    private void applyImageSize(String path) {
        int[] bounds = null;

        int[] realBounds = null;
        if (path != null) {
            // Reads the real width and height of the local file; a null result falls through to
            // the attachment's declared size.
            realBounds = MediaUtils2.decodeBounds(new File(path));
        }

        if (realBounds != null) {
            bounds = realBounds;
        } else {
            // Only image and video attachments declare a size; for other types, bounds stays null
            // and the view keeps its current size.
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            }

        }

        if (bounds != null) {
            // ImageSizeCalculator computes the thumbnail size from the source width and height
            // together with getTextMaxWidth and getPictureMaxWidth.
            ImageSizeCalculator.ImageSize imageSize = ImageSizeCalculator.getThumbnailSize(bounds[0], bounds[1], getTextMaxWidth(), getPictureMaxWidth());
            setViewSize(imageSize.width, imageSize.height, this.pictureView);
        }

    }

    /**
     * Maps the full local media path to a displayable thumbnail path; a null return makes
     * displayImage show the fetch-failed drawable.
     */
    protected abstract String resolveThumbPath(String path);

    protected void downloadThumbnail() {
        if (message.getAttachment() != null && message.getAttachment() instanceof FileAttachment) {
            // Asks the NIM message service to download the attachment; attachments that are not
            // FileAttachment are skipped.
            NIMClient.getService(MsgService.class).downloadAttachment(message, true);
        }
    }

    protected void setViewSize(int width, int height, View... views) {
        for (View view : views) {
            // Each view must already have layout params; they are edited in place and set back so
            // the view lays out again with the new size.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;

            view.setLayoutParams(layoutParams);
        }

    }
}
