/*
 * Shows a titled message dialog whose button labels and button layout depend on a type code, and
 * reports the user's choice to a Callback2. Callers build it through newInstance, which stores
 * title, content and type in the argument Bundle. onCreate copies them back into fields, initData
 * writes them into the bound views and picks the buttons, and setListener forwards each tap to the
 * callback and then closes the dialog. initData and setButtonTexts use the bound view fields, so
 * they need the view binding to have run first.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ScreenUtil;

public class CheckStatusFragment extends BaseDialogFragment {

    /**
     * Keys for the argument Bundle; fragment arguments are kept when Android recreates the
     * fragment, unlike plain fields.
     */
    private static final String ARG_TITLE = "param1";
    private static final String ARG_CONTENT = "param2";
    private static final String ARG_TYPE = "param3";

    private String title;
    private String content;
    private String type;
    /**
     * Set only through setCallback and never stored in the arguments, so a recreated fragment
     * starts with no callback.
     */
    private Callback2 callback;

    /**
     * Filled by the matching ViewBinder; each id must exist in fragment_check_status.
     */
    @Bind(R.id.txt_dialog_title)
    TextView mTxtTitle;
    @Bind(R.id.txt_common_dialog_title)
    TextView mTxtContent;
    @Bind(R.id.btn_common_dialog_confirm)
    Button mBtnDialogConfirm;
    @Bind(R.id.btn_common_dialog_cancel)
    Button mBtnDialogCancel;
    @Bind(R.id.txt_dialog_confirm)
    TextView mBtnConfirm;
    @Bind(R.id.btn_common_dialog_container)
    LinearLayout mLlContainer;

    /**
     * Any of the three strings may be null; they are stored as given and read back in onCreate.
     */
    public static CheckStatusFragment newInstance(String title, String content, String type) {
        CheckStatusFragment fragment = new CheckStatusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putString(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title, content and type all stay null.
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            content = getArguments().getString(ARG_CONTENT);
            type = getArguments().getString(ARG_TYPE);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToRoot is false so the dialog window, not this call, attaches the view to parent.
        return inflater.inflate(R.layout.fragment_check_status, parent, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 80% of the screen, truncated to int; on a 1080 px wide screen that is 864 px,
        // and the height wraps the content.
        getDialog().getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), ViewGroup.LayoutParams
                .WRAP_CONTENT);
    }

    @Override
    protected void initData() {
        super.initData();
        mTxtTitle.setText(title);
        mTxtContent.setText(content);

        // The dialog type decides the button labels and which button row is shown
        switch (type) {
            // Keeps the two-button row and only relabels its confirm button.
            case "7":
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(), R.string.txt_perfect_data_im));
                break;
            // Types "8", "9" and "10" hide the two-button row and show the single mBtnConfirm; "8"
            // and "10" get the same label.
            case "8":
                mBtnConfirm.setText(StringUtils2.getString(getActivity(), R.string.text_save_submit));
                mBtnConfirm.setVisibility(View.VISIBLE);
                mLlContainer.setVisibility(View.GONE);
                break;
            case "9":
                mBtnConfirm.setText(StringUtils2.getString(getActivity(), R.string.txt_know_im));
                mBtnConfirm.setVisibility(View.VISIBLE);
                mLlContainer.setVisibility(View.GONE);
                break;
            case "10":
                mBtnConfirm.setText(StringUtils2.getString(getActivity(), R.string.text_save_submit));
                mBtnConfirm.setVisibility(View.VISIBLE);
                mLlContainer.setVisibility(View.GONE);
                break;
            // Relabels both buttons of the two-button row, not just the confirm button.
            case "11":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.fragment_share_dialog_tips2));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.dialog_update_txt));
                break;
            case "12":
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.text_self_timer_failure_review));
                break;
            case "13":
                mBtnDialogCancel.setText(StringUtils2.getString(getActivity(),R.string.txt_keep_now));
                mBtnDialogConfirm.setText(StringUtils2.getString(getActivity(),R.string.txt_relogin));
                break;
            // Passes the resource id to setText directly instead of going through StringUtils2.
            case "1001":
                mBtnDialogConfirm.setText(R.string.txt_go_to_authentication);
                break;
            case "1002":
                mBtnDialogConfirm.setText(R.string.txt_re_authentication);
                break;
            // Any other type keeps the labels and visibility that the layout defines.
            default:
                break;
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * All three views end in dismiss() after the callback, so no button tap leaves the dialog
     * open.
     */
    @OnClick({R.id.btn_common_dialog_confirm, R.id.btn_common_dialog_cancel, R.id
            .txt_dialog_confirm})
    public void setListener(View view) {
        switch (view.getId()) {
            case R.id.btn_common_dialog_confirm:
                // With no callback set, the tap still closes the dialog and nothing is reported.
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
                break;
            case R.id.btn_common_dialog_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
                break;
            // The single-button view reports onConfirm, the same as the confirm button in the
            // two-button row.
            case R.id.txt_dialog_confirm:
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public interface Callback2 {

        void onConfirm();

        void onCancel();
    }

    /**
     * Writes the confirm text to both confirm views because the type decides which one is visible.
     * The views must already be bound, and a later initData run would replace these labels for the
     * types it handles.
     */
    public void setButtonTexts(String confirmText, String cancelText) {
        mBtnConfirm.setText(confirmText);
        mBtnDialogConfirm.setText(confirmText);
        mBtnDialogCancel.setText(cancelText);
    }
}
