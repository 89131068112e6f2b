/*
 * Displays an alert message in a dialog sized to 80% of the screen width. newInstance stores the
 * message and an int type. initData uses the type to choose between the confirm button and the ok
 * image. initView puts the message in the title view and makes the confirm button notify the
 * DialogDismissListener before closing. setTitle can replace the message once the views are bound.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.common.listener.DialogDismissListener;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ScreenUtil;

public class InfoAlertDialogFragment extends BaseDialogFragment {

    private DialogDismissListener listener;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_info_alert, container, false);
        return view;
    }

    public void setListener(DialogDismissListener listener) {
        this.listener = listener;
    }

    public static InfoAlertDialogFragment newInstance(String alertInfo, int type) {
        InfoAlertDialogFragment dialogFragment = new InfoAlertDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("alert-info", alertInfo);
        arguments.putInt("type", type);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    @Bind(R.id.txt_alert_dialog_title)
    TextView mTxtAlertDialogTitle;
    @Bind(R.id.btn_alert_dialog_confirm)
    TextView mBtnConfirm;
    @Bind(R.id.img_ok)
    ImageView mImgOk;

    @Override
    protected void initData() {
        super.initData();

        Bundle arguments = getArguments();

        if (arguments != null) {
            // getInt yields 0 when no type was stored, so only an explicit 10 switches the views;
            // every other value keeps the layout's own visibility.
            int type = getArguments().getInt("type");

            // type 10 shows the confirm button instead of the ok image
            if (type == 10) {
                mBtnConfirm.setVisibility(View.VISIBLE);
                mImgOk.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Unlike initData, this reads the arguments without a null check, so the fragment must
        // come from newInstance.
        if (getArguments().getString("alert-info") != null) {
            mTxtAlertDialogTitle.setText(getArguments().getString("alert-info"));
        }
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and it is told before dismiss, while the dialog is
                // still showing.
                if (listener != null) {
                    listener.onDismiss();
                }
                dismiss();
            }
        });
    }

    /**
     * Works only while the views are bound; mTxtAlertDialogTitle is null before binding and after
     * unbind.
     */
    public void setTitle(String title) {
        mTxtAlertDialogTitle.setText(title);
    }

    @Override
    public void onStart() {
        super.onStart();

        // For example, a 1080 px wide screen gives a window (int)(0.8 * 1080) = 864 px wide, with
        // its height wrapping the content.
        getDialog().getWindow().setLayout((int) (0.8 * ScreenUtil.getScreenWidth(getActivity())), FrameLayout.LayoutParams.WRAP_CONTENT);
    }

}
