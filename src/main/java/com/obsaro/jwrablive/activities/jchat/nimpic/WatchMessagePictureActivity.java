/*
 * Opened through start, which puts the whole chat message into the intent as a Serializable.
 * onCreate reads it back, builds a black, full-screen BaseZoomableImageView in code and has Glide
 * load the attachment's local file into it. Exit and close gestures both finish the page, and the
 * menu gesture is ignored.
 */
package com.obsaro.jwrablive.activities.jchat.nimpic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Shows the picture of one chat image message full screen; a tap or a fling down closes it.
 */
public class WatchMessagePictureActivity extends UI {

    private static final String EXTRA_IMAGE = "INTENT_EXTRA_IMAGE";

    private BaseZoomableImageView imageView;

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, WatchMessagePictureActivity.class);
        intent.putExtra(EXTRA_IMAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        imageView = new BaseZoomableImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        setContentView(imageView);
        imageView.setImageGestureListener(new ImageGestureListener() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onToggleMenu() {
            }

            @Override
            public void onClose() {
                finish();
            }
        });
        // Null when the page was started without the extra; then, as for a message whose
        // attachment is not a FileAttachment, the page stays black.
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_IMAGE);
        if (message != null && message.getAttachment() instanceof FileAttachment) {
            FileAttachment attachment = (FileAttachment) message.getAttachment();
            // Prefers the full file path and falls back to the thumbnail path when that is empty;
            // with neither set, nothing is loaded.
            String path = TextUtils.isEmpty(attachment.getPath()) ? attachment.getThumbPath() : attachment.getPath();
            if (!TextUtils.isEmpty(path)) {
                Glide.with(this).load(new File(path)).into(imageView);
            }
        }
    }
}
