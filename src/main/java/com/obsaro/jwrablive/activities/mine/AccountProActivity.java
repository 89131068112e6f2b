/*
 * Shows the account protection screen: a checkbox that mirrors and changes the global user's
 * acctProtect flag, and a list of devices the account has logged in from. initData looks up the
 * checkbox, creates the list and API object and starts the device request, so initListeners and
 * initEvents depend on it having run first. Toggling the checkbox sends setAcctProtectFlag and, on
 * success, copies the new value into FolkApplication.ub. The device request fills phoneVerList and
 * attaches a DeviceAdapter that reads that list directly.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PhoneVerBean;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号保护
 */
public class AccountProActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView titleTex;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton backImgBtn;
    /**
     * Not bound by ButterKnife; assigned by findViewById in initData, so it is null before that
     * runs.
     */
    CheckBox proCheckBox;

    @Bind(R.id.list_account_pro)
    ListView mListView;//设备列表

    private ApiServiceImpl accountApi;

    /**
     * Page 1 with size 100 is the only page requested in this class, so at most one batch of
     * records is shown.
     */
    private int pageIndex = 1;
    private int pageSize = 100;
    /**
     * Backing list shared with DeviceAdapter; it is null until initData creates it.
     */
    private List<PhoneVerBean> phoneVerList = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_account_pro);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titleTex.setText(R.string.title_account_pro);

        // Only 1 counts as protected; any other value unchecks the box, and with no user object
        // the layout's default state stays.
        if (FolkApplication.ub != null) {
            if (FolkApplication.ub.acctProtect == 1) {
                proCheckBox.setChecked(true);
            } else {
                proCheckBox.setChecked(false);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        proCheckBox= (CheckBox) findViewById(R.id.switch_pro_check);
        phoneVerList = new ArrayList<>();

        accountApi = new ApiServiceImpl();
        loadDeviceRecords();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        backImgBtn.setOnClickListener(this);
        backImgBtn.setVisibility(View.VISIBLE);

        // Once attached, every change of the checked state sends a request, including changes made
        // in code.
        proCheckBox.setOnCheckedChangeListener(checkedChangeListener);

    }

    /**
     * Maps the new state to the server code, 1 for on and 0 for off.
     */
    private CheckBox.OnCheckedChangeListener checkedChangeListener=new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked){
                setAcctProtect(1);//开启
            }else {
                setAcctProtect(0);//关闭
            }
        }
    };

    //开启、关闭账号保护
    private void setAcctProtect(final int code){
        // code is final so the callback can use it to pick the toast and to store it as the user's
        // new flag.
        accountApi.setAcctProtectFlag(FolkApplication.tokenCustomerId, code, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String o) {
                if (code==1){
                    ToastUtil.show(activity, getString(R.string.toast_account_pro_line));
                }else {
                    ToastUtil.show(activity, getString(R.string.toast_account_pro_off));
                }

                if (FolkApplication.ub != null) {
                    FolkApplication.ub.acctProtect=code;
                }

            }

            @Override
            public void onFailure(String s, String o) {
                // The second callback argument is shown as the error text.
                ToastUtil.show(activity, o);
                // If the box was checked, unchecking it fires the listener above and sends a
                // request with code 0; if it was already unchecked nothing is sent.
                proCheckBox.setChecked(false);
            }
        });
    }

    private void loadDeviceRecords() {
        //获取登录设备信息
        accountApi.findPhoneModel(FolkApplication.tokenCustomerId, pageIndex, pageSize, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String o) {
                // A null parse result leaves the list and the ListView unchanged.
                ArrayList<PhoneVerBean> mphList = BeanParser.parsePhoneVerList(o);
                if (mphList != null) {
                    phoneVerList.addAll(mphList);
                    // A fresh adapter is set on each success; it holds no data of its own and
                    // reads phoneVerList.
                    final DeviceAdapter listAdapter = new DeviceAdapter();
                    mListView.setAdapter(listAdapter);
                }
            }
            @Override
            public void onFailure(String s, String o) {
                // Clearing does not notify any adapter, since none is attached before a successful
                // response.
                phoneVerList.clear();
            }
        });

    }

    /**
     * Adapter over phoneVerList; its count and items always reflect the list's current contents.
     */
    private class DeviceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return phoneVerList.size();
        }
        @Override
        public Object getItem(int position) {
            return phoneVerList.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Positions double as ids, so ids are not stable across list changes.
            return position;
        }
        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            DeviceViewHolder holder;
            // A new row is inflated only when the ListView has none to recycle; a recycled row
            // carries its holder in its tag.
            if (convertView == null) {
                holder = new DeviceViewHolder();
                convertView = View.inflate(activity, R.layout.item_account_pro,null);
                convertView.setTag(holder);
            } else {
                holder = (DeviceViewHolder) convertView.getTag();
            }

            holder.versionText = (TextView) convertView.findViewById(R.id.txt_pro_device);
            holder.modelText = (TextView) convertView.findViewById(R.id.txt_pro_device_name);

            // nullToEmpty turns a missing value into an empty string, and an empty value leaves
            // the TextView as it is.
            String versionStr = StringUtils3.nullToEmpty(phoneVerList.get(i).phoneVersion);
            if (!"".equals(versionStr)) {
                holder.versionText.setText(phoneVerList.get(i).phoneVersion + "");
            }

            String modelStr = StringUtils3.nullToEmpty(phoneVerList.get(i).phoneModel);
            if (!"".equals(modelStr)) {
                holder.modelText.setText(phoneVerList.get(i).phoneModel + "");
            }

            return convertView;
        }
    }


    /**
     * Row holder kept in the row view's tag, holding the version and model TextViews.
     */
    public static class DeviceViewHolder {
        TextView versionText;
        TextView modelText;//名称
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                // The back button is the only id handled; other clicks go to the base class only.
                finish();
                break;

            default:
                break;
        }
    }
}
