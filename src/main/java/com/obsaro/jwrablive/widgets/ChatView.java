/*
 * A chat screen view that finds its child views by id, then coordinates the title bar, message
 * list, text input, emoji picker, hold-to-record voice button and the bottom "more" and gift
 * panels. The bottom panels and the keyboard are mutually exclusive: each show path first hides
 * the others, then posts a show runnable on uiHandler after SHOW_LAYOUT_DELAY. Each hide path
 * removes that pending runnable, so a late show cannot reopen a panel that was just closed. The
 * host must call init() after the layout is inflated and before any other call, then attach its
 * listeners through setOnOtherListener and setOnAudioSend. Voice recording is driven by touches on
 * the voice button through an AudioRecorder, whose callbacks update the UI and pass the finished
 * file to the onSendVoiceListener.
 */
package com.obsaro.jwrablive.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.GiftPanel;
import com.obsaro.jwrablive.activities.jchat.emoji.EmoticonPickerView;
import com.obsaro.jwrablive.activities.jchat.emoji.EmoticonSelectedListener;
import com.obsaro.jwrablive.activities.jchat.emoji.EmoticonUtil;
import com.obsaro.jwrablive.adapter.MessageListAdapter2;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.LogUtil;

import java.io.File;

/**
 * Implements the recorder callbacks and the emoticon picker's selection listener, so both report
 * straight into this view.
 */
