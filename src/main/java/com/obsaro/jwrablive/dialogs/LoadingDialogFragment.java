/*
 * Shows a loading message: newInstance puts the text into the arguments, and initView reads it
 * back after super.initView and hides the text view when there is nothing to show.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;

/**
 * A small progress dialog that shows one message while a request runs; callers dismiss it when
 * the request ends.
 */
public class LoadingDialogFragment extends BaseDialogFragment {
    /**
     * Argument key written by newInstance and read in initView.
     */
    private static final String KEY_MSG = "msg";

    TextView mTxtLoadingMsg;
    RelativeLayout mRootContainer;

    /**
     * msg may be null; initView then hides the text and shows only the rest of the layout.
     */
    public static LoadingDialogFragment newInstance(String msg) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MSG, msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        String msg = getArguments() == null ? null : getArguments().getString(KEY_MSG);
        // initView skips this when the text view was not found, leaving the layout as inflated.
        if (mTxtLoadingMsg != null) {
            mTxtLoadingMsg.setText(msg == null ? "" : msg);
            // Null and "" both hide the view with GONE, so it takes no space, and the rest of the
            // layout sits as if it had no text.
            mTxtLoadingMsg.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
