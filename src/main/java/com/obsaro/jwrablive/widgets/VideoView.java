/*
 * Plays video from a MediaPlayer onto this TextureView and scales the picture to fill the view,
 * cropping whatever overflows. setDataSource creates the player, or resets an existing one, and
 * links it to the view's surface texture, whether that texture is ready now or arrives later
 * through onSurfaceTextureAvailable. prepare or prepareAsync then readies the player, and most
 * other public methods pass straight through to it. Each time the player reports a video size, a
 * scale matrix is built and applied with setTransform. stop and release drop the player, so
 * setDataSource must be called again before any other player method.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.obsaro.jwrablive.util.LogUtil;

import java.io.IOException;

public class VideoView extends TextureView implements MediaPlayer.OnVideoSizeChangedListener, TextureView.SurfaceTextureListener {
    /**
     * Null until the first setDataSource and again after stop or release; each method that
     * forwards to it without a null check needs a live player.
     */
    private MediaPlayer mMediaPlayer = null;

    private int mDuration;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Runs for each size the player reports; sizes with a zero width or height are ignored
        // inside scaleCropVideoSize.
        scaleCropVideoSize(width, height);
    }

    public int getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface wraps the texture on every call. If no player exists yet, nothing keeps
        // it, and initializeMediaPlayer calls this method again once it has created one.
        Surface s = new Surface(surface);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(s);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself after this
        // callback.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    public void setDataSource(@NonNull Context context,
                              @NonNull Uri uri, String dataSource) throws IOException {
        // Creating or resetting first means the source is always set on an Idle player. Only
        // dataSource reaches the player, and an IOException from it is printed and swallowed
        // rather than thrown.
        initializeMediaPlayer(context, uri);
        try {
            mMediaPlayer.setDataSource(dataSource);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call creates the player and registers this view for size and surface callbacks.
     * A player made again after stop()/release() gets the surface at once if it is already
     * available, as no callback fires for it again.
     * Later calls reset the existing player back to Idle, because setDataSource is only accepted
     * in that state.
     */
    private void initializeMediaPlayer(Context context, Uri uri) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnVideoSizeChangedListener(this);
            }
            setSurfaceTextureListener(this);
            if (isAvailable()) {
                onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
            }
        } else {
            reset();
        }
    }

    public void prepare(@Nullable MediaPlayer.OnPreparedListener listener) throws IOException, IllegalStateException {
        mMediaPlayer.setOnPreparedListener(listener);
        mMediaPlayer.prepare();
    }

    public void prepareAsync(@Nullable MediaPlayer.OnPreparedListener listenerPrepare, MediaPlayer.OnCompletionListener listenerCompetion, MediaPlayer.OnErrorListener listenerError) throws IllegalStateException {
        mMediaPlayer.setOnPreparedListener(listenerPrepare);
        mMediaPlayer.setOnCompletionListener(listenerCompetion);
        mMediaPlayer.setOnErrorListener(listenerError);
        try {
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // A prepareAsync call made in the wrong player state is turned into an onError
            // callback with what and extra both 1, which is MediaPlayer.MEDIA_ERROR_UNKNOWN, so
            // callers handle it like any playback error.
            listenerError.onError(mMediaPlayer, 1, 1);
            e.printStackTrace();
        }
    }

    public void prepare() throws IOException, IllegalStateException {
        prepare(null);
    }

    public void prepareAsync() throws IllegalStateException {
        prepareAsync(null, null, null);
    }

    public void setOnErrorListener(@Nullable MediaPlayer.OnErrorListener listener) {
        mMediaPlayer.setOnErrorListener(listener);
    }

    public int getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    public int getVideoHeight() {
        return mMediaPlayer.getVideoHeight();
    }

    public int getVideoWidth() {
        return mMediaPlayer.getVideoWidth();
    }

    public boolean isLooping() {
        return mMediaPlayer.isLooping();
    }

    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public void pause() {
        mMediaPlayer.pause();
    }

    public void seekTo(int msec) {
        mMediaPlayer.seekTo(msec);
    }

    public void setLooping(boolean looping) {
        mMediaPlayer.setLooping(looping);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mMediaPlayer.setVolume(leftVolume, rightVolume);
    }

    public void start() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    /**
     * A second call finds the player null and does nothing.
     */
    public void stop() {
        if (mMediaPlayer != null) {
            LogUtil.log("release");
            release();
        }
    }

    public void reset() {
        mMediaPlayer.reset();
    }

    /**
     * Resetting comes before release, and the field is then nulled so the next setDataSource
     * builds a fresh player.
     */
    public void release() {
        reset();
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    /**
     * 裁剪视频,视频宽高与{@link TextureView} 一致,居中显示,超出部分裁剪
     */
    private void scaleCropVideoSize(int mVideoWidth, int mVideoHeight) {
        // A zero size would divide by zero below, so such reports are skipped.
        if (mVideoWidth == 0 || mVideoHeight == 0) return;
        Vsize viewSize = new Vsize(getWidth(), getHeight());
        Vsize videoSize = new Vsize(mVideoWidth, mVideoHeight);
        // TextureView stretches each frame to the view by default, so the matrix only corrects
        // that stretch. For a 1080x1920 view and a 1920x1080 video, sx is 0.5625 and sy is about
        // 1.778. The larger value is kept, giving postScaleX about 3.16 and postScaleY 1, so the
        // picture is about 3413x1920. That keeps its 16:9 shape, centered on the view, with the
        // sides cut off.
        float sx = (float) viewSize.getWidth() / (float) videoSize.getWidth();
        float sy = (float) viewSize.getHeight() / (float) videoSize.getHeight();
        float maxScale = Math.max(sx, sy);
        float postScaleX = maxScale / sx;
        float postScaleY = maxScale / sy;
        Matrix matrix = getMatrix(postScaleX, postScaleY, (float) viewSize.getWidth() / 2, (float) viewSize.getHeight() / 2);
        if (matrix != null) {
            setTransform(matrix);
        }
    }

    /**
     * 视频完整呈现,可能会出现画面不能填充完整{@link TextureView}
     * 视频小于{@link TextureView}时,按视频尺寸居中拉伸,不居中不能填充{@link TextureView} 全部画面
     */
    private void scaleCenterInsideVideoSize(int mVideoWidth, int mVideoHeight) {
        if (mVideoWidth == 0 || mVideoHeight == 0) return;
        Vsize viewSize = new Vsize(getWidth(), getHeight());
        Vsize videoSize = new Vsize(mVideoWidth, mVideoHeight);
        Matrix matrix;
        float scaleX, scaleY;
        // This branch scales each axis by video size over view size, which shows the video at its
        // own pixel size. For example, a 540x960 video in a 1080x1920 view gets 0.5 on both axes,
        // centered.
        if (videoSize.getHeight() <= viewSize.getWidth() && videoSize.getHeight() <= videoSize.getHeight()) {
            scaleX = (float) videoSize.getWidth() / (float) viewSize.getWidth();
            scaleY = (float) videoSize.getHeight() / (float) viewSize.getHeight();
            matrix = getMatrix(scaleX, scaleY, (float) viewSize.getWidth() / 2, (float) viewSize.getHeight() / 2);
        } else {
            // Here the smaller ratio is kept so the whole frame fits. For a 1080x1920 view and a
            // 1920x1080 video this gives postScaleX 1 and postScaleY about 0.316, a 1080x607
            // picture with empty bands above and below.
            float sx = (float) viewSize.getWidth() / (float) videoSize.getWidth();
            float sy = (float) viewSize.getHeight() / (float) videoSize.getHeight();
            float maxScale = Math.min(sx, sy);
            float postScaleX = maxScale / sx;
            float postScaleY = maxScale / sy;
            matrix = getMatrix(postScaleX, postScaleY, (float) viewSize.getWidth() / 2, (float) viewSize.getHeight() / 2);
        }
        if (matrix != null) {
            setTransform(matrix);
        }
    }

    /**
     * 按较大比例等比缩放填满{@link TextureView},水平居中、顶部对齐,超出部分裁剪
     */
    private void scaleCenterScropVideoSize(int mVideoWidth, int mVideoHeight) {
        if (mVideoWidth == 0 || mVideoHeight == 0) return;
        Vsize viewSize = new Vsize(getWidth(), getHeight());
        Vsize videoSize = new Vsize(mVideoWidth, mVideoHeight);
        float sx = (float) viewSize.getWidth() / (float) videoSize.getWidth();
        float sy = (float) viewSize.getHeight() / (float) videoSize.getHeight();
        float maxScale = Math.max(sx, sy);
        float postScaleX = maxScale / sx;
        float postScaleY = maxScale / sy;
        // These are the same scales as the center crop, but a pivot at y 0 keeps the top edge in
        // place, so only the bottom overflow is cut.
        Matrix matrix = getMatrix(postScaleX, postScaleY, (float) viewSize.getWidth() / 2, 0);
        if (matrix != null) {
            setTransform(matrix);
        }
    }

    /**
     * setScale about the pivot keeps that point fixed, so passing the view center keeps the
     * picture centered.
     */
    private Matrix getMatrix(float scaleX, float scaleY, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        return matrix;
    }
}
