/*
 * Edits a list of ShortBean pairs that is stored as JSON in preferences under "key_customer". The
 * saved list is loaded into customers and shown through ShortcutEditAdapter, with a footer button
 * that appends blank rows. Save writes the list back and also publishes it to
 * ErrorMessages.shortBeans. Clicks for back and save reach onClick through the generated binder.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ShortcutEditAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.bean.ShortBean;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.PrefsUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomerSettingActivity extends BaseActivity {
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.titlebar_tv_save)
    TextView mTxtSave;
    @Bind(R.id.customer_lv)
    ListView mListView;
    /**
     * This one list is shared by the adapter, the footer button and save, so rows added or edited
     * through any of them are what gets serialized.
     */
    private List<ShortBean> customers;
    private ShortcutEditAdapter adapter;
    @Override
    public void initView() {
        setContentView(R.layout.activity_customer_setting);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        mTxtTitlebarTitle.setText(getString(R.string.txt_setting_kf));
        mTxtSave.setVisibility(View.VISIBLE);
        customers = new ArrayList<ShortBean>();
        String strJson = PrefsUtil.getString(this, "key_customer", "");
        Type type = new TypeToken<List<ShortBean>>(){}.getType();
        // A missing preference or one that yields no elements leaves customers empty rather than
        // null, so the adapter always gets a list.
        List<ShortBean> list = new Gson().fromJson(strJson,type);
        if(list != null && list.size() > 0){
            customers.addAll(list);
        }

        // The footer is added before setAdapter, which older Android versions require for
        // addFooterView to take effect.
        Button btn = new Button(this);
        btn.setGravity(Gravity.CENTER);
        btn.setText("添加");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending at index size() adds a blank name/value pair at the end, and
                // notifyDataSetChanged makes the new row appear.
                customers.add(customers.size(),new ShortBean("", ""));
                adapter.notifyDataSetChanged();
            }
        });
        mListView.addFooterView(btn);
        adapter = new ShortcutEditAdapter( mListView, customers, R.layout.item_customer_shot);
        mListView.setAdapter(adapter);
    }

    @Override
    @OnClick({R.id.titlebar_imgBtn_back,R.id.titlebar_tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.titlebar_tv_save:
                // An empty list is not written, so the previously stored JSON stays in
                // preferences, while ErrorMessages.shortBeans still receives the empty list below.
                if (customers.size() > 0) {
                    PrefsUtil.putString( this, "key_customer", new Gson().toJson(customers));
                }
                // Assigns this same list object, not a copy, so rows appended here later also
                // appear in ErrorMessages.shortBeans.
                ErrorMessages.shortBeans = customers;
                ToastUtil.show( this, "保存成功");
                break;
        }
    }
}
