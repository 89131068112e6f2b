/*
 * Bottom-docked dialog where a user types a comment of up to 140 characters on a video and submits
 * it through CityListApi.publishComment. newInstance stores four ids in the arguments, onCreate
 * copies them into fields, and sendComment puts them into the request map. The submit button stays
 * disabled until the trimmed text is non-empty. While the request runs, a non-cancelable loading
 * dialog is shown; either result clears the text and hides the keyboard, and success also posts a
 * VideoCommentEvent. The keyboard is opened on resume, and the keyboard hiding dismisses the
 * dialog.
 */
package com.obsaro.jwrablive.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.EventMessage.VideoCommentEvent;
import com.obsaro.jwrablive.net.api.CityListApi;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.DeviceUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ResourceUtils;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SmallVideoSendCommentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SmallVideoSendCommentFragment extends BaseDialogFragment {
    /**
     * The comment input. It is focused in initData and cleared after every request result, and
     * each clear re-runs the text watcher in initListeners.
     */
    @BindView(R.id.edit_dialog_comment)
    EditText editDialogComment;

    /**
     * These argument keys are shared by newInstance and onCreate; changing the key on only one
     * side leaves the matching field null.
     */
    private static final String ARG_ACTION_ID = "param1";
    private static final String ARG_VIDEO_ID = "param2";
    private static final String ARG_OP_CUSTOMER_ID = "param3";
    private static final String ARG_CHANNEL = "param4";

    private String actionId;
    private String videoId;
    private String opCustomerId;
    /**
     * Starts empty, but onCreate replaces it with the argument value, which is null when the key
     * was never put.
     */
    private String channel = "";

    /**
     * Created in initData, so sendComment must not run before initData.
     */
    private CityListApi commentRequester;
    @BindView(R.id.txt_submit_comment)
    TextView txtSubmit;
    /**
     * Recreated on every sendComment call and dismissed by either request callback.
     */
    private LoadingDialogFragment loadingDialog;
    private CommentListener commentListener;
    private String pendingText, pendingHint;

    /**
     * Optional callback set through setCommentListener; both of its methods run after the loading
     * dialog is dismissed.
     */
    public interface CommentListener {
        /**
         * 发表成功
         */
        void onCommentSuccess();

        /**
         * 发表失败
         */
        void onCommentFailed(String error);
    }

    public SmallVideoSendCommentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param actionId Parameter 1.
     * @param videoId Parameter 2.
     * @param opCustomerId Parameter 3.
     * @param channel Parameter 4.
     * @return A new instance of fragment SmallVideoSendCommentFragment.
     */
    public static SmallVideoSendCommentFragment newInstance(String actionId, String videoId, String opCustomerId, String channel) {
        // The values go into an arguments Bundle rather than constructor fields, so they come back
        // when the system recreates the fragment through the empty constructor.
        SmallVideoSendCommentFragment fragment = new SmallVideoSendCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION_ID, actionId);
        args.putString(ARG_VIDEO_ID, videoId);
        args.putString(ARG_OP_CUSTOMER_ID, opCustomerId);
        args.putString(ARG_CHANNEL, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the four fields keep their defaults: three null ids and an empty
        // channel.
        if (getArguments() != null) {
            actionId = getArguments().getString(ARG_ACTION_ID);
            videoId = getArguments().getString(ARG_VIDEO_ID);
            opCustomerId = getArguments().getString(ARG_OP_CUSTOMER_ID);
            channel = getArguments().getString(ARG_CHANNEL);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_small_video_send_comment, container,false);
    }

    @Override
    protected void initData() {
        super.initData();
        commentRequester = new CityListApi();
        // Focus is requested so that the keyboard toggled in onResume targets this field.
        editDialogComment.setFocusable(true);
        editDialogComment.setFocusableInTouchMode(true);
        editDialogComment.requestFocus();
        // ADJUST_RESIZE makes the dialog window shrink above the keyboard. getDialog() must
        // already exist by this point.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        editDialogComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs on every edit, including the setText("") calls in the request callbacks. Text
            // that is empty after trimming, such as three spaces, disables and greys the submit
            // button; any other text, such as " hi ", enables it.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 判断是否可点击
                if(!TextUtils.isEmpty(editDialogComment.getText().toString().trim())) {
                    txtSubmit.setBackgroundResource(R.drawable.selector_login_btn);
                    txtSubmit.setEnabled(true);
                    txtSubmit.setTextColor(getResources().getColor(R.color.white));
                }else{
                    txtSubmit.setEnabled(false);
                    txtSubmit.setBackgroundResource(R.drawable.shape_txt_gray);
                    txtSubmit.setTextColor(getResources().getColor(R.color.video_call_peer_close_cameral_text_shadow));//设置灰色
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Registers the keyboard listener with the activity; from then on, a hidden keyboard
        // dismisses this dialog.
        listenForKeyboard(); // 监听键盘开关
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity BOTTOM with MATCH_PARENT width and WRAP_CONTENT height docks the dialog as a
        // full-width strip at the screen bottom, only as tall as its content.
        Window win = getDialog().getWindow();

        WindowManager.LayoutParams wl= win.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度填满
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(wl);
    }

    // 发表评论
    @OnClick({R.id.txt_submit_comment})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.txt_submit_comment:// 发表评论
                // A true result from ActivityNavigator.isFastClick(800L) skips the tap entirely.
                // The binding's DebouncingOnClickListener is a separate guard.
                if (!ActivityNavigator.isFastClick(800L)) {

                    // A null FolkApplication.ub opens LoginActivity, and nothing is posted.
                    if (FolkApplication.ub == null) {
                        // 跳转登录 页面
                        ActivityNavigator.startActivity(getActivity(), LoginActivity.class, null);
                    } else {
                        String commentContent = editDialogComment.getText().toString().trim();
                        if (TextUtils.isEmpty(commentContent)) {
                            ToastUtil.show(getActivity(), getString(R.string.tx_input_hint));
                            return;
                        }

                        // Text over 140 characters only shows a toast here. The call still reaches
                        // sendComment, whose own check toasts again and returns before any
                        // request, so a 141-character comment is never sent.
                        if (commentContent.length() > 140) {
                            ToastUtil.show(getActivity(), getString(R.string.tx_commet_max_leng));
                        }

                        sendComment(commentContent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates the text again, shows a loading dialog, builds the request map and posts it.
     * Callers other than setClickListener get the same empty and length checks.
     */
    public void sendComment(String commentContent) {
        // 验证数据
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.show(getActivity(), ResourceUtils.getString(getActivity(), R.string.txt_evaluate_null));
            return;
        }

        // 验证字数是否超出140
        if (commentContent.length() > 140) {
            ToastUtil.show(getActivity(), ResourceUtils.getString(getActivity(), R.string.txt_more_mount));
            return;
        }

        // 显示加载动画
        loadingDialog = LoadingDialogFragment.newInstance("正在提交请求...");
        // The dialog was just created, so isAdded is false and show always runs.
        // setCancelable(false) afterwards keeps back presses from closing it while the request is
        // pending.
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(getActivity().getFragmentManager(), "");
        }

        loadingDialog.setCancelable(false);

        // Raw Map: customerId comes from FolkApplication.tokenCustomerId, the three ids come from
        // the arguments, and versionFlag is fixed at 1.
        Map paramsHashMap = new HashMap<>();
        paramsHashMap.put("customerId", FolkApplication.tokenCustomerId);
        paramsHashMap.put("commentContent", commentContent);
        paramsHashMap.put("opCustomerId", opCustomerId);
        paramsHashMap.put("actionId", actionId);
        paramsHashMap.put("videoId", videoId);
        paramsHashMap.put("versionFlag","1");
        // The "" + prefix yields a String even for a null channel, which is then sent as the text
        // null.
        paramsHashMap.put("channel","" + channel);

        // 发起请求
        commentRequester.publishComment(paramsHashMap, this, new ApiCallback<CommentBean>(){
            @Override
            public void onSuccess(CommentBean bean) {
                // The null checks on editDialogComment in both callbacks cover a result that
                // arrives after the binding's unbind has nulled the field.
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                // Clearing the text fires the watcher, which disables the submit button until new
                // text is typed.
                if (editDialogComment != null)
                    editDialogComment.setText("");

                // The order is: the listener is notified first, then a VideoCommentEvent goes to
                // EventBus subscribers, and then the keyboard is hidden.
                if (commentListener != null)
                    commentListener.onCommentSuccess();

                //小视频评论成功之后,发送事件
                EventBus.getDefault().post(new VideoCommentEvent());

                hideKeyboard(); // 评论完成隐藏键盘
            }

            @Override
            public void onFailure(String code, String message) {
                // Failure mirrors success, except that the server message goes to onCommentFailed
                // and no event is posted; the typed text is cleared here too.
                if (loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }

                if (commentListener != null)
                    commentListener.onCommentFailed(message);

                if (editDialogComment != null)
                    editDialogComment.setText("");

                hideKeyboard(); // 评论完成隐藏键盘
            }
        });

    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss runs. The keyboard-hidden listener also
        // reaches this method, and in that case the hide call simply finds the keyboard already
        // closed.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void onResume(){
        super.onResume();
        LogUtil.d("---设备型号---" + DeviceUtil.getDeviceModel());
        // Every device model except one specific model string gets the delayed toggle; on that
        // model the keyboard is not opened here.
        if(!"HUAWEI GRA-TL00".equals(DeviceUtil.getDeviceModel())) {
            // The Handler is created on the main thread in onResume, so the toggle runs there 50
            // ms later. toggleSoftInput flips the keyboard: it opens when the keyboard is
            // currently hidden and closes when it is already shown.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) editDialogComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 50);
        }
    }

    private void hideKeyboard() {
        // Any exception, for example from getActivity() returning null after the fragment
        // detaches, is swallowed so that dismiss and the request callbacks never fail here.
        try {
            ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editDialogComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * 监听键盘开关
     * Listens for events such as the keyboard being shown or hidden.
     */
    private void listenForKeyboard() {
        // Because onKeyboardHidden calls dismiss, closing the keyboard by any means closes the
        // dialog as well.
        KeyboardUtils.setKeyboardListener(getActivity(), new KeyboardUtils.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                LogUtil.d("键盘展示");
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                LogUtil.d("键盘隐藏");
                dismiss();

            }
        });
    }

    /**
     * Can be set before or after the dialog is shown. A null listener means no notification,
     * because both callbacks check for null.
     */
    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

}