public class ChatView extends RelativeLayout implements IAudioRecordCallback, EmoticonSelectedListener {
    /**
     * Chat types for setChatListAdapter; any value other than CHAT_MALE or CHAT_FEMALE picks the
     * shop header text.
     */
    public static final int CHAT_FEMALE = 0, CHAT_MALE = 1, CHAT_SHOP = 2;
    /**
     * Delay in milliseconds before a panel or the keyboard appears. For example, tapping emoji
     * hides the keyboard at once and shows the picker 200 ms later.
     */
    private static final int SHOW_LAYOUT_DELAY = 200;
    /**
     * Passed to AudioRecorder as its recording limit; when the limit is reached,
     * onRecordReachedMaxTime receives it.
     */
    private static final int MAX_RECORD_TIME = 60;
    private EmoticonPickerView emoticonPickerView;
    /**
     * Set true by showInputMethod and reset by hideInputMethod, so the cursor jumps to the end
     * only on the first keyboard show after a hide.
     */
    private boolean isKeyboardShowed;
    /**
     * Created lazily once and reused, so every call to hideAllInputLayout posts the same instance.
     */
    private Runnable hideAllInputLayoutRunnable;
    private FrameLayout messageActivityBottomLayout;
    private View actionPanelBottomLayout;
    private boolean actionPanelBottomLayoutHasSetup;
    private View emojiButton;
    private View audioAnimLayout;
    public RelativeLayout mrlContainer;
    public LinearLayout mChatContainer;
    private AudioRecorder audioMessageHelper;
    private EditText messageEditText;
    /**
     * True while the finger is in the cancel zone during a recording; reset to false on every
     * start.
     */
    private boolean cancelled;
    private boolean started;
    private boolean touched;
    private TextView timerTip;
    private LinearLayout timerTipContainer;
    /**
     * Created in init(); every delayed show and every removeCallbacks goes through it, so init
     * must run before any toggle.
     */
    private Handler uiHandler;
    onSendVoiceListener onsendvoiceListener;
    private TextView mVoiceTips;
    private TextView mChatTitle, mChatCustomerId;
    private ImageButton mHeadIvBtn, mReturnBtn;
    /**
     * Picks the action by view identity; only the panel toggles and the back button are routed
     * here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mSendGift) {
                // The preference defaults to true, so the first gift tap shows the tip dialog
                // instead of the panel.
                if (PrefsUtil.getBoolean(mContext, "ISNEEDTIPS", true)) {
                    showDialog();
                } else {
                    toggleGiftPanelLayout();
                }
            } else if (v == mSwitchVoice) {
                toggleVoicePanelLayout();
            } else if (v == mSendImgBtn) {
                toggleMoreExtPanelLayout();
            } else if (v == emojiButton) {
                toggleEmojiLayout();
            } else if (v == mReturnBtn) {
                // With true, the runnable is posted with zero delay, so it runs on a later loop
                // pass, after finish() has been called.
                hideAllInputLayout(true);
                mContext.finish();
            }
        }
    };
    /**
     * True while the gift panel is the shown state; showGiftPanelLayout sets it and
     * hideGiftPanelLayout clears it. toggleGiftPanelLayout and toggleMoreExtPanelLayout read it.
     */
    private boolean isSnapChat = false;
    private LinearLayout mGiftContainer;
    private Button mSendMsgBtn;
    private ViewPager mGiftViewPager;
    private ImageView mSendImgBtn, mSendGift;
    private LinearLayout mSendSDImg, mSendCAMBtn;
    public LinearLayout mSendLiveContainer, mSendSecretBtn;
    private DropDownListView mChatListView;
    private ImageButton mSwitchVoice, mVoiceBtn;
    private LinearLayout mSendImgContainer;
    private View mVoiceContainer;
    public ImageView mIvGiftD, mIvGiftHz, mIvGiftPic, mIvGiftGz, mSecretIv;
    private ImageView mIvSendGif, mIvLiveShow, mIvVoiceShow;
    /**
     * Cast from the constructor context, so this view can only be inflated with an Activity; any
     * other context throws ClassCastException.
     */
    Activity mContext;
    private GiftPanel mGiftPanel;
    private CustomDialog mAlertDialog;
    private GiftPanel.SendGiftListener sendGiftLister;
    /**
     * The show runnables are posted with SHOW_LAYOUT_DELAY and removed by the matching hide method
     * before it hides.
     */
    private Runnable showEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };
    private Runnable showMoreFuncRunnable = new Runnable() {
        @Override
        public void run() {
            mSendImgContainer.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Like showMoreFuncRunnable, it reveals mSendImgContainer.
     */
    private Runnable showGiftRunnable = new Runnable() {
        @Override
        public void run() {
            mSendImgContainer.setVisibility(View.VISIBLE);
        }
    };
    private Runnable showVoiceRunnable = new Runnable() {
        @Override
        public void run() {
            mVoiceContainer.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Opens the keyboard for the input field once the other panels have collapsed.
     */
    private Runnable showTextRunnable = new Runnable() {

        @Override
        public void run() {
            showInputMethod(messageEditText);
        }
    };

    /**
     * Shows elapsed recording time; its base is reset to now when recording starts and when it
     * stops.
     */
    Chronometer time;

    /**
     * Only stores the activity; no child is looked up until init() runs.
     */
    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Activity) context;
    }

    /**
     * The handler is created first because the listeners post on it, and the views are found
     * before any listener is attached to them.
     */
    public void init() {
        uiHandler = new Handler();
        initView();
        initInputBarListener();
        initTextEdit();
        initAudioRecordButton();
    }

    /**
     * Must run after the child layout is inflated into this view, since every field here comes
     * from findViewById.
     */
    public void initView() {
        mChatTitle = (TextView) findViewById(R.id.txt_titlebar_title);
        mChatCustomerId = (TextView) findViewById(R.id.txt_customer_id);
        mVoiceTips = (TextView) findViewById(R.id.jmui_voice_txt);
        mReturnBtn = (ImageButton) findViewById(R.id.titlebar_imgBtn_back);
        mChatListView = (DropDownListView) findViewById(R.id.chat_lv_detail);
        mVoiceBtn = (ImageButton) findViewById(R.id.jmui_voice_btn);
        messageEditText = (EditText) findViewById(R.id.jmui_chat_input_et);
        mSwitchVoice = (ImageButton) findViewById(R.id.jmui_switch_voice_ib);
        mVoiceContainer = findViewById(R.id.jmui_voice_container);
        mHeadIvBtn = (ImageButton) findViewById(R.id.titlebar_imgBtn_more);

        // The head button is always shown, with a fixed chat-head icon.
        mHeadIvBtn.setVisibility(View.VISIBLE);
        mHeadIvBtn.setImageResource(R.drawable.ic_chat_head);
        mSendMsgBtn = (Button) findViewById(R.id.jmui_send_msg_btn);
        mGiftViewPager = (ViewPager) findViewById(R.id.nim_gift_vp);
        emojiButton = findViewById(R.id.emoji_button);
        messageActivityBottomLayout = (FrameLayout) findViewById(R.id.more_container);
        audioAnimLayout = findViewById(R.id.layoutPlayAudio);
        time = (Chronometer) findViewById(R.id.timer);
        timerTip = (TextView) findViewById(R.id.timer_tip);
        timerTipContainer = (LinearLayout) findViewById(R.id.timer_tip_container);
        mSendImgBtn = (ImageView) findViewById(R.id.jmui_send_img_btn);
        mSendGift = (ImageView) findViewById(R.id.jmui_iv_send_gift);

        mSendImgContainer = (LinearLayout) findViewById(R.id.send_img_container);
        mSendSDImg = (LinearLayout) findViewById(R.id.send_sd_img);

        mSendCAMBtn = (LinearLayout) findViewById(R.id.send_cam_img);
        mSendSecretBtn = (LinearLayout) findViewById(R.id.send_secret_img);
        mSendLiveContainer = (LinearLayout) findViewById(R.id.send_live_ll);


        mGiftContainer = (LinearLayout) findViewById(R.id.nim_ll_gift);
        mIvSendGif = (ImageView) findViewById(R.id.iv_gift_show);
        mIvLiveShow = (ImageView) findViewById(R.id.iv_live_show);
        mIvVoiceShow = (ImageView) findViewById(R.id.iv_live_voice);

        emoticonPickerView = (EmoticonPickerView) findViewById(R.id.emoticon_picker_view);
        // initTextEdit later replaces this input type with TYPE_CLASS_TEXT plus the multi-line
        // flag; the field grows to 4 lines and then scrolls.
        messageEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        messageEditText.setSingleLine(false);
        messageEditText.setMaxLines(4);
        mIvGiftHz = (ImageView) findViewById(R.id.iv_gift_hz);
        mIvGiftGz = (ImageView) findViewById(R.id.iv_gift_gz);
        mIvGiftD = (ImageView) findViewById(R.id.iv_gift_d);
        mIvGiftPic = (ImageView) findViewById(R.id.iv_gift_pic);
    }

    /**
     * Only these five views go to clickListener; all other buttons go to the host's listener.
     */
    private void initInputBarListener() {
        mSwitchVoice.setOnClickListener(clickListener);
        mReturnBtn.setOnClickListener(clickListener);
        emojiButton.setOnClickListener(clickListener);
        mSendImgBtn.setOnClickListener(clickListener);
        mSendGift.setOnClickListener(clickListener);
    }

    /**
     * The host receives clicks from the send, gallery, camera, secret, live and head buttons and
     * the three icons, and must tell them apart by view. Call it after init().
     */
    public void setOnOtherListener(OnClickListener listener) {
        mSendSDImg.setOnClickListener(listener);
        mSendMsgBtn.setOnClickListener(listener);
        mSendCAMBtn.setOnClickListener(listener);
        mSendSecretBtn.setOnClickListener(listener);

        mSendLiveContainer.setOnClickListener(listener);
        mHeadIvBtn.setOnClickListener(listener);
        mIvSendGif.setOnClickListener(listener);
        mIvLiveShow.setOnClickListener(listener);
        mIvVoiceShow.setOnClickListener(listener);
    }

    private void initTextEdit() {
        messageEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // On touch down, all panels are closed and the keyboard is scheduled. The listener returns
        // false so the EditText still handles the touch for focus and cursor placement.
        messageEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switchToTextLayout(true);
                }

                return false;
            }
        });

        messageEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared on any focus change and is never restored here.
                messageEditText.setHint("");
                // Focus affects the send button, because checkSendButtonEnable hides it whenever
                // the field is unfocused.
                checkSendButtonEnable(messageEditText);
            }
        });

        // Keeps the start and count of the latest change so that afterTextChanged converts emoji
        // only in the inserted span.
        messageEditText.addTextChangedListener(new TextWatcher() {

            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkSendButtonEnable(messageEditText);
                // 处理文字中的表情
                EmoticonUtil.processEmoji(mContext, editable, start, count);
                // Removes itself first because each delete would fire this watcher again. For
                // example, at 5002 bytes with the cursor at the end, characters before the cursor
                // are deleted one at a time until the text is at most 5000 bytes or the cursor
                // reaches 0. The cursor is then set to the new position and the watcher is
                // re-added.
                int selectionEnd = messageEditText.getSelectionEnd();

                messageEditText.removeTextChangedListener(this);
                // 超出长度限制时从光标处向前删除
                while (StringUtils2.getByteLength(editable.toString()) > 5000 &&
                        selectionEnd > 0) {
                    editable.delete(selectionEnd - 1, selectionEnd);
                    selectionEnd--;
                }
                messageEditText.setSelection(selectionEnd);
                messageEditText.addTextChangedListener(this);
                // Any text change turns the gift tip off, so later gift taps open the panel
                // directly.
                disableGiftTips();
            }
        });
    }

    /**
     * Stores false under the tip key, so clickListener skips showDialog from then on.
     */
    private void disableGiftTips() {
        PrefsUtil.putBoolean(mContext, "ISNEEDTIPS", false);
        PrefsUtil.getBoolean(mContext, "ISNEEDTIPS", true);
    }

    /**
     * 打开礼物面板前的提示对话框
     */
    private void showDialog() {
        // The dialog is 80% of the screen width (for example, 864 px on a 1080 px screen). Its
        // confirm button dismisses it, toggles the gift panel and stores false so the tip does not
        // return.
        mAlertDialog = new CustomDialog.Builder(mContext)
                .setCustomLayout(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title, mContext.getString(R.string.txt_snapchat_title))
                .setText(R.id.tv_dialog_content, mContext.getString(R.string.txt_snapchat_tips))
                .setSize((int) (ScreenUtil.getScreenWidth(mContext) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.txt_dialog_confirm, mContext.getString(R.string.title_bar_txt_confirm))
                .setVisibility(R.id.txt_dialog_confirm, true)
                .setVisibility(R.id.btn_common_dialog_container, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.txt_dialog_confirm, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                        ChatView.this.toggleGiftPanelLayout();
                        PrefsUtil.putBoolean(mContext, "ISNEEDTIPS", false);
                    }
                }).create();
    }

    /**
     * 切换至文本输入，隐藏多媒体布局
     *
     * @param showInput true:显示输入法
     */
    private void switchToTextLayout(boolean showInput) {
        // Closes every bottom panel first, so the keyboard is the only input surface left.
        hideEmojiLayout();
        hideMoreExtPanelLayout();
        hideVoicePanelLayout();
        hideGiftPanelLayout();

        if (showInput) {
            // The keyboard is delayed so the panels collapse before it opens.
            uiHandler.postDelayed(showTextRunnable, SHOW_LAYOUT_DELAY);
        } else {
            hideInputMethod();
        }
    }

    /**
     * 录音按钮
     */
    private void toggleVoicePanelLayout() {
        // A visible voice panel closes. Otherwise the other inputs are closed and the panel opens.
        if (mVoiceContainer.getVisibility() == View.VISIBLE) {
            hideVoicePanelLayout();
        } else {
            mSwitchVoice.setSelected(true);
            // 隐藏文字输入
            hideInputMethod();
            hideEmojiLayout();
            // 隐藏更多消息布局
            hideMoreExtPanelLayout();
            hideGiftPanelLayout();
            // When a Dexter request is already running, nothing further happens and the panel does
            // not open. Otherwise the panel is posted right after the permission check call,
            // regardless of the result; a denial only shows a toast.
            if (!Dexter.isRequestOngoing()) {
                Dexter.checkPermission(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        ToastUtil.showToast(mContext, R.string.txt_open_audio);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continues the request so the system permission prompt is shown without a
                        // rationale screen.
                        token.continuePermissionRequest();
                    }
                }, Manifest.permission.RECORD_AUDIO);
                uiHandler.postDelayed(showVoiceRunnable, SHOW_LAYOUT_DELAY);
            }

        }
    }

    /**
     * 发送更多类型按钮
     */
    private void toggleMoreExtPanelLayout() {
        // While the gift state is set, the container is showing gifts, so a tap shows the more
        // panel instead of hiding it.
        if (mSendImgContainer.getVisibility() == View.VISIBLE && !isSnapChat) {
            hideMoreExtPanelLayout();
        } else {
            showMoreExtPanelLayout();
            mSendImgBtn.setSelected(true);
        }
    }

    /**
     * 表情按钮按下
     */
    private void toggleEmojiLayout() {
        // A picker that is VISIBLE or INVISIBLE counts as open and is hidden; only GONE leads to
        // showing it.
        if (emoticonPickerView != null && emoticonPickerView.getVisibility() != View.GONE) {
            hideEmojiLayout();
        } else {
            showEmojiLayout();
        }
    }

    /**
     * 切换礼物布局
     */
    public void toggleGiftPanelLayout() {
        // Flips the gift state: it is shown when isSnapChat is false and hidden when it is true.
        if (!isSnapChat) {
            showGiftPanelLayout();
        } else {
            hideGiftPanelLayout();
        }
    }

    private void hideEmojiLayout() {
        emojiButton.setSelected(false);
        // The pending show is removed before hiding, so a delayed show cannot reopen the picker.
        uiHandler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }

    private void hideMoreExtPanelLayout() {
        uiHandler.removeCallbacks(showMoreFuncRunnable);
        mSendImgContainer.setVisibility(View.GONE);
        mSendImgBtn.setSelected(false);
    }

    private void hideVoicePanelLayout() {
        mSwitchVoice.setSelected(false);
        uiHandler.removeCallbacks(showVoiceRunnable);
        if (mVoiceContainer != null) {
            mVoiceContainer.setVisibility(View.GONE);
        }
    }

    private void hideGiftPanelLayout() {
        mSendGift.setSelected(false);
        uiHandler.removeCallbacks(showGiftRunnable);
        // Clears the gift state and hides the shared container, so the next toggleGiftPanelLayout
        // shows gifts again.
        isSnapChat = false;
        mSendImgContainer.setVisibility(View.GONE);
    }

    /**
     * Clears the keyboard flag and any pending keyboard show. Clearing focus also makes the focus
     * listener hide the send button.
     */
    private void hideInputMethod() {
        isKeyboardShowed = false;
        uiHandler.removeCallbacks(showTextRunnable);
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        messageEditText.clearFocus();
    }

    private void hideAudioLayout() {
        messageEditText.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps focus on the input while the keyboard is hidden, so the send button stays visible for
     * non-blank text. The picker's listener is re-set on every show.
     */
    private void showEmojiLayout() {
        emojiButton.setSelected(true);
        hideInputMethod();
        hideMoreExtPanelLayout();
        hideAudioLayout();
        hideVoicePanelLayout();
        hideGiftPanelLayout();
        messageEditText.requestFocus();
        uiHandler.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY);

        emoticonPickerView.setEmojiSelectListener(this);
    }

    /**
     * Inflates the actions layout into the bottom frame only once; later calls reuse
     * actionPanelBottomLayout and only run initActionPanelLayout.
     */
    private void addActionPanelLayout() {
        if (actionPanelBottomLayout == null) {
            View.inflate(mContext, R.layout.nim_message_activity_actions_layout, messageActivityBottomLayout);
            actionPanelBottomLayout = findViewById(R.id.actionsLayout);
            actionPanelBottomLayoutHasSetup = false;
        }
        initActionPanelLayout();
    }

    /**
     * 确保输入法是显示的
     */
    private void showInputMethod(EditText editText) {
        // Focus is requested on every call, but the cursor moves to the end only on the first call
        // since the last hide, so a position the user chose later is kept.
        editText.requestFocus();
        if (!isKeyboardShowed) {
            editText.setSelection(editText.getText().length()); // EditText光标移动到文末
            isKeyboardShowed = true;
        }

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 显示更多消息类型布局
     */
    private void showMoreExtPanelLayout() {
        // Everything else closes immediately; only the more panel waits for the delay.
        hideInputMethod();
        hideEmojiLayout();
        hideGiftPanelLayout();
        hideVoicePanelLayout();
        uiHandler.postDelayed(showMoreFuncRunnable, SHOW_LAYOUT_DELAY);
    }

    /**
     * 显示送礼布局
     */
    private void showGiftPanelLayout() {
        // The gift flag is set at once, before the delayed show, so a tap within the delay already
        // sees the gift state.
        hideInputMethod();
        hideMoreExtPanelLayout();
        hideVoicePanelLayout();
        hideEmojiLayout();
        mSendGift.setSelected(true);
        isSnapChat = true;
        uiHandler.postDelayed(showGiftRunnable, SHOW_LAYOUT_DELAY);
    }

    /**
     * The flag makes this a one-time step per inflated actions layout; addActionPanelLayout resets
     * it when it inflates.
     */
    private void initActionPanelLayout() {
        if (actionPanelBottomLayoutHasSetup) {
            return;
        }
        actionPanelBottomLayoutHasSetup = true;
    }

    /**
     * 恢复输入框至初始状态
     */
    public void restoreText(boolean clear) {
        if (clear) {
            messageEditText.setText("");
        }

        checkSendButtonEnable(messageEditText);
    }

    /**
     * The send button is visible only when the trimmed text is non-empty and the field has focus.
     * For example, "   " or unfocused "hi" hides it.
     */
    private void checkSendButtonEnable(EditText editText) {
        String textMessage = editText.getText().toString();
        if (TextUtils.isEmpty(StringUtils2.trim(textMessage)) || !editText.hasFocus()) {
            mSendMsgBtn.setVisibility(View.GONE);
        } else {
            mSendMsgBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = messageEditText.getText();
        if (key.equals("/DEL")) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = messageEditText.getSelectionStart();
            int end = messageEditText.getSelectionEnd();
            // A negative selection start, as when there is no cursor, is clamped to 0.
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            mEditable.replace(start, end, key);
        }
    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
        // Stickers are only logged; nothing is inserted.
        LogUtil.d("InputPanel  onStickerSelected, category =" + categoryName + ", sticker =" + stickerName);
    }

    /**
     * The delay is 0 when immediate, otherwise the system double-tap timeout. The voice and gift
     * panels are left as they are.
     */
    private void hideAllInputLayout(boolean immediately) {
        if (hideAllInputLayoutRunnable == null) {
            hideAllInputLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    hideInputMethod();
                    hideMoreExtPanelLayout();
                    hideEmojiLayout();
                }
            };
        }
        long delay = immediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
        uiHandler.postDelayed(hideAllInputLayoutRunnable, delay);
    }

    /**
     * Touch down starts recording, up or cancel ends it, and move only switches the cancel tip.
     * Returning false leaves the button's own touch handling in place.
     */
    private void initAudioRecordButton() {
        mVoiceBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touched = true;

                    // 长按开始录音
                    initAudioRecord();
                    onStartAudioRecord();

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getAction() == MotionEvent.ACTION_UP) {
                    touched = false;
                    LogUtil.d("======ACTION_CANCEL====ACTION_UP======");

                    onEndAudioRecord(isCancelled(v, event));

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    touched = false;
                    LogUtil.d("=====ACTION_MOVE===========");

                    cancelAudioRecord(isCancelled(v, event));
                }
                return false;
            }
        });
    }

    /**
     * A position outside the button's horizontal span, or more than 40 px above its top, counts as
     * cancel; anywhere below the button does not. For example, with the button at x=100, width 200
     * and top y=1500: (150,1470) keeps recording, (150,1450) cancels because 1450 < 1460, and
     * (350,1600) cancels because 350 > 300.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }

        return false;
    }

    /**
     * The recorder is created on the first press and reused for every later recording.
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(mContext, RecordType.AAC,
                    MAX_RECORD_TIME, this);
        }
    }

    /**
     * Keeps the screen on for the whole recording; the cancel state is reset for the new take.
     */
    private void onStartAudioRecord() {
        mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioMessageHelper.startRecord();
        cancelled = false;
    }

    private void onEndAudioRecord(boolean cancel) {
        // A zero value with the flag as mask clears keep-screen-on.
        mContext.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The cancel flag from isCancelled is passed to completeRecord; results come back through
        // the recorder callbacks.
        audioMessageHelper.completeRecord(cancel);
        mVoiceTips.setText(R.string.record_audio);
        mVoiceBtn.setBackgroundResource(R.drawable.ic_recode_normal);
        stopAudioRecordAnim();
    }

    /**
     * Updates the tip only when the cancel state changes, not on every move event.
     */
    private void cancelAudioRecord(boolean cancel) {
        if (cancelled != cancel) {
            cancelled = cancel;
            updateTimerTip(cancelled);
        }
    }

    /**
     * A cancel shows the release-to-cancel text on a red background; otherwise the normal text
     * shows and the background is removed.
     */
    private void updateTimerTip(boolean cancel) {
        if (cancel) {
            timerTip.setText(R.string.recording_cancel_tip);
            timerTipContainer.setBackgroundResource(R.drawable.nim_cancel_record_red_bg);
        } else {
            timerTip.setText(R.string.recording_cancel);
            timerTipContainer.setBackgroundResource(0);
        }
    }

    // 播放录音动画
    private void playAudioRecordAnim() {
        // Setting the base to now makes the timer count from zero.
        audioAnimLayout.setVisibility(View.VISIBLE);

        time.setBase(SystemClock.elapsedRealtime());
        time.start();
    }

    // 停止播放录音动画
    private void stopAudioRecordAnim() {
        audioAnimLayout.setVisibility(View.GONE);

        time.stop();
        time.setBase(SystemClock.elapsedRealtime());
    }

    @Override
    public void onRecordReady() {
    }

    /**
     * Switches the button and tip to the recording look and starts the timer.
     */
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        mVoiceTips.setText(R.string.record_audio_end);
        mVoiceBtn.setBackgroundResource(R.drawable.ic_recode_pressed);
        updateTimerTip(false);
        playAudioRecordAnim();
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        if (onsendvoiceListener != null) {
            onsendvoiceListener.sendVoice(audioFile, audioLength, recordType);
        }
    }

    /**
     * The host implements this to send a finished voice clip.
     */
    public interface onSendVoiceListener {
        void sendVoice(File audioFile, long audioLength, RecordType recordType);

    }

    @Override
    public void onRecordFail() {
    }

    @Override
    public void onRecordCancel() {
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        stopAudioRecordAnim();
        audioMessageHelper.handleEndRecord(true, maxTime);
    }

    /**
     * False before the first press, while no recorder exists yet.
     */
    public boolean isRecording() {
        return audioMessageHelper != null && audioMessageHelper.isRecording();
    }

    /**
     * Adds a small centred header line chosen by type above the messages. addHeaderView is called
     * before setAdapter, the order older ListView versions require. Each call adds another header.
     */
    public void setChatListAdapter(MessageListAdapter2 adapter, int type) {
        TextView txt = new TextView(mContext);
        txt.setTextColor(mContext.getResources().getColor(R.color.txt_time_color2));
        txt.setGravity(Gravity.CENTER);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
        if (type == CHAT_MALE) {
            txt.setText(mContext.getString(R.string.txt_chat_tips_male));
        } else if (type == CHAT_FEMALE) {
            txt.setText(mContext.getString(R.string.txt_chat_tips_female));
        } else {
            txt.setText(mContext.getString(R.string.txt_chat_tips_shop));
        }
        mChatListView.addHeaderView(txt);
        mChatListView.setAdapter(adapter);
    }

    public void setChatTitle(String title, String customerId) {
        mChatTitle.setText(title);
        // customerId must not be null; it is shown in upper case.
        mChatCustomerId.setText(customerId.toUpperCase());
    }

    public void setChatTitleColor(int color) {
        mChatTitle.setTextColor(color);
    }

    /**
     * Posted so the selection runs after the list handles the new data. The list adapter count
     * includes the header, so 10 messages plus the header gives 11, and row 10 is selected.
     */
    public void setToBottom() {
        mChatListView.clearFocus();
        mChatListView.post(new Runnable() {
            @Override
            public void run() {
                mChatListView.setSelection(mChatListView.getAdapter().getCount() - 1);
            }
        });
    }

    public EditText getInputView() {
        return messageEditText;
    }

    public DropDownListView getListView() {
        return mChatListView;
    }

    /**
     * For the male layout the live and voice icons are hidden and made non-clickable.
     */
    public void setMaleView() {
        mIvLiveShow.setVisibility(View.GONE);
        mIvLiveShow.setClickable(false);
        mIvVoiceShow.setVisibility(View.GONE);
        mIvVoiceShow.setClickable(false);
    }

    public boolean isSnapChat() {
        return isSnapChat;
    }

    public void setOnAudioSend(onSendVoiceListener l) {
        this.onsendvoiceListener = l;
    }

    /**
     * Only stored here.
     */
    public void setOnSendGiftLister(GiftPanel.SendGiftListener lister) {
        this.sendGiftLister = lister;
    }
}
