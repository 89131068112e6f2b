/*
 * Shows a one-button alert: newInstance stores the message and an optional button label in the
 * arguments, and initView copies them into the views after super.initView. A click on the button
 * goes to setClickListener, which closes the alert and then, if a callback was set, calls all
 * three of its methods in a fixed order.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;

/**
 * An alert with a message and one button. The button closes the alert and tells the callback.
 */
public class CommonOneBtnAlertDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys shared by newInstance, which writes them, and initView, which reads them.
     */
    private static final String KEY_CONTENT = "content";
    private static final String KEY_BUTTON = "button";

    TextView mTxtTitle;
    Button mBtnConfirm;
    TextView txtContent;
    private ConfirmCallback confirmCallback;

    /** The callers of the two versions name the confirm method differently; both are called. */
    public interface ConfirmCallback {
        /**
         * Every method has an empty default, so a caller overrides only the one it uses and the
         * others do nothing.
         */
        default void onConfirmClick() {
        }

        default void onConfirm() {
        }

        default void launchWeChat() {
        }
    }

    public static CommonOneBtnAlertDialogFragment newInstance(String content) {
        return newInstance(content, null);
    }

    /**
     * A null or empty buttonText leaves the button with the text from the layout.
     */
    public static CommonOneBtnAlertDialogFragment newInstance(String content, String buttonText) {
        CommonOneBtnAlertDialogFragment fragment = new CommonOneBtnAlertDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_BUTTON, buttonText);
        fragment.setArguments(args);
        return fragment;
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_common_one_btn_alert, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // With no arguments the empty Bundle makes the message "" and keeps the layout's button
        // text.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        txtContent.setText(args.getString(KEY_CONTENT, ""));
        String button = args.getString(KEY_BUTTON);
        if (!TextUtils.isEmpty(button)) {
            mBtnConfirm.setText(button);
        }
    }

    public void setClickListener(View view) {
        // The alert is closed before the callback runs, so a callback that opens another screen
        // does not find this alert still showing.
        dismiss();
        if (confirmCallback != null) {
            // Called in this order on every click; an implementation that overrides more than one
            // of them gets all of those calls.
            confirmCallback.onConfirmClick();
            confirmCallback.onConfirm();
            confirmCallback.launchWeChat();
        }
    }
}
