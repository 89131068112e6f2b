/*
 * Connects RecorderMediaActivity's view fields and click handlers to the views of its layout. bind
 * looks up each required view by id in source through the Finder, casts it into the matching field
 * on the target, and for five of the ids attaches a click listener that calls the activity's
 * handler. unbind clears the fields again. The string passed with each lookup names the field
 * and/or method that needs the view and goes into ButterKnife's error if the view is missing, so
 * bind only works after the layout holding these ids has been set.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecorderMediaActivity$$ViewBinder<T extends RecorderMediaActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Views are resolved in a fixed order, and each view is reused from the local variable for its
     * listener right after its field is set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.camera_recorder, "field 'camera'");
        target.camera = finder.castView(view, R.id.camera_recorder, "field 'camera'");
        view = finder.findRequiredView(source, R.id.recorder_progress, "field 'mRecorderProgress'");
        target.mRecorderProgress = finder.castView(view, R.id.recorder_progress, "field 'mRecorderProgress'");
        view = finder.findRequiredView(source, R.id.rl_video_pressed_recorder, "field 'mRlVideo'");
        target.mRlVideo = finder.castView(view, R.id.rl_video_pressed_recorder, "field 'mRlVideo'");
        view = finder.findRequiredView(source, R.id.txt_video_pressed_recorder, "field 'mTxtVideo'");
        target.mTxtVideo = finder.castView(view, R.id.txt_video_pressed_recorder, "field 'mTxtVideo'");
        // The description names both a field and a method because this one view fills
        // mRlRecorderBack and also gets the recorderBack click handler.
        view = finder.findRequiredView(source, R.id.rl_video_recorder_back, "field 'mRlRecorderBack' and method 'recorderBack'");
        target.mRlRecorderBack = finder.castView(view, R.id.rl_video_recorder_back, "field 'mRlRecorderBack'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not call
        // recorderBack twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.recorderBack();
            }
        });
        view = finder.findRequiredView(source, R.id.img_video_recorder_back, "field 'mImgRecorderBack'");
        target.mImgRecorderBack = finder.castView(view, R.id.img_video_recorder_back, "field 'mImgRecorderBack'");
        view = finder.findRequiredView(source, R.id.rl_video_recorder_next, "field 'mRlRecorderNext' and method 'recorderNext'");
        target.mRlRecorderNext = finder.castView(view, R.id.rl_video_recorder_next, "field 'mRlRecorderNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.recorderNext();
            }
        });
        view = finder.findRequiredView(source, R.id.img_video_recorder_next, "field 'mImgRecorderNext'");
        target.mImgRecorderNext = finder.castView(view, R.id.img_video_recorder_next, "field 'mImgRecorderNext'");
        // The flash toggle is declared as a TextView field but is still wired to toggleFlash,
        // which sets its selected state.
        view = finder.findRequiredView(source, R.id.cb_recorder_camera_flash, "field 'mTxtRecorderFlash' and method 'toggleFlash'");
        target.mTxtRecorderFlash = finder.castView(view, R.id.cb_recorder_camera_flash, "field 'mTxtRecorderFlash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toggleFlash();
            }
        });
        view = finder.findRequiredView(source, R.id.videoview, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.videoview, "field 'videoView'");
        // This view only gets a click handler and is not stored in any field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.img_recorder_camera_switch, "method 'toggleCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.toggleCamera();
            }
        });
        // Like the camera switch, img_media_back is bound only for its click handler, which calls
        // back.
        view = finder.findRequiredView(source, R.id.img_media_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Only the ten fields are nulled. The click listeners stay attached to the views and still
     * hold the target.
     */
    @Override public void unbind(T target) {
        target.camera = null;
        target.mRecorderProgress = null;
        target.mRlVideo = null;
        target.mTxtVideo = null;
        target.mRlRecorderBack = null;
        target.mImgRecorderBack = null;
        target.mRlRecorderNext = null;
        target.mImgRecorderNext = null;
        target.mTxtRecorderFlash = null;
        target.videoView = null;
    }
}
