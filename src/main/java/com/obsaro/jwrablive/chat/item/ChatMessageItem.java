/*
 * Base view holder for one chat message row: createView inflates the subclass layout from
 * getLayoutId and caches its child views, and bindMessage fills them from an IMMessage. Binding
 * sets the avatar and its click target, the pay badge, the sending spinner or resend button for
 * outgoing messages, a send time shown only when selected, and click and long-click handlers.
 * Clicks and long presses go to the action listener of the MessageListAdapter2 given through
 * setAdapter. Subclasses add behaviour through empty hooks such as onContentClick, the status
 * callbacks and isDefaultLongClickTarget. createView and setAdapter must both run before
 * bindMessage, which reads the cached views and the adapter.
 */
package com.obsaro.jwrablive.chat.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.adapter.MessageListAdapter2;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.TimeFormatter;
import com.obsaro.jwrablive.util.im.imcache.UserInfoCache;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;

import java.util.Map;

public abstract class ChatMessageItem implements ItemLifecycle {

    public Context context;

    /**
     * Replaced on each bindMessage; the click handlers read this field when clicked, so they act
     * on the message bound last.
     */
    public IMMessage message;

    // Rotate animation for message status in sending state.
    private final Animation rotateAnimation;
    View rootView;
    View contentView;
    private View.OnLongClickListener longClickListener;

    ImageButton resendButton;
    ImageButton receiveRetryButton;
    ImageView avatarView;
    ImageView sendingView;
    ImageView readStatusView;
    TextView displayNameView;
    TextView textContentView;
    ImageView voiceIconView;
    TextView voiceLengthView;
    ImageView pictureView;
    TextView progressView;
    TextView payView;
    TextView noteView;
    TextView recMoneyView;
    TextView sendTimeTipsView;
    TextView sendTimeView;
    TextView footerView;
    TextView friendTipsView;
    private MessageListAdapter2 adapter;

    public ChatMessageItem(IMMessage message, Context context) {
        this.context = context;
        this.message = message;
        // Loaded once per item and given a linear interpolator so the sending spinner turns at an
        // even speed.
        this.rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.jmui_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        this.rotateAnimation.setInterpolator(lin);
    }

    public MessageListAdapter2 getAdapter() {
        return adapter;
    }

    public void setAdapter(MessageListAdapter2 adapter) {
        this.adapter = adapter;
    }


    public abstract int getLayoutId();

    /**
     * A view missing from the inflated layout stays null. bindMessage writes to payView,
     * avatarView, sendTimeView and contentView without checks, so every layout must contain them;
     * resendButton, receiveRetryButton and textContentView are null-checked where used.
     */
    public View createView(Context context) {
        rootView = View.inflate(context, getLayoutId(), null);
        payView = rootView.findViewById(R.id.jmui_send_pay);
        avatarView = (ImageView) rootView.findViewById(R.id.jmui_avatar_iv);
        displayNameView = (TextView) rootView.findViewById(R.id.jmui_display_name_tv);
        contentView = rootView.findViewById(R.id.jmui_msg_content);
        textContentView = (TextView) rootView.findViewById(R.id.jmui_msg_text_content);
        voiceIconView = (ImageView) rootView.findViewById(R.id.jmui_voice_iv);
        sendingView = (ImageView) rootView.findViewById(R.id.jmui_sending_iv);
        voiceLengthView = (TextView) rootView.findViewById(R.id.jmui_voice_length_tv);
        readStatusView = (ImageView) rootView.findViewById(R.id.jmui_read_status_iv);
        resendButton = (ImageButton) rootView.findViewById(R.id.jmui_fail_resend_ib);
        receiveRetryButton = (ImageButton) rootView.findViewById(R.id.jmui_fail_receive_ib);
        pictureView = (ImageView) rootView.findViewById(R.id.jmui_picture_iv);
        progressView = (TextView) rootView.findViewById(R.id.jmui_progress_tv);
        recMoneyView = (TextView) rootView.findViewById(R.id.jmui_rec_money);
        sendTimeView = (TextView) rootView.findViewById(R.id.jmui_send_time_txt);
        sendTimeTipsView = rootView.findViewById(R.id.jmui_send_time_txt_tips);
        friendTipsView = rootView.findViewById(R.id.jmui_friend_tips);
        return rootView;
    }

