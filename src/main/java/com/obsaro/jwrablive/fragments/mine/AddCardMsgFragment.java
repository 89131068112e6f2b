/*
 * Gathers the cardholder's name, phone number and card address as the next step of adding a bank
 * card, with the address chosen from a three-level province, city and district picker. The picker
 * is filled from the asset file card.txt. initView loads that data into the three option lists
 * before handing them to the picker, so the lists are already full when the picker is built.
 * onStart copies the card number, amount, recharge flag and opening bank from the arguments, and
 * the next button validates the inputs and passes them, with those four values, to
 * AddCardVerTelFragment.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.ChinaBean;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.pickerview.OptionsPickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AddCardMsgFragment extends BaseFragment {

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;

    @Bind(R.id.btn_next)
    Button nextBtn;

    @Bind(R.id.edit_card_msg_name)
    EditText mMsgName;
    @Bind(R.id.edit_card_msg_tel)
    EditText mMsgTel;
    @Bind(R.id.edit_card_msg_address)
    EditText mMsgAddress;

    /**
     * Filled in onStart from the arguments; each value is prefixed with an empty string, so a
     * missing argument is stored as the text "null" rather than null.
     */
    private String cardNum;
    private String money;
    private String isRecharge;
    private String openBank;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_card_msg, null);
    }

    @Override
    protected void initData() {
        mTxtTitleBarTitle.setText(R.string.title_tianx_xinx);
        mBack.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        mBack.setVisibility(View.VISIBLE);
    }

    /**
     * Picker data, kept parallel: entry i of options1Items is a province name, entry i of
     * options2Items holds its city names, and entry i of options3Items holds one district list per
     * city, so options3Items.get(i).get(j) belongs to city j.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    OptionsPickerView pickerView;
    private String address;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must run before setPicker below, which receives these lists.
        loadCityData();   // 加载城市数据
        /**
         * 第一个参数为：数据源、第二个：第二级数据的数据源、第三个：第三级数据的数据源、第四个参数：是否有联动
         */
        pickerView = new OptionsPickerView(getActivity());
        pickerView.setPicker(options1Items, options2Items, options3Items, true);
        pickerView.setTitle(getString(R.string.text_choose_city));
        /**
         * 第一个参数：是否循环第一级、第二个：是否循环第二级、第三个：是否循环第三级
         */
        pickerView.setCyclic(false, true, true);
        // Starts the picker with the second entry (index 1) selected at each level.
        pickerView.setSelectOptions(1, 1, 1);

        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Joins the three names with no separator, so province A, city B and district C
                // give the address ABC; a province with no cities contributes an empty city and an
                // empty district.
                String tx = options1Items.get(options1)
                        + options2Items.get(options1).get(option2)
                        + options3Items.get(options1).get(option2).get(options3);
                address = tx;
                mMsgAddress.setText(address);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        cardNum = "" + args.getString("card");
        money = "" + args.getString("money");
        isRecharge = "" + args.getString("isRechar");
        openBank = "" +  args.getString("openBank");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        FragmentManager fm = getFragmentManager();
        // Runs for every click, so the keyboard is hidden before going back as well as before
        // validation.
        StringUtils3.hideKeyboard(getActivity(), v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                fm.popBackStack();
                break;
            case R.id.btn_next:
                //添加银行卡信息
                StringUtils3.hideKeyboard(getActivity(), v);
                String msgName = mMsgName.getText().toString().trim();
                String msgTel = mMsgTel.getText().toString().trim();
                String msgCardAddress = mMsgAddress.getText().toString().trim();

                // Checks run in this order and stop at the first failure with one toast: empty
                // name, empty phone, phone rejected by isMobile, then empty address.
                if (StringUtils2.isEmpty(msgName)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_name_not_data));
                    return;
                }
                if (StringUtils2.isEmpty(msgTel)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_sjh_not));
                    return;
                }
                if (!StringUtils2.isMobile(msgTel)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_sjh_not2));
                    return;
                }
                if (TextUtils.isEmpty(msgCardAddress)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_khn_tips));
                    return;
                }
                AddCardVerTelFragment addCardVerTelFragment = new AddCardVerTelFragment();
                Bundle args = new Bundle();
                args.putString("name", msgName);
                args.putString("tel", msgTel);
                args.putString("address", msgCardAddress);
                args.putString("card", cardNum);
                args.putString("money", money);
                args.putString("isRechar", isRecharge);
                args.putString("openBank", openBank);
                addCardVerTelFragment.setArguments(args);
                // Adds the next fragment over this one and hides this one instead of replacing it,
                // inside a back-stack transaction, so popping the stack shows this fragment again
                // with its entered text.
                fm.beginTransaction()
                        .add(R.id.content_container, addCardVerTelFragment, "AddCardVerTelFragment")
                        .hide(this)
                        .addToBackStack(null)
                        .commit();
                break;
            default:
                break;
        }
    }


    /**
     * 读取assets目录下的card.txt文件
     */
    private void loadCityData() {
        try {
            // Reads the whole asset at once: the buffer is sized by available() and filled by a
            // single read call, then decoded as UTF-8.
            InputStream in = getResources().getAssets().open("card.txt");
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            String result = new String(buffer, "utf-8");
            System.out.println(result);
            /**
             * 创建bean类对象
             */
            ChinaBean info = new Gson().fromJson(result, ChinaBean.class);
            ArrayList<ChinaBean.Province> citylist = info.citylist;  // 遍历省份
            for (ChinaBean.Province province : citylist) {
                ArrayList<ChinaBean.Province.Area> cities = province.c;   // 该省份的所有城市
                // A null province name is added as the text "null" because of the empty-string
                // prefix.
                options1Items.add("" + province.p);    // 省份名称添加到集合

                ArrayList<ArrayList<String>> provinceDistricts= new ArrayList<>(); // 该省的所有区
                ArrayList<String> cityNames = new ArrayList<>();
                // A province without a city list gets a single empty city, which keeps
                // options2Items the same length as options1Items.
                if(cities != null) {
                    for (ChinaBean.Province.Area city : cities) {  // 遍历该省份的所有城市
                        cityNames.add(city.n);
                        ArrayList<ChinaBean.Province.Area.Street> streets = city.a;
                        ArrayList<String> districtNames = new ArrayList<>();  // 该城市的所有地区列表
                        if (streets != null) {
                            for (ChinaBean.Province.Area.Street street : streets) {
                                districtNames.add(street.s);  // 该城市对应地区所有数据
                            }
                            provinceDistricts.add(districtNames);
                        } else {
                            // A city without districts gets one empty district, so the picker's
                            // third level has an entry to select for it.
                            districtNames.add("");  // 添加空数据
                            provinceDistricts.add(districtNames);
                        }
                    }
                    options2Items.add(cityNames);  // 添加城市数据
                }else{
                    cityNames.add("");  // 添加空数据
                    options2Items.add(cityNames);  // 添加城市数据
                }
                // provinceDistricts is already referenced by options3Items. The empty list added below
                // therefore also appears there, so each province ends with one more district list
                // than it has cities.
                options3Items.add(provinceDistricts);
                ArrayList<String> list = new ArrayList<>();
                list.add("");
                provinceDistricts.add(list);
            }
        } catch (IOException e) {
            // On failure the error is only printed; the option lists keep whatever was added
            // before it, possibly nothing, and the picker is still built from them.
            e.printStackTrace();
        }
    }


}
