/*
 * Handles the first step of adding a bank card. The user enters a holder name and the card number
 * twice, both number fields regroup the digits into blocks of four as they are typed, and the next
 * button validates the entries. Valid card digits are matched against bank patterns read from the
 * asset bankcard.json. A match whose bankType is DC opens AddCardInfoFragment with the name, the
 * digits, the bank name, and the money and isRechar arguments read in onStart; any other match, or
 * no match, shows a toast.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.bean.BankBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCardNumFragment extends BaseFragment {

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;

    @Bind(R.id.btn_next)
    Button nextBtn;

    @Bind(R.id.edit_num_name)
    EditText mEditName;
    @Bind(R.id.edit_num_card)
    EditText mEditCard;
    @Bind(R.id.edit_num_again_card)
    EditText mEditAgainCard;

    /**
     * Read from the arguments in onStart without conversion, so either may be null; both are
     * forwarded unchanged to the next fragment.
     */
    private String money;
    private String isRecharge;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_card_num, null);
    }

    @Override
    protected void initData() {
        mTxtTitleBarTitle.setText(R.string.title_add_card);
        mBack.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // Each field gets its own watcher, because the watcher keeps per-field state between
        // callbacks.
        mEditCard.addTextChangedListener(createCardNumWatcher(mEditCard));
        mEditAgainCard.addTextChangedListener(createCardNumWatcher(mEditAgainCard));
    }

    /**
     * 创建TextWatcher，把卡号每四位用空格分组
     *
     * @param editText 卡号输入框
     */
    private TextWatcher createCardNumWatcher(final EditText editText) {
        TextWatcher watcher = new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;//记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces in the text before the current edit, counted in beforeTextChanged
            // and compared with the spaces inserted in afterTextChanged to move the cursor.
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // isChanged toggles rather than being set. When afterTextChanged reformats, it
                // calls setText while isChanged is still true, and the nested change flips it to
                // false (or the else branch clears it). The nested afterTextChanged therefore does
                // nothing, so reformatting does not recurse.
                if (onTextLength != beforeTextLength && onTextLength > 3) {
                    if (!isChanged) {
                        isChanged = true;
                    } else {
                        isChanged = false;
                    }
                } else {
                    isChanged = false;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                // The buffer is emptied here and refilled with the new text in onTextChanged, so
                // afterTextChanged works on the text as it is after the edit.
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = editText.getSelectionEnd();
                    int index = 0;
                    // Removes every space, and leaves index where it is after a deletion, so
                    // consecutive spaces are all removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    int konggeNumberC = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        // Positions 4, 9, 14 and 19 are checked as the buffer grows, so each
                        // insert shifts the later digits and the next space lands after four more
                        // digits; for example 1234567890 becomes 1234 5678 90.
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            konggeNumberC++;
                            buffer.insert(i, ' ');
                        }
                    }

                    // Moves the cursor past spaces added by this pass: typing 5 after 1234 gives
                    // 1234 5, with one new space and none before, so the cursor goes from 5 to 6.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamps the cursor into the text, since fewer characters can remain than the
                    // old cursor position.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    editText.setText(str);
                    Editable etable = editText.getText();
                    Selection.setSelection(etable, location);
                    // Cleared after setText so the next user edit starts the toggle from false.
                    isChanged = false;
                }
            }
        };
        return watcher;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        money = args.getString("money");
        isRecharge = args.getString("isRechar");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FragmentManager fm = getFragmentManager();
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                // An empty money argument ends the whole activity; the back stack is popped in
                // either case.
                if ("".equals(money)) {
                    getActivity().finish();
                }
                fm.popBackStack();
                break;
            case R.id.btn_next:
                //填写银行卡号码
                //跳完善银行卡信息
                String name = mEditName.getText().toString().trim();
                String card = mEditCard.getText().toString().trim();
                String againCard = mEditAgainCard.getText().toString().trim();
                // The two entries are compared before the empty check, so two empty fields pass
                // this test and then fail as an empty card number.
                if (!card.equals(againCard)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_lckh));
                    return;
                }
                if ("".equals(card)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_kh_not_null));
                    return;
                } else if ("".equals(name)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_name_not_null));
                    return;
                } else if (card.replace(" ", "").length() < 16 || card.replace(" ", "").length() > 19) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_khcw));
                    return;
                }
                checkBankCard(card.replace(" ", ""), name);

                break;
            default:
                break;
        }
    }


    private void checkBankCard(String card, String name) {
        String json = StringUtils3.readAssetFile("bankcard.json", getActivity());
        ArrayList<BankBean> list = BeanParser.parseBankList(json);

        // Any dialog already shown under the same tag is removed first, so only one loading dialog
        // is shown; each outcome below dismisses it.
        LoadingDialogFragment loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_jz));
        FragmentUtil.removeFragmentByTag(getActivity(), "loadingDialogFragment");
        loadingDialog.show(getActivity().getFragmentManager(), "loadingDialogFragment");

        Matcher m = null;
        // Patterns are tried in file order, and the first full match decides the result.
        for (int i = 0; i < list.size(); i++) {
            String regex = list.get(i).regex;
            Pattern pat = Pattern.compile(regex);
            m = pat.matcher(card);
            if (m.matches()) {
                // Only a DC bank type moves on to AddCardInfoFragment; a matching pattern with any
                // other type shows a toast instead.
                if ("DC".equalsIgnoreCase(list.get(i).bankType)) {
                    loadingDialog.dismiss();
                    FragmentManager fm = getFragmentManager();
                    AddCardInfoFragment addCardInfoFragment = new AddCardInfoFragment();
                    Bundle args = new Bundle();
                    args.putString("name", name);
                    args.putString("card", card);
                    args.putString("money", money);
                    args.putString("isRechar", isRecharge);
                    args.putString("openBank", list.get(i).bankName);
                    addCardInfoFragment.setArguments(args);
                    fm.beginTransaction()
                            .add(R.id.content_container, addCardInfoFragment, "AddCardInfoFragment")
                            .hide(this)
                            .addToBackStack("")
                            .commit();

                } else {
                    loadingDialog.dismiss();
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_jzccxk));
                }
                break;
            }
        }
        // m is the last matcher tried; after a break it is the matching one, so this toast appears
        // only when no pattern matched the digits.
        if (!m.matches()) {
            loadingDialog.dismiss();
            ToastUtil.showToast(getActivity(), getString(R.string.toast_khyw2));
        }

    }
}
