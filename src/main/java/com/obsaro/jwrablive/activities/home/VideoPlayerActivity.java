/*
 * Plays one entry of the passed list at a time in a VideoView. The entry's icon is shown as a
 * cover until the player is prepared. show is the only method that changes position; it ignores
 * indexes outside the list and stops the current clip before loading the next URL. The prepared
 * listener is set in initData before the first show, so even the first clip hides its cover and
 * loops. Playback pauses in onPause and is stopped in onDestroy.
 */
package com.obsaro.jwrablive.activities.home;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.bean.SmallVideoBean;
import com.obsaro.jwrablive.dialogs.VideoCommentDialogFragment;
import com.obsaro.jwrablive.dialogs.VideoRewardDialogFragment;

import java.util.ArrayList;

/**
 * Plays the short videos of "videolist" (SmallVideoBean), starting at "position"; next and
 * previous move along the list. "channel" goes with new comments; "type" and "fromhome" tell
 * where the list came from. Comment and reward open their dialogs for the video shown.
 */
public class VideoPlayerActivity extends BaseActivity {

    private ArrayList<SmallVideoBean> videoList;
    private int position;
    private String channel;
    private VideoView videoView;
    private ImageView coverView;
    private TextView tipsView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_player);
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        // Unchecked cast: the extra must be an ArrayList of SmallVideoBean. A missing list becomes
        // an empty one, so the later size checks work.
        videoList = (ArrayList<SmallVideoBean>) getIntent().getSerializableExtra("videolist");
        if (videoList == null) videoList = new ArrayList<>();
        // If this position is out of range, show loads nothing and position keeps this value.
        position = getIntent().getIntExtra("position", 0);
        channel = getIntent().getStringExtra("channel");
        videoView = findView(R.id.video_player_view);
        coverView = findView(R.id.img_video_player_cover);
        tipsView = findView(R.id.txt_video_player_tips);
        findViewAndBindClick(R.id.img_video_player_back, true);
        findViewAndBindClick(R.id.txt_video_player_prev, true);
        findViewAndBindClick(R.id.txt_video_player_next, true);
        findViewAndBindClick(R.id.txt_video_player_comment, true);
        findViewAndBindClick(R.id.txt_video_player_reward, true);
        // Runs each time a newly set URI finishes preparing, so every clip hides the cover only
        // once it can actually play.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                coverView.setVisibility(View.GONE);
                // Looping makes the clip repeat until the user moves to another one.
                mp.setLooping(true);
                videoView.start();
            }
        });
        show(position);
    }

    private void show(int index) {
        // This bounds check makes prev on the first entry and next on the last do nothing, leaving
        // position unchanged.
        if (index < 0 || index >= videoList.size()) return;
        position = index;
        SmallVideoBean video = videoList.get(index);
        // Stops the old clip before the new cover appears, so nothing keeps playing behind it.
        videoView.stopPlayback();
        coverView.setVisibility(View.VISIBLE);
        // The cover stays visible until onPrepared hides it; the placeholder fills it while the
        // icon loads.
        Glide.with(this).load(video.icon).placeholder(R.drawable.ic_feed_load_failed).into(coverView);
        // An entry without a URL shows the tip and only its cover; the previous stream has already
        // been stopped.
        if (TextUtils.isEmpty(video.url)) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(R.string.txt_video_player_no_video);
        } else {
            tipsView.setVisibility(View.GONE);
            videoView.setVideoURI(Uri.parse(video.url));
        }
    }

    @Override
    public void widgetClick(View v) {
        // With an empty list only back is handled, so comment and reward never call get on an
        // empty list.
        if (videoList.isEmpty() && v.getId() != R.id.img_video_player_back) return;
        switch (v.getId()) {
            case R.id.img_video_player_back:
                finish();
                break;
            case R.id.txt_video_player_prev:
                show(position - 1);
                break;
            case R.id.txt_video_player_next:
                show(position + 1);
                break;
            case R.id.txt_video_player_comment:
                SmallVideoBean video = videoList.get(position);
                VideoCommentDialogFragment.newInstance(video.id, video.id, video.customerId, 0, channel)
                        .show(getFragmentManager(), "comment");
                break;
            case R.id.txt_video_player_reward:
                VideoRewardDialogFragment.newInstance(videoList.get(position).customerId)
                        .show(getFragmentManager(), "reward");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is not in front.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData has assigned the view.
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }
}
