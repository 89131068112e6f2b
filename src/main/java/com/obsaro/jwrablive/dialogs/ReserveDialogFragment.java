/*
 * Shows a contact dialog whose telephone line comes from the fragment arguments, and reports the
 * user's choice to an OnReserveListener. newInstance stores the number under the "param1" key and
 * a second string under "param2", and onCreate reads both back. initView writes the number into
 * mTxtTel, and each button calls the listener and then closes the dialog.
 */
package com.obsaro.jwrablive.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;

/**
 * 联系方式
 */

public class ReserveDialogFragment extends BaseDialogFragment {
    /**
     * The constant's name and its stored key differ; newInstance and onCreate both go through this
     * constant, so the value still round-trips.
     */
    private static final String ARG_TELEPHONE = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mTelephone;
    private String mParam2;
    private OnReserveListener listener;
    @Bind(R.id.txt_common_dialog_title)
    TextView mTxtTitle;
    @Bind(R.id.txt_common_dialog_content)
    TextView mTxtContent;
    @Bind(R.id.txt_common_dialog_tel)
    TextView mTxtTel;

    public ReserveDialogFragment() {
        // Required empty public constructor
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reserve_dialogragment, container, false);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param telephone Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReserveDialogFragment.
     */
    public static ReserveDialogFragment newInstance(String telephone, String param2) {
        ReserveDialogFragment fragment = new ReserveDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TELEPHONE, telephone);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no bundle, mTelephone stays null and initView leaves the telephone view empty.
        if (getArguments() != null) {
            mTelephone = getArguments().getString(ARG_TELEPHONE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTxtTel.setText(mTelephone);
    }

    @OnClick({R.id.btn_common_dialog_cancel, R.id.btn_common_dialog_confirm})
    public void setClickListener(View view) {
        // setListener must be called before either button is pressed, since the listener is
        // invoked without a null check; in both cases the callback runs before dismiss.
        switch (view.getId()) {
            case R.id.btn_common_dialog_cancel:
                listener.onCancel();
                dismiss();
                break;

            case R.id.btn_common_dialog_confirm:
                listener.onConfirm();
                dismiss();
                break;
        }
    }

    /**
     * Neither callback carries data, so the caller must keep any context it needs, such as the
     * number shown.
     */
    public interface OnReserveListener{
        void onConfirm();
        void onCancel();
    }

    public void setListener(OnReserveListener listener) {
        this.listener = listener;
    }
}
