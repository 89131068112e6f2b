/*
 * Shows a dialog that cannot be dismissed by back or outside taps. It asks the user to confirm a
 * conversion and displays a message built from a withdraw amount and a money amount. newInstance
 * stores both strings as arguments. Each onStart sizes the window, reads the strings back, formats
 * them and shows the result as HTML in mConMey. Confirm calls the Callback2 and then closes the
 * dialog, while cancel only closes it.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.util.ScreenUtil;

import java.text.DecimalFormat;

public class ConvertDialogFragment extends BaseDialogFragment {

    private static final String TAG = ConvertDialogFragment.class.getName();
    private String money;
    private String withdraw;
    /**
     * Confirm calls this without a null check, so setCallback must be called before the user can
     * tap confirm.
     */
    Callback2 listener = null;

    @Bind(R.id.txt_convert_dialog_money)
    TextView mConMey;


    public void setCallback(Callback2 callback) {
        this.listener = callback;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.convert_dialog_layout, parent, false);
    }


    /**
     * The amounts are kept as strings under "money" and "wd" and are parsed only when onStart
     * runs.
     */
    public static ConvertDialogFragment newInstance(String money, String withdraw) {
        ConvertDialogFragment fragment = new ConvertDialogFragment();

        Bundle args = new Bundle();
        args.putString("money", money);
        args.putString("wd", withdraw);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Sizes the window to 85% of the screen width, so on a 1080 px screen it is 918 px, with
        // the height wrapping the content.
        setDialogWidth(0.85, (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.4));
        Bundle bundle = getArguments();
        money = bundle.getString("money");
        withdraw = bundle.getString("wd");
        // One decimal place for the withdraw amount and two for money. For example, "12.34" shows
        // as 12.3 and "5" as 5.00.
        DecimalFormat myformat = new DecimalFormat("0.0");
        DecimalFormat yuan = new DecimalFormat("0.00");
        // Both arguments must be numeric strings, because Float.valueOf throws on null or
        // non-numeric text. The joined string goes through Html.fromHtml, so any markup in the
        // string resources is rendered instead of shown as text.
        mConMey.setText(Html.fromHtml(getString(R.string.hint_shif) + myformat.format(Float.valueOf(withdraw)) + getString(R.string.hint_liaobui) + yuan.format(Float.valueOf(money)) + getString(R.string.hint_yuan)));
    }

    private void setDialogWidth(double scal, int withDp) {

        Dialog dialog = getDialog();
        // getDialog() can be null when no dialog window is attached, and the width is then left as
        // it is.
        if (dialog != null) {
            dialog.getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getActivity()) * scal), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // Back presses and outside taps do not close the dialog, so the user must tap cancel or
        // confirm.
        setCancelable(false);
    }

    @OnClick({R.id.btn_common_dialog_cancel, R.id.btn_common_dialog_confirm})
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_common_dialog_confirm:
                listener.onConfirm();
                dismiss();
                break;
            case R.id.btn_common_dialog_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface Callback2 {
        void onConfirm();
    }
}
