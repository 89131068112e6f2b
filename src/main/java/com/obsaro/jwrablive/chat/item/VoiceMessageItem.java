/*
 * Chat row for audio messages, built on ChatMessageItem's binding. It adds a duration label, a
 * bubble whose width grows with clip length, retry, spinner and unread markers, and playback
 * through the shared AudioPlayer instance. getLayoutId picks the send or receive layout and also
 * fetches the player, so it must run (through createView) before binding. One playListener per
 * item ties player callbacks to this row's icon animation and seconds text. bindDuration registers
 * that listener while this message is playing and removes it otherwise, and release stops playback
 * only when this row's listener is the registered one.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.util.im.audio.AudioClip;
import com.obsaro.jwrablive.util.im.audio.AudioPlayer;
import com.obsaro.jwrablive.util.im.audio.listener.PlayListener;

import java.math.BigDecimal;

public class VoiceMessageItem extends ChatMessageItem {

    public static final int MAX_VOICE_SECONDS = 500;

    /**
     * Used by computeBubbleWidth as the duration in seconds beyond which the bubble stays at full
     * width.
     */
    public static int PLAY_INTERVAL_MS = 120;

    private AudioPlayer player;

    private PlayListener playListener = new PlayListener() {

        @Override
        public void onStart(AudioClip clip) {
            // Play onStart
            startPlayAnimation();
        }

        @Override
        public void onPlaying(AudioClip clip, long pos) {
            // Play onPlaying
            if (pos <= clip.getDuration()) {
                setDurationText(pos);
            }
        }

        @Override
        public void onEnd(AudioClip clip) {
            // Play onEnd
            setDurationText(clip.getDuration());
            stopPlayAnimation();
        }
    };

    public VoiceMessageItem(IMMessage message, Context context) {
        super(message, context);
    }

    @Override
    public int getLayoutId() {
        // Set here because createView calls getLayoutId before any binding, and bindDuration
        // relies on the player being present.
        player = AudioPlayer.getInstance(context);
        return (message.getDirect() == MsgDirectionEnum.Out)
                ? R.layout.jmui_chat_item_send_voice : R.layout.jmui_chat_item_receive_voice;
    }

    @Override
    public void bindMessage(IMMessage message) {
        // The base binding runs first, so the retry and spinner visibility set in bindVoiceState
        // overrides what bindStatus chose.
        super.bindMessage(message);
        bindVoice(message);
    }

    private void bindVoice(IMMessage message) {
        bindDuration();
        bindVoiceState();

        if (textContentView != null) {
            textContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContentClick();
                }
            });
        }
    }

    @Override
    protected void onContentClick() {
        if (player == null) {
            return;
        }

        // A received clip that has not finished transferring does not play; tapping it does
        // nothing.
        if (message.getDirect() == MsgDirectionEnum.In &&
                message.getAttachStatus() != AttachStatusEnum.transferred) {
            return;
        }

        // Only the unread dot is hidden here; this method does not change the message status
        // itself.
        if (message.getStatus() != MsgStatusEnum.read) {
            // 设置已读状态
            this.readStatusView.setVisibility(View.GONE);
        }

        player.playAudio(MAX_VOICE_SECONDS, message, playListener);
        player.setPlayQueue(true, getAdapter(), message);
    }

    private void bindVoiceState() {
        AudioAttachment attachment = (AudioAttachment) this.message.getAttachment();
        MsgStatusEnum msgStatus = this.message.getStatus();
        AttachStatusEnum attachStatus = this.message.getAttachStatus();

        // Retry visibility changes only when there is no local audio path; with a file present,
        // the buttons keep whatever bindStatus set.
        if (TextUtils.isEmpty(attachment.getPath())) {
            // no file exist

            if (attachStatus == AttachStatusEnum.fail || msgStatus == MsgStatusEnum.fail) {
                // 接收或发送失败，显示“重试”
                if (resendButton != null) {
                    resendButton.setVisibility(View.VISIBLE);
                }
                if (receiveRetryButton != null) {
                    receiveRetryButton.setVisibility(View.VISIBLE);
                }
            } else {
                // 不显示“重试”
                if (resendButton != null) {
                    resendButton.setVisibility(View.GONE);
                }
                if (receiveRetryButton != null) {
                    receiveRetryButton.setVisibility(View.GONE);
                }
            }
        }

        // 发送中
        if (msgStatus == MsgStatusEnum.sending || attachStatus == AttachStatusEnum.transferring) {
            sendingView.setVisibility(View.VISIBLE);
        } else {
            sendingView.setVisibility(View.GONE);
        }

        // 未读标记(接收)
        if (isFromOthers() && attachStatus == AttachStatusEnum.transferred && msgStatus != MsgStatusEnum.read) {
            readStatusView.setVisibility(View.VISIBLE);
        } else {
            readStatusView.setVisibility(View.GONE);
        }

        // 动画图标
        if (isFromOthers()) {
            voiceIconView.setImageResource(R.drawable.jmui_receive_3);
        } else {
            voiceIconView.setImageResource(R.drawable.jmui_send_3);
        }
    }

    private void bindDuration() {
        long duration = ((AudioAttachment) message.getAttachment()).getDuration();

        setBubbleWidth(duration);

        // Rows are rebound as the list changes. A row showing the playing message registers its
        // listener again and restarts the animation. Otherwise the row clears the player's
        // listener only if it is this row's own, which leaves another row's playback untouched.
        if (isPlayingMessage(player, message)) {
            player.setPlayListener(playListener);
            startPlayAnimation();
        } else {
            if (player.getPlayListener() != null && player.getPlayListener().equals(playListener)) {
                player.setPlayListener(null);
            }
            setDurationText(duration);
            stopPlayAnimation();
        }
    }

    public static int maxBubbleWidth() {
        return (int) (FolkApplication.width * 0.6);
    }

    public static int minBubbleWidth() {
        return (int) (FolkApplication.width * 0.1875);
    }

    private void setBubbleWidth(long duration) {
        // The millisecond duration is rounded to whole seconds before sizing.
        int bubbleWidth = computeBubbleWidth(toSeconds(duration), PLAY_INTERVAL_MS);
        ViewGroup.LayoutParams layoutParams = textContentView.getLayoutParams();
        layoutParams.width = bubbleWidth;
        textContentView.setLayoutParams(layoutParams);
    }

    /**
     * Width follows an arctangent curve and is clamped to the range from min to max. At a screen
     * width of 1080, min is 202 and max is 648: 0 seconds gives 202, 20 seconds gives about 283.93
     * * atan(2) + 202, truncated to 516, and anything over 120 seconds gives 648.
     */
    private int computeBubbleWidth(long seconds, int interval) {
        final int viewMax = maxBubbleWidth();
        final int viewMin = minBubbleWidth();

        int result;
        if (seconds <= 0) {
            result = viewMin;
        } else if (seconds > 0 && seconds <= interval) {
            // distance not exceed max duration
            double per = (viewMax - viewMin) * 0.6366197723675814;
            result = (int) (per * Math.atan(seconds / 10.0) + viewMin);
        } else {
            result = viewMax;
        }

        if (result < viewMin) {
            result = viewMin;
        } else if (result > viewMax) {
            result = viewMax;
        }

        return result;
    }

    /**
     * Shows whole seconds followed by a double-quote mark; for example, 1500 ms shows as 2. A
     * negative result leaves the label empty.
     */
    private void setDurationText(long duration) {
        long seconds = toSeconds(duration);
        if (seconds >= 0) {
            voiceLengthView.setText(seconds + "\"");
        } else {
            voiceLengthView.setText("");
        }
    }

    protected boolean isPlayingMessage(AudioPlayer player, IMMessage message) {
        // override this
        return player.getPlayingMessage() != null && player.getPlayingMessage().isTheSame(message);
    }

    // 播放动画
    private void startPlayAnimation() {
        if (isFromOthers()) {
            voiceIconView.setImageResource(R.drawable.receive_1);
        } else {
            voiceIconView.setImageResource(R.drawable.send_1);
        }

        if (voiceIconView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) voiceIconView.getBackground()).start();
        }
    }

    // 停止动画
    private void stopPlayAnimation() {
        if (isFromOthers()) {
            voiceIconView.setImageResource(R.drawable.jmui_receive_3);
        } else {
            voiceIconView.setImageResource(R.drawable.jmui_send_3);
        }

        if (voiceIconView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) voiceIconView.getBackground();
            anim.stop();
            anim.selectDrawable(2);// 显示静止状态
        }
    }

    /**
     * Stops playback only if this row's listener is still the registered one, so releasing a row
     * that is not playing leaves other playback running.
     */
    @Override
    public void release() {
        super.release();

        // 处于播放状态，则停止
        if (player.getPlayListener() != null && player.getPlayListener().equals(playListener)) {
            player.stop();
            player.setPlayListener(null);
        }
    }

    /**
     * Converts milliseconds to seconds, rounding half up: 1500 gives 2 and 1499 gives 1.
     */
    public static long toSeconds(long duration) {
        return (new BigDecimal(duration / 1000F)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }
}
