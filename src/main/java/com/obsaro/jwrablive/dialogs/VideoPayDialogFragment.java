/*
 * Shows a pay prompt with three choices. Each click reports the choice to the registered
 * VideoPayListener, if one is set, and then closes the dialog. newInstance stores two strings in
 * the arguments, and onCreate reads them back into fields. The listener has to be set with
 * setPayListener before the user clicks, because it is held only in a field and not in the
 * arguments.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ScreenUtil;

/**
 * 询问是否付费的对话框
 */
public class VideoPayDialogFragment extends BaseDialogFragment {

    private String firstArg;
    private String secondArg;
    /**
     * Null until setPayListener is called; each click checks it, so without a listener the buttons
     * only dismiss.
     */
    private VideoPayListener payListener;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public static VideoPayDialogFragment newInstance(String param1, String param2) {
        VideoPayDialogFragment fragment = new VideoPayDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArg = getArguments().getString(ARG_PARAM1);
            secondArg = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_pay_dialog, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dlg = getDialog();
        Window window = dlg.getWindow();
        // Width is 70% of the screen, e.g. 756 pixels on a 1080-pixel screen, and height follows
        // the content. This is done in onStart because the dialog's window exists by then.
        window.setLayout((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.txt_video_pay_yes, R.id.txt_video_pay_no, R.id.txt_video_pay_no_remind})
    public void setClickListener(View v) {
        // Each branch notifies the listener first and dismisses after, so the listener runs while
        // the dialog is still showing.
        switch (v.getId()) {
            case R.id.txt_video_pay_yes:
                if (payListener != null) {
                    payListener.onPayConfirmed();
                }
                dismiss();
                break;
            case R.id.txt_video_pay_no:
                if (payListener != null) {
                    payListener.onPayDeclined();
                }
                dismiss();
                break;
            case R.id.txt_video_pay_no_remind:
                if (payListener != null) {
                    payListener.onRemindDisabled();
                }
                dismiss();
                break;
        }
    }

    public void setPayListener(VideoPayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Exactly one of the three methods is called per click, matching the yes, no, or no-remind
     * button.
     */
    public interface VideoPayListener {
        void onPayConfirmed();

        void onPayDeclined();

        void onRemindDisabled();
    }
}
