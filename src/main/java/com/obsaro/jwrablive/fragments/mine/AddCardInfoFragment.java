/*
 * Second step of adding a bank card: shows the openBank argument and collects a mobile number and
 * an opening-branch address. Next requires both to be non-empty, then opens AddCardVerTelFragment
 * over this fragment with the name, card, mobile, address, money, bank and isRechar values plus
 * flag "1". When the view is created it also reads a province, city and district tree from the
 * card.txt asset into three index-aligned lists and hands them to an options picker. Back pops
 * this fragment off the back stack.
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
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.pickerview.OptionsPickerView;
import com.obsaro.jwrablive.widgets.pickerview.TimePickerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AddCardInfoFragment extends BaseFragment {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    //返回
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.btn_next)
    Button nextBtn;
    @Bind(R.id.edit_card_type)
    TextView mTexType;
    @Bind(R.id.edit_card_mobile)
    EditText mEditMobile;
    @Bind(R.id.edit_card_open_bank)
    EditText mEditOpenBank;

    private String cardNumber;
    private String userName;
    private String openBank;
    private String money;
    private String isRechar;

    /**
     * Parallel lists: cities.get(i) and districts.get(i) belong to provinces.get(i), and
     * districts.get(i).get(j) to the j-th city of that province; this is how the picker's three
     * indexes are resolved.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districts = new ArrayList<>();

    TimePickerView timePickerView;
    OptionsPickerView optionsPicker;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_add_card_info, null);
        return view;
    }

    @Override
    protected void initData() {
        mTxtTitleBarTitle.setText(R.string.title_add_card_info);
        mBack.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        //银行卡号
        cardNumber = args.getString("card") + "";
        //用户名
        userName = args.getString("name") + "";
        //金额
        money = args.getString("money");
        //开户行
        openBank = args.getString("openBank") + "";
        //是否充值
        isRechar = args.getString("isRechar") + "";
        // The openBank argument is shown as the card type label.
        mTexType.setText(openBank);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The lists must be filled before setPicker receives them.
        loadCityData();
        optionsPicker = new OptionsPickerView<>(getActivity());
        optionsPicker.setPicker(provinces, cities, districts, true);
        optionsPicker.setTitle(getString(R.string.title_choose_city));
        optionsPicker.setCyclic(false, true, true);
        optionsPicker.setSelectOptions(1, 1, 1);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Joins the three selected names by looking up each index in the parallel lists.
                String tx = provinces.get(options1)
                        + cities.get(options1).get(option2)
                        + districts.get(options1).get(option2).get(options3);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The keyboard is hidden on every click, including back.
        StringUtils3.hideSoftInput(getActivity(), view);
        FragmentManager fragmentManager = getFragmentManager();
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                // Unlike the first step, back returns to the previous fragment instead of closing
                // the activity.
                fragmentManager.popBackStack();
                break;
            case R.id.btn_next:
                //下一步验证手机号
                String mobile = mEditMobile.getText().toString().trim();
                String openAddr = mEditOpenBank.getText().toString().trim();
                // Only emptiness is checked, mobile before address, so at most one toast appears
                // per press.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_tel_not_data));
                } else if (TextUtils.isEmpty(openAddr)) {
                    ToastUtil.showToast(getActivity(), getString(R.string.toast_khn_tips));
                } else {
                    AddCardVerTelFragment addCardVerTelFragment = new AddCardVerTelFragment();
                    //添加参数
                    Bundle args = new Bundle();
                    args.putString("name", userName);
                    args.putString("card", cardNumber);
                    args.putString("tel", mobile);
                    args.putString("address", openAddr);
                    args.putString("money", money);
                    args.putString("flag", "1");
                    args.putString("openBank", openBank);
                    args.putString("isRechar", isRechar);



                    addCardVerTelFragment.setArguments(args);
                    // Added on top with this fragment hidden, so popping returns here with the
                    // entered values still in place.
                    fragmentManager.beginTransaction().add(R.id.content_container, addCardVerTelFragment, "AddCardVerTelFragment").hide(this).addToBackStack("").commit();
                }
                break;
            default:
                break;
        }
    }

    private void loadCityData() {
        String jsonFile = "card.txt";
        try {
            InputStream is = getResources().getAssets().open(jsonFile);
            // The whole asset is read in one call into a buffer sized by available() and decoded
            // as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String json = new String(buffer, "utf-8");
            System.out.println(json);
            ChinaBean chinaBean = new Gson().fromJson(json, ChinaBean.class);
            // Each citylist entry adds one province and one entry to both cities and districts,
            // which keeps the three lists aligned.
            for (int i = 0; i < chinaBean.citylist.size(); i++) {//遍历省份
                ArrayList<ChinaBean.Province.Area> cityList = chinaBean.citylist.get(i).c;
                provinces.add(chinaBean.citylist.get(i).p + "");
                ArrayList<ArrayList<String>> districtList = new ArrayList<>();
                ArrayList<String> cityNames = new ArrayList<>();
                if (cityList != null) {
                    for (ChinaBean.Province.Area area : cityList) {
                        cityNames.add(area.n);
                        ArrayList<ChinaBean.Province.Area.Street> streets = area.a;
                        ArrayList<String> districtNames = new ArrayList<>();
                        if (streets != null) {
                            for (ChinaBean.Province.Area.Street districtEn : streets) {
                                districtNames.add(districtEn.s);
                            }
                            districtList.add(districtNames);
                        } else {
                            // An area without streets still gets a one-item list holding "", so
                            // every city has a district column.
                            districtNames.add("");
                            districtList.add(districtNames);
                        }
                    }
                    cities.add(cityNames);
                } else {
                    // A province without areas gets a single empty city name, so its cities entry
                    // is never empty.
                    cityNames.add("");
                    cities.add(cityNames);
                }

                districts.add(districtList);
                // districtList is already stored in districts, so this trailing empty-name list
                // lands in districts.get(i) as well; for a province without areas it supplies the
                // district list of its one empty city.
                ArrayList<String> districtNames = new ArrayList<>();
                districtNames.add("");
                districtList.add(districtNames);
            }


        } catch (IOException e) {
            // On a read failure the stack trace is printed, and the lists keep whatever was added
            // before, possibly nothing, when the picker is set up.
            e.printStackTrace();
        }
    }


}