    /**
     * Order matters: bindStatus runs after bindPayStatus and may hide the pay badge again for a
     * failed outgoing message. VoiceMessageItem calls this first and then sets its own retry and
     * spinner visibility, so its choices win.
     */
    public void bindMessage(IMMessage message) {
        this.message = message;
        bindAvatar(message);
        bindPayStatus();
        if (message.getDirect() == MsgDirectionEnum.Out) {
            bindStatus();

        } else {
            // Incoming messages skip status binding; only those with a file attachment reach the
            // onFileAttachmentBind hook.
            if (message.getAttachment() instanceof FileAttachment) {
                onFileAttachmentBind();
            }
        }
        bindSendTime();

        bindClickListeners();

        bindLongClick();
    }

    /**
     * The isPay extension value is turned into text by concatenation. The badge is hidden only for
     * "0", an empty string or a missing extension map, and shown otherwise.
     */
    protected void bindPayStatus() {
        Map map = message.getRemoteExtension();
        if (null != map) {
            String msg = map.get("isPay") + "";
            if ("0".equals(msg) || TextUtils.isEmpty(msg)) {
                payView.setVisibility(View.GONE);
            } else {
                payView.setVisibility(View.VISIBLE);
            }
        } else {
            payView.setVisibility(View.GONE);
        }

    }


