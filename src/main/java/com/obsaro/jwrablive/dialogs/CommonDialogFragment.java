/*
 * Shows a confirmation dialog with a title, optional body text, cancel and confirm buttons and a
 * close icon. The dialogType code chooses the button labels and whether the close icon is shown.
 * newInstance stores title, dialogType and a third string under the "feedsId" key. initData reads
 * the title and type, initView switches on the type, and setClickListener reports each tap to
 * Callback2 and OnDialogListener before closing the dialog. Depending on the type, the third
 * string is used as a feed id, as body text, or as the confirm label.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.content.service.ContentApi;
import com.obsaro.jwrablive.data.recreation.PostingApiImpl;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ScreenUtil;

public class CommonDialogFragment extends BaseDialogFragment {

    private static final String TAG = CommonDialogFragment.class.getName();
    private String dialogType;
    private String feedsId;
    private String content;
    private Callback2 callback;
    /**
     * Optional second listener. Confirm reports to it after callback, and cancel never reaches it.
     */
    private OnDialogListener onDialogListener;
    private LoadingDialogFragment loadingDialog;
    private ContentApi provider;

    @Bind(R.id.txt_common_dialog_title)
    TextView mTxtTitle;
    @Bind(R.id.btn_common_dialog_cancel)
    Button mBtnDialogCancel;
    @Bind(R.id.btn_common_dialog_confirm)
    Button mBtnDialogConfirm;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.txt_common_dialog_content)
    TextView mTxtCommonDialogContent;

    /**
     * attachToRoot is false because the dialog attaches the inflated view itself.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    }

    /**
     * The third argument is stored under "feedsId" whatever it holds; initView decides per type
     * how to read it.
     */
    public static CommonDialogFragment newInstance(String title, String dialogType,
            String feedsId) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("dialogType", dialogType);
        args.putString("feedsId", feedsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window width is 80% of the screen, so on a 1080 px screen it is 864 px; the height wraps
        // the content.
        getDialog().getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), ViewGroup.LayoutParams
                .WRAP_CONTENT);
    }

    @Override
    protected void initData() {
        super.initData();
        provider = new PostingApiImpl();
        // Assumes arguments were set through newInstance, because getArguments() is dereferenced
        // without a null check.
        mTxtTitle.setText(getArguments().getString("title"));
        // initView switches on this field, so it must be set here before initView runs and must
        // not be null.
        dialogType = getArguments().getString("dialogType");
        // With this setting, back presses and taps outside the dialog do not close it; only the
        // buttons and the close icon do.
        setCancelable(false);

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        switch (dialogType) {
            // Types "0" and "1" set the same labels and keep the third argument as feedsId.
            case "0":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.text_cancel));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.done));
                feedsId = getArguments().getString("feedsId");
                break;
            case "1":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.text_cancel));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.done));
                feedsId = getArguments().getString("feedsId");
                break;
            case "2":
            // Types "2" and "20" show the third argument as body text. A null or empty value keeps
            // whatever text the layout defines.
            case "20":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.text_cancel));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.done));
                content = getArguments().getString("feedsId");
                if (getArguments() != null && !TextUtils.isEmpty(content)) {
                    mTxtCommonDialogContent.setText(content);
                }
                break;
            case "3":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.text_cancel));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.dialog_recharge_txt));
                break;
            case "4":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.text_cancel));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.mine_txt_setting));
                break;
            case "5":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.txt_offline));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.reg_btn_go));
                break;
            case "6":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.text_cancel));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.txt_offline));
                break;
            case "7":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.text_cancel));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.txt_perfect_data_im));
                break;
            case "18":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.text_cancel));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.txt_phone));
                break;
            case "14":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(), R.string.text_never_tips));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(), R.string.done));
                break;
            case "16":
                // Type "16" sets fixed literal labels instead of string resources.
                mBtnDialogCancel.setText("设置");
                mBtnDialogConfirm.setText("重新获取");
                break;
            // The third argument becomes the confirm label. Hiding the close icon, together with
            // setCancelable(false), leaves cancel and confirm as the only ways out.
            case "15":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(), R.string.text_cancel));
                mBtnDialogConfirm.setText(getArguments().getString("feedsId"));
                mIvClose.setVisibility(View.GONE);
                break;
            // Also hides the close icon, so cancel or confirm must be tapped.
            case "17":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(), R.string.text_cancel));
                mBtnDialogConfirm.setText(R.string.txt_go_to_authentication);
                mIvClose.setVisibility(View.GONE);
            default:
                break;
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /** Told when confirm is tapped, next to Callback2 (the video pay notice, type "20", uses it). */
    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * Every case that handles a tap ends in dismiss(), so the dialog closes whatever a listener
     * does.
     */
    @OnClick({R.id.iv_close, R.id.btn_common_dialog_cancel, R.id.btn_common_dialog_confirm})
    public void setClickListener(View view) {
        switch (view.getId()) {
            // The close icon closes the dialog without calling either listener, so callers see
            // neither confirm nor cancel.
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_common_dialog_confirm:
                // callback is told first, then onDialogListener. Either may be null and is then
                // skipped.
                if (callback != null) {
                    callback.onConfirm();
                }
                if (onDialogListener != null) {
                    onDialogListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.btn_common_dialog_cancel:
                if (callback != null) {
                    // Both arguments are empty strings, so callers cannot get the feed id back
                    // through onCancel.
                    callback.onCancel("", "");
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface Callback2 {

        void onConfirm();

        void onCancel(String feedsId, String uuid);
    }

    /**
     * This class calls only onConfirm on this interface.
     */
    public interface OnDialogListener {
        void onConfirm();

        void onResult(String bid, String amount);
    }
}
