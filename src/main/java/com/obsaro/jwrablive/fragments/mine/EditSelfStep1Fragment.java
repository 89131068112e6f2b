/*
 * First screen of the self-info editing flow: it offers a full edit or a profile-only edit and
 * pushes the matching next fragment into R.id.content_container. initData reads the auditing flag
 * from the arguments and caches the fragment manager, which onViewClicked later uses, so initData
 * must run before any click is handled. While auditing is true, both options are blocked and
 * showVerifyDialog builds a notice dialog instead of navigating. The profile-only path clears the
 * host activity's mVeryPhoto before it opens the upload-head fragment.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.EditSelfInfoActivity;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ScreenUtil;

public class EditSelfStep1Fragment extends BaseFragment {

    @Bind(R.id.txt_titlebar_title)
    TextView txtTitlebarTitle;
    @Bind(R.id.tv_fill_all_info)
    TextView mTvFillAllInfo;
    @Bind(R.id.tv_only_fill_profile)
    TextView mTvOnlyFillProfile;
    private FragmentManager fragmentManager;
    /**
     * Taken from the "isAuting" argument; it stays false when no arguments were set.
     */
    public boolean auditing = false;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_step1, null);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            auditing = bundle.getBoolean("isAuting", false);
        }
        txtTitlebarTitle.setText(R.string.txt_edit_info);
        // Cached for onViewClicked, which adds the next step through this manager.
        fragmentManager = getFragmentManager();
    }


    @OnClick({R.id.titlebar_imgBtn_back, R.id.tv_fill_all_info, R.id.tv_only_fill_profile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                getActivity().finish();
                break;
            case R.id.tv_fill_all_info:
                // While auditing, no next fragment is added; break leaves the switch once the
                // dialog is built.
                if (auditing) {
                    showVerifyDialog();
                    break;
                }
                EditSelfStep2Fragment step2Fragment = new EditSelfStep2Fragment();
                // The new step is added and this one is hidden rather than replaced, so this
                // fragment keeps its state; the back-stack entry lets Back pop the new step and
                // show this one again.
                fragmentManager.beginTransaction().add(R.id.content_container, step2Fragment, "EditSelfStep2Fragment")
                        .hide(this).addToBackStack("tag").commit();
                break;
            case R.id.tv_only_fill_profile:
                if (auditing) {
                    showVerifyDialog();
                    break;
                }
                // This path skips the photo step, so any verification photo kept in the shared
                // userInfo is dropped; this happens only when the host is EditSelfInfoActivity.
                if (context instanceof EditSelfInfoActivity) {
                    ((EditSelfInfoActivity) context).userInfo.mVeryPhoto = "";
                }
                // Opened here with false, while EditSelfStep2Fragment passes true when it reaches
                // the same fragment after a photo check.
                EditSelfStepUploadHeadFragment uploadHeadFragment = EditSelfStepUploadHeadFragment.newInstance(false);
                fragmentManager.beginTransaction().add(R.id.content_container, uploadHeadFragment, "EditSelfStepUploadHeadFragment")
                        .hide(this).addToBackStack("tag").commit();
                break;
            default:
                break;
        }
    }

    private CustomDialog dialog;

    /**
     * Builds the auditing notice at 80% of the screen width (for example 864 px on a 1080 px
     * screen) with wrapped height. Only the single confirm button is visible and the two-button
     * container is hidden. The instance is kept in dialog so the confirm listener can dismiss it.
     */
    private void showVerifyDialog() {
        dialog = new CustomDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title, getString(R.string.txt_verying_info_title))
                .setText(R.id.tv_dialog_content, getString(R.string.txt_vering_tips))
                .setSize((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setText(R.id.txt_dialog_confirm, getString(R.string.txt_know_im))
                .setVisibility(R.id.txt_dialog_confirm, true)
                .setVisibility(R.id.btn_common_dialog_container, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.txt_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

}
