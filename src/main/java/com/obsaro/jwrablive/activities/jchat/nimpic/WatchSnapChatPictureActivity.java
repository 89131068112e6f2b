/*
 * The static fields watching and finishPending are shared between start, finishWatching and
 * onCreate. start clears the pending flag. finishWatching closes the page recorded in watching or,
 * if none has been created yet, sets the flag. onCreate finishes at once when it finds the flag
 * set. The window is full screen and secure, and the attachment loads as in
 * WatchMessagePictureActivity.
 */
package com.obsaro.jwrablive.activities.jchat.nimpic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.util.im.extension.SnapChatAttachment;

import java.io.File;

/**
 * Shows a burn-after-reading picture while the user keeps pressing its chat bubble; releasing
 * the bubble calls {@link #finishWatching()}, which closes the page.
 */
public class WatchSnapChatPictureActivity extends UI {

    private static final String EXTRA_IMAGE = "INTENT_EXTRA_IMAGE";
    /**
     * The page now showing, or null; set in onCreate, and cleared by finishWatching or in
     * onDestroy.
     */
    private static WatchSnapChatPictureActivity watching;
    /**
     * Records a release that came before the page was created, e.g. a press lifted between
     * startActivity and onCreate.
     */
    private static boolean finishPending;

    public static void start(Activity activity, IMMessage message) {
        Intent intent = new Intent(activity, WatchSnapChatPictureActivity.class);
        intent.putExtra(EXTRA_IMAGE, message);
        finishPending = false;
        activity.startActivity(intent);
    }

    /** Closes the page that is showing, if any. */
    public static void finishWatching() {
        if (watching != null) {
            watching.finish();
            watching = null;
        } else {
            finishPending = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (finishPending) {
            finishPending = false;
            finish();
            return;
        }
        watching = this;
        // FLAG_SECURE keeps the picture out of screenshots and the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SECURE);
        BaseZoomableImageView imageView = new BaseZoomableImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        setContentView(imageView);
        IMMessage message = (IMMessage) getIntent().getSerializableExtra(EXTRA_IMAGE);
        if (message != null && message.getAttachment() instanceof SnapChatAttachment) {
            SnapChatAttachment attachment = (SnapChatAttachment) message.getAttachment();
            String path = TextUtils.isEmpty(attachment.getPath()) ? attachment.getThumbPath() : attachment.getPath();
            if (!TextUtils.isEmpty(path)) {
                Glide.with(this).load(new File(path)).into(imageView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the field only when this page is the one recorded, so destroying an older page
        // never drops a newer page's reference.
        if (watching == this) watching = null;
        super.onDestroy();
    }
}
