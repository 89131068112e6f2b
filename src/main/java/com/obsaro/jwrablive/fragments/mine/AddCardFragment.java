/*
 * First step of adding a bank card: the user types the card number twice, and each field reformats
 * itself into groups of four digits as it changes. Pressing next compares the two entries, strips
 * the spaces, checks for 16 to 19 characters, then matches the number against the regex rules in
 * the bankcard.json asset. A matching debit rule from a bank that is not excluded opens
 * AddCardMsgFragment over this one, passing on the card, the bank name and the money and isRechar
 * arguments read in onStart. Every other outcome shows a toast, and the back button closes the
 * whole activity.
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
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCardFragment extends BaseFragment {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    //返回
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.btn_next)
    Button nextBtn;

    @Bind(R.id.edit_card)
    EditText mCard;
    @Bind(R.id.edit_card_again)
    EditText mCardAgain;

    /**
     * Taken from the arguments in onStart and passed unchanged to AddCardMsgFragment.
     */
    private String money;
    private String isRechar;
    private List<Map<String, String>> bankInfoList;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_add_card, null);
        return view;
    }

    @Override
    protected void initData() {
        mTxtTitleBarTitle.setText(R.string.title_add_yhk);
        mBack.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
        // Each field gets its own watcher instance because the watcher keeps per-field state
        // between its callbacks.
        mCard.addTextChangedListener(createCardTextWatcher(mCard));
        mCardAgain.addTextChangedListener(createCardTextWatcher(mCardAgain));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Back finishes the hosting activity instead of popping a fragment.
                getActivity().finish();
                break;
            case R.id.btn_next:
                submitCard(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on every start, so the values are current before next can be pressed.
        Bundle args = getArguments();
        money = args.getString("money");
        isRechar = args.getString("isRechar");
    }

    /**
     * 验证银行卡
     *
     * @param card 卡号
     */
    private void validateCard(String card) {
        // The rules are read and parsed from the asset on every validation, before the loading
        // dialog appears.
        String bankCardroul = StringUtils3.readAssetFile("bankcard.json", getActivity());
        ArrayList<BankBean> bankBeenList = BeanParser.parseBankList(bankCardroul);
        Matcher matcher = null;
        final LoadingDialogFragment loadingDialogFragment = LoadingDialogFragment.newInstance(getString(R.string.dialog_lodding2));
        // Any dialog already shown under the same tag is removed first, so only one loading dialog
        // is visible.
        DialogUtils.removeDialogFragment(getActivity(), "loadingDialogFragment");
        loadingDialogFragment.show(getActivity().getFragmentManager(), "loadingDialogFragment");

        // Rules are tried in file order, and the first whose regex matches the entire number
        // decides the outcome; later rules are never tried because every branch below returns.
        for (int i = 0; i < bankBeenList.size(); i++) {
            BankBean bankBean = bankBeenList.get(i);
            Pattern pattern = Pattern.compile(bankBean.regex);
            matcher = pattern.matcher(card);
            if (matcher.matches()) {
                // Only bank type DC, compared without regard to case, goes on; any other type gets
                // the credit-card toast.
                if ("DC".equalsIgnoreCase(bankBean.bankType)) {
                    // Two bank names are refused when they equal their string resources exactly,
                    // and three more whenever the bank name contains their text.
                    if (!getString(R.string.txt_abc_bank).equals(bankBean.bankName) && !getString(R.string.txt_cnb_bank).equals(bankBean.bankName)
                            && !bankBean.bankName.contains(getString(R.string.txt_ncsy_bank))
                            && !bankBean.bankName.contains(getString(R.string.txt_ns_bank))
                            && !bankBean.bankName.contains(getString(R.string.txt_yz_bank))) {
                        loadingDialogFragment.dismiss();
                        FragmentManager fragmentManager = getFragmentManager();
                        AddCardMsgFragment addCardMsgFragment = new AddCardMsgFragment();
                        //添加参数
                        Bundle bundl = new Bundle();
                        bundl.putString("card", card);
                        bundl.putString("money", money);
                        bundl.putString("isRechar", isRechar);
                        bundl.putString("openBank", bankBean.bankName);
                        addCardMsgFragment.setArguments(bundl);
                        // The next step is added on top and this fragment is hidden rather than
                        // replaced; the back stack entry lets a back press return here with both
                        // inputs still filled in.
                        fragmentManager.beginTransaction().add(R.id.content_container, addCardMsgFragment, "AddCardMsgFragment").hide(this).addToBackStack(null).commit();
                    } else {
                        //不支持该银行提示
                        loadingDialogFragment.dismiss();
                        ToastUtil.showToast(getActivity(), getString(R.string.txt_not_support_tips));
                    }
                } else {
                    //不支持信用卡
                    loadingDialogFragment.dismiss();
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_cxk));
                }
                return;
            }
        }
        // Reached only when no rule matched the number.
        if (!matcher.matches()) {
            loadingDialogFragment.dismiss();
            ToastUtil.showToast(getActivity(), getString(R.string.toast_khyw));
        }
    }

    /**
     * 提交验证银行卡
     *
     * @param view 被点击的视图
     */
    private void submitCard(View view) {
        StringUtils3.hideSoftInput(getActivity(), view);
        // The two entries are compared as typed, spaces included; both pass through the same
        // formatting watcher.
        String card = mCard.getText().toString().trim();
        String cardAgain = mCardAgain.getText().toString().trim();
        if (card.equals(cardAgain)) {
            if (!"".equals(card)) {
                // The formatting spaces are removed before the length check, e.g. "6222 0212 3456
                // 7890" becomes 16 characters and passes, while 15 or 20 characters are rejected.
                String cardNumber = card.replace(" ", "");

                if (cardNumber.length() >= 16 && cardNumber.length() <= 19) {
                    //卡号正常
                    //验证银行卡
                    validateCard(cardNumber);
                } else {
                    //卡号不正常
                    ToastUtil.showToast(getActivity(), "银行卡格式有误，必须在16~19位请重新输入");
                }
            } else {
                //用户没有输入卡号
                ToastUtil.showToast(getActivity(), "卡号不能为空");
            }
        } else {
            //两次卡号不一致
            ToastUtil.showToast(getActivity(), "两次卡号不一致");
        }
    }

    /**
     * 卡号格式化TextWatcher，每四位插入一个空格
     *
     * @param editText 要格式化的输入框
     */
    private TextWatcher createCardTextWatcher(final EditText editText) {
        // The returned watcher rebuilds the text without spaces, puts one back after every fourth
        // digit, and moves the cursor right by the number of spaces gained.
        return new TextWatcher() {
            // oldLen and spaceNum describe the text before the edit, curLen its length after the
            // edit, and spaceNum2 the spaces in the reformatted text.
            int oldLen = 0, curLen = 0, cursorPos = 0, spaceNum = 0, spaceNum2 = 0;
            boolean isSpaceAdd = false;
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                curLen = s.length();
                // buffer was emptied in beforeTextChanged, so it now holds exactly the new text.
                buffer.append(s.toString());

                // The flag is set only when the length changed, exceeds three and the flag was not
                // already set. During the setText call in afterTextChanged it is still true, so
                // that nested change resets it to false and the nested afterTextChanged does
                // nothing, which stops the watcher from reformatting its own output again and
                // again.
                if (curLen != oldLen && curLen > 3 && !isSpaceAdd) {
                    isSpaceAdd = true;
                } else {
                    isSpaceAdd = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldLen = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceNum = 0;

                // Counts the spaces in the old text so afterTextChanged can tell how many the
                // reformat added.
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceNum++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isSpaceAdd) {
                    cursorPos = editText.getSelectionEnd();

                    int index = 0;
                    // index advances only when nothing was deleted, so runs of consecutive spaces
                    // are removed completely.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    spaceNum2 = 0;
                    // Each insert lengthens buffer, so indexes 4, 9, 14 and 19 fall right after
                    // each group of four digits; for example "12345" becomes "1234 5", while
                    // "1234" stays unchanged because the loop ends before index 4.
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            spaceNum2++;
                        }
                    }

                    // Typing the fifth digit gives spaceNum 0 and spaceNum2 1, so the cursor moves
                    // from 5 to 6, past the new space; losing spaces never moves it left here.
                    if (spaceNum2 > spaceNum) {
                        cursorPos += (spaceNum2 - spaceNum);
                    }
                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();

                    // Clamped to the new text: deleting the 5 from "1234 5" leaves cursor 5 but
                    // text "1234", so the cursor becomes 4.
                    if (cursorPos > str.length()) {
                        cursorPos = str.length();
                    } else if (cursorPos < 0) {
                        cursorPos = 0;
                    }

                    editText.setText(str);
                    Editable etable = editText.getText();
                    Selection.setSelection(etable, cursorPos);
                    isSpaceAdd = false;
                }
            }
        };
    }
}
