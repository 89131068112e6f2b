/*
 * Shows the user's stored mobile number and offers two actions. Changing the number asks the
 * server for a verification code and, on success, stacks BindMobileVerFragment over this screen.
 * The other action opens ContactAddLocalActivity after a contacts and SMS permission request. The
 * number shown is the preference that BindMobileFillVerFragment writes after a successful change.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.contact.ContactAddLocalActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindChangeFragment extends BaseFragment {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.tv_phone_numb)
    TextView mTvPhoneNumb;

    private String mobileNumber;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_foget_fill_ver, null);
    }

    @Override
    protected void initData() {
        // An absent preference shows as empty text.
        mobileNumber = PrefsUtil.getString(getActivity(), "key_user_mobile_new", "");
        mTxtTitlebarTitle.setText(R.string.txt_bind_change_mobile);
        mTvPhoneNumb.setText(mobileNumber);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.btn_inv_friends, R.id.btn_change_phone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Back closes the whole activity rather than popping a fragment.
                getActivity().finish();
                break;
            case R.id.btn_inv_friends:
                // A new Dexter request starts only when none is in flight, so a second tap while
                // the dialog is open does nothing.
                if (!Dexter.isRequestOngoing()) {
                    Dexter.checkPermissions(new MultiplePermissionsListener() {

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                PermissionToken token) {
                            // Continues straight to the system dialog without showing any
                            // rationale.
                            token.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // The report is not inspected, so the activity opens whether or not
                            // the permissions were granted.
                            startActivity(new Intent(getActivity(),
                                    ContactAddLocalActivity.class));
                        }
                    }, "android.permission.READ_CONTACTS", "android.permission.SEND_SMS");
                }
                break;
            case R.id.btn_change_phone:
                requestChangeMobile();
                break;
            default:
                break;
        }
    }

    /**
     * This code request identifies the user by customerId rather than by a phone account.
     */
    private void requestChangeMobile() {//绑定手机1
        ApiServiceImpl apiService = new ApiServiceImpl();
        Map<String, String> params = new HashMap<>();
        params.put("specifier", "3");
        params.put("customerId", FolkApplication.tokenCustomerId);
        apiService.sendVerifyCode(params, this, new ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                FragmentManager fragmentManager = getFragmentManager();
                // BindMobileFillVerFragment looks up the tag "BindMobileVerFragment" to return to
                // this fragment; hiding this screen and adding the transaction to the back stack
                // lets back bring it into view again.
                BindMobileVerFragment fragment = BindMobileVerFragment.newInstance(false);
                fragmentManager.beginTransaction()
                        .add(R.id.content_container, fragment, "BindMobileVerFragment")
                        .hide(BindChangeFragment.this).addToBackStack(null).commit();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.show(getActivity(), msg);
            }
        });

    }
}