    /**
     * The time text appears only for messages the adapter reports as selected, formatted from the
     * message timestamp by TimeFormatter.
     */
    private void bindSendTime() {
        if (getAdapter().isSelected(message)) {
            sendTimeView.setVisibility(View.VISIBLE);
            TimeFormatter mTimeFormatter = new TimeFormatter(context, message.getTime());
            sendTimeView.setText(mTimeFormatter.getDisplayTime());
        } else {
            sendTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds the current message, which runs every binding step again and replaces all listeners.
     */
    public void refresh() {
        this.bindMessage(this.message);
    }

    protected void onFileAttachmentBind() {
    }

    /**
     * The avatar URL comes from the sender's cached NimUserInfo. An unknown user or an empty
     * avatar falls back to the app logo; both are drawn through a circular Glide transform.
     */
    protected void bindAvatar(final IMMessage message) {
        final String accountId = message.getFromAccount();

        String imgUrl = "";
        NimUserInfo userInfo = UserInfoCache.getInstance().getUserInfo(accountId);

        if (userInfo != null) {
            imgUrl = userInfo.getAvatar();
        }

        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(this.context).load(Integer.valueOf(R.mipmap.app_logo)).transform(new GlideCircleTransform(this.context)).into(this.avatarView);
        } else {
            Glide.with(this.context).load(imgUrl).transform(new GlideCircleTransform(this.context)).into(this.avatarView);
        }

        // accountId is captured at bind time. Shop accounts open the shop detail screen with
        // ShopId; all others open the personal page with customerId. Both intents carry isjchat
        // set to true.
        avatarView.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              if (ErrorMessages.isShopAccount(accountId)) {
                                                  Intent intent = new Intent(context, RecreationDetailActivity.class);
                                                  intent.putExtra("isjchat", true);
                                                  intent.putExtra("ShopId", accountId);
                                                  context.startActivity(intent);
                                              } else {
                                                  Intent intent = new Intent(context, PersonalHomePagerActivity.class);
                                                  intent.putExtra("isjchat", true);
                                                  intent.putExtra("customerId", accountId);
                                                  context.startActivity(intent);
                                              }

                                          }
                                      }
        );
    }


    /**
     * Called only for outgoing messages. A failed send hides the pay badge, stops the spinner and
     * shows resend. Sending starts the rotation. Any other status stops the spinner and repeats
     * the pay badge rule of bindPayStatus. Each case then calls its matching hook so subclasses
     * can add status-specific views.
     */
    protected void bindStatus() {
        MsgStatusEnum msgStatus = message.getStatus();
        switch (msgStatus) {
            case fail:
                payView.setVisibility(View.GONE);
                sendingView.clearAnimation();
                sendingView.setVisibility(View.GONE);
                resendButton.setVisibility(View.VISIBLE);
                onFailStatus(message);
                break;
            case sending:
                sendingView.startAnimation(rotateAnimation);
                sendingView.setVisibility(View.VISIBLE);
                resendButton.setVisibility(View.GONE);
                onSendingStatus(message);
                break;
            default:
                sendingView.clearAnimation();
                sendingView.setVisibility(View.GONE);
                resendButton.setVisibility(View.GONE);
                Map map = message.getRemoteExtension();
                if (null != map) {
                    String msg = map.get("isPay") + "";
                    if ("0".equals(msg) || TextUtils.isEmpty(msg)) {
                        payView.setVisibility(View.GONE);
                    } else {
                        payView.setVisibility(View.VISIBLE);
                    }
                } else {
                    payView.setVisibility(View.GONE);
                }
                onNormalStatus(message);
                break;
        }
    }

    /**
     * Resend gets a handler only when the adapter has an action listener; a tap reports a plain
     * message click, with the listener looked up again at click time.
     */
    private void bindClickListeners() {
        // 重发按钮
        if (getAdapter().getOnMessageActionListener() != null && this.resendButton != null) {
            this.resendButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    getAdapter().getOnMessageActionListener().onMessageClick(message);
                }
            });
        }

        // 语音接收重试按钮(手动下载)
        if (this.receiveRetryButton != null) {
            this.receiveRetryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Asks the NIM MsgService to download this message's attachment again, using
                    // the message bound at click time.
                    NIMClient.getService(MsgService.class).downloadAttachment(message, true);
                }
            });
        }

        // 内容区域点击事件响应处理
        this.contentView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onContentClick();
            }
        });
    }

    /**
     * The long-click handler is rebuilt on each bind and attached to the text view when the layout
     * has one, otherwise to the whole content view.
     */
    protected void bindLongClick() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The event counts as consumed only when this is not the default target and a
                // listener exists. The default-target path notifies the listener and still
                // returns false.
                if (!isDefaultLongClickTarget()) {
                    if (getAdapter().getOnMessageActionListener() != null) {
                        getAdapter().getOnMessageActionListener().onMessageLongPress(contentView, rootView, message);
                        return true;
                    }
                } else {
                    if (getAdapter().getOnMessageActionListener() != null) {
                        getAdapter().getOnMessageActionListener().onMessageLongPress(contentView, rootView, message);
                    }
                }
                return false;
            }
        };

        if (this.textContentView != null) {
            this.textContentView.setOnLongClickListener(longClickListener);
        } else {
            this.contentView.setOnLongClickListener(longClickListener);
        }
    }

    protected void onContentClick() {
    }

    /**
     * With the default false, a long press that reaches a listener is consumed.
     */
    protected boolean isDefaultLongClickTarget() {
        return false;
    }

    public void onNormalStatus(IMMessage message) {

    }

    public void onFailStatus(IMMessage message) {

    }

    public void onSendingStatus(IMMessage message) {

    }

    /**
     * Widths scale with FolkApplication.width and are truncated; at a width of 1080, text is
     * capped at 556 and pictures, through getPictureMaxWidth, at 256.
     */
    public static int getTextMaxWidth() {
        return (int) (0.515625 * FolkApplication.width);
    }

    public static int getPictureMaxWidth() {
        return (int) (0.2375 * FolkApplication.width);
    }

    public void release() {
    }

    public void detach() {
    }

    /**
     * True for received messages; VoiceMessageItem uses it to choose receive or send icons and to
     * decide on the unread marker.
     */
    protected boolean isFromOthers() {
        return this.message.getDirect() == MsgDirectionEnum.In;
    }
}
