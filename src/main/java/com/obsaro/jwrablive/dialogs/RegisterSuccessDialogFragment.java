/*
 * Shows the dialog that follows registration, sets its title text during the data stage, and turns
 * the confirm button into a jump to a web page. newInstance packs two strings into the argument
 * bundle, and onCreate copies them back into fields. setClickListener is wired to three views by
 * the binder. It either just dismisses, or opens WebActivity with an English or Chinese guide URL
 * chosen from the stored language setting and then dismisses.
 */
package com.obsaro.jwrablive.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.web.WebActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.PrefsUtil;

/**
 * 注册成功弹出框
 */
public class RegisterSuccessDialogFragment extends BaseDialogFragment {
    /**
     * Bundle keys shared by newInstance when writing and onCreate when reading; both sides must
     * use the same constant for the values to round-trip.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @Bind(R.id.txt_dialog_title)
    TextView mTxtTitle;
    @Bind(R.id.txt_common_dialog_title)
    TextView mTxtContent;

    public RegisterSuccessDialogFragment() {
        // Required empty public constructor
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_success_dialog, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        mTxtTitle.setText(R.string.txt_how_to_make_money);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RegisterSuccessDialogFragment.
     */
    public static RegisterSuccessDialogFragment newInstance(String param1, String param2) {
        RegisterSuccessDialogFragment fragment = new RegisterSuccessDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle, as when built by the bare constructor, both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @OnClick({R.id.iv_close,  R.id.btn_common_dialog_cancel,  R.id.btn_common_dialog_confirm})
    public void setClickListener(View view){
        // Close and cancel behave identically; only confirm does anything beyond closing the
        // dialog.
        switch (view.getId()){
            //关闭
            case R.id.iv_close:
                dismiss();
                break;

            //取消
            case R.id.btn_common_dialog_cancel:
                dismiss();
                break;

            //确定
            case R.id.btn_common_dialog_confirm:

                // The stored value must equal "en" exactly; a missing key returns the "" default,
                // so an unset preference falls through to the Chinese page.
                boolean flag = "en".equals(PrefsUtil.get(getActivity(), "key_switch_language", ""));
                Intent intent = new Intent(getActivity(), WebActivity.class);
                if (flag) {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.earnGuidesEnPage);
                } else {
                    intent.putExtra(HttpUrls.urlKey, HttpUrls.earnGuidesCnPage);
                }

                // The activity is started before dismiss, so the dialog closes only after the web
                // page launch has been requested.
                startActivity(intent);
                dismiss();
                break;
        }
    }


}
