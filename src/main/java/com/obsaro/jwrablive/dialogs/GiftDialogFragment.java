/*
 * Presents a small gift prompt whose one action opens the mission award screen, while the other
 * two tappable views only close it. onStart sizes the window to 85% of the screen width with the
 * height wrapping its content, and it also reads the info argument. Instances come from
 * newInstance, which stores the info string in the arguments.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.MissionAwardActivity;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ScreenUtil;

public class GiftDialogFragment extends BaseDialogFragment {
    private String info;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_dialog_layout, container, false);
        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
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
        // On a 1080 px wide screen the window becomes (int)(0.85 * 1080) = 918 px wide, and its
        // height wraps the content.
        setWindowSize(0.85, (int) (0.6 * ScreenUtil.getScreenWidth(getActivity())));
        info = getArguments().getString("info");
    }

    public static GiftDialogFragment newInstance(String info) {
        GiftDialogFragment dialogFragment = new GiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @OnClick({R.id.img_dialog_other_finsh, R.id.img_dialog_gift_ohter_btn, R.id.img_dialog_other})
    public void setOnClickListener(View view) {
        switch (view.getId()) {
            // Opening the award screen also dismisses the dialog, so the dialog is not left
            // sitting over the new activity.
            case R.id.img_dialog_other:
                Intent i = new Intent(getActivity(), MissionAwardActivity.class);
                startActivity(i);
                dismiss();
                break;
            case R.id.img_dialog_gift_ohter_btn:
                dismiss();
                break;
            case R.id.img_dialog_other_finsh:
                dismiss();
                break;
        }
    }

    private void setWindowSize(double w, int h) {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and sizing is then
        // skipped.
        if (dialog != null) {
            dialog.getWindow().setLayout((int) (w * ScreenUtil.getScreenWidth(getActivity())), FrameLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
