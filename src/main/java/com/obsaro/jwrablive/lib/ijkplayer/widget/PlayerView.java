/*
 * Puts a player into the activity: the constructor builds a black FrameLayout with a VideoView, a
 * thumbnail and a title, then adds it full size to the activity's content view. The setters store
 * options and return this for chaining. startPlay hides the thumbnail and starts the source.
 * onPause, onResume, onDestroy, onConfigurationChanged and onBackPressed are meant to be called
 * from the matching activity callbacks, since the player sees no lifecycle itself. onPause and
 * onResume share pausedPosition so playback resumes where it stopped.
 */
package com.obsaro.jwrablive.lib.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.obsaro.jwrablive.lib.ijkplayer.listener.OnShowThumbnailListener;

/**
 * A full-screen video player put into the activity's content view. It plays through Android's
 * VideoView (MediaPlayer); there is no native player. The settings chain as the callers use them;
 * the control panel is a MediaController unless touch is forbidden.
 */
public class PlayerView {
    /** Scale types: 0 fit inside, 1 fill the width, 2 fill the view (may crop). */
    private final Activity activity;
    /**
     * Holds the children in the order added, so the thumbnail draws over the video and the title
     * over both.
     */
    private final FrameLayout root;
    private final VideoView videoView;
    private final ImageView thumbnail;
    private final TextView titleView;
    private final MediaController controller;
    private String source;
    private int scaleType;
    private boolean hideMenu;
    private boolean forbidTouch;
    private boolean forbidHideControlPanel;
    /**
     * -1 means nothing to resume; onPause sets a position and onResume clears it back to -1.
     */
    private int pausedPosition = -1;

    public PlayerView(Activity activity) {
        this.activity = activity;
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(activity);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbnail = new ImageView(activity);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        root.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        controller = new MediaController(activity);
        // Added over everything the activity already shows, filling the content area.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the VideoView does not show or hide its
                // controller while touch is forbidden.
                return forbidTouch;
            }
        });
    }

    public PlayerView setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public PlayerView setScaleType(int scaleType) {
        this.scaleType = scaleType;
        // The cast holds because the constructor added videoView with FrameLayout.LayoutParams.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Only type 1 changes the height, to WRAP_CONTENT; types 0 and 2, and any other value,
        // give MATCH_PARENT for both sides.
        lp.height = scaleType == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        videoView.setLayoutParams(lp);
        return this;
    }

    public int getScaleType() {
        return scaleType;
    }

    public PlayerView hideMenu(boolean hide) {
        this.hideMenu = hide;
        return this;
    }

    public PlayerView forbidTouch(boolean forbid) {
        this.forbidTouch = forbid;
        // Forbidding removes the controller from the VideoView; allowing attaches it again.
        videoView.setMediaController(forbid ? null : controller);
        return this;
    }

    public PlayerView setForbidHideControlPanl(boolean forbid) {
        this.forbidHideControlPanel = forbid;
        return this;
    }

    public PlayerView showThumbnail(OnShowThumbnailListener listener) {
        if (listener != null) {
            // The listener receives the thumbnail view itself and loads the image into it; a null
            // listener leaves it empty.
            listener.onShowThumbnail(thumbnail);
        }
        return this;
    }

    public PlayerView setPlaySource(String url) {
        this.source = url;
        return this;
    }

    public String getPlaySource() {
        return source;
    }

    public PlayerView startPlay() {
        // A null or empty source does nothing, and the thumbnail stays visible.
        if (source != null && source.length() > 0) {
            thumbnail.setVisibility(View.GONE);
            videoView.setVideoPath(source);
            videoView.start();
            if (!forbidTouch && forbidHideControlPanel) {
                // show(0) keeps the panel up until it is hidden explicitly; it is shown only when
                // touch is allowed, since otherwise no controller is attached.
                controller.show(0);
            }
        }
        return this;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void onPause() {
        // For example, pausing at 42000 ms stores 42000, and onResume seeks there before starting
        // again.
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onResume() {
        // Without a preceding onPause, the stored value is -1 and onResume does nothing.
        if (pausedPosition >= 0) {
            videoView.seekTo(pausedPosition);
            videoView.start();
            pausedPosition = -1;
        }
    }

    public void onDestroy() {
        videoView.stopPlayback();
        // Also hides the panel, which startPlay may have shown indefinitely.
        controller.hide();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Only asks root to lay out again, so the MATCH_PARENT sizes follow the new screen shape.
        root.requestLayout();
    }

    /** In landscape, back returns to portrait and is consumed; otherwise it is not. */
    public boolean onBackPressed() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Returns at once; the rotation to portrait happens afterwards as a configuration
            // change.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}
