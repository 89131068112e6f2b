/*
 * Shows one bill's details: initData prepares an empty list and adapter, then loadBill sends the
 * customer id and the billId and billType intent extras to BillRequest. On success, BeanParser
 * parses the response string. Its title goes to the title bar and its content rows replace those
 * in rvDetail. On failure, the empty layout switches to its error state, and tapping it shows
 * loading and retries. The back button closes the screen.
 */
package com.obsaro.jwrablive.activities.mine;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.BillDetailAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BIllDetailItemBean;
import com.obsaro.jwrablive.bean.BillDetailBean;
import com.obsaro.jwrablive.request.BillRequest;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.recyclerview.widget.HSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailActivity extends BaseActivity {
    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton imgBtnBack;
    @BindView(R.id.txt_titlebar_title)
    TextView txtTitle;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    private BillDetailAdapter adapter;
    /**
     * Rows shown by rvDetail; created once in initList and afterwards only cleared and refilled,
     * never reassigned.
     */
    private List<BIllDetailItemBean> bills;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bill_detail);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        imgBtnBack.setVisibility(View.VISIBLE);

        // The retry path reuses loadBill, so each tap sends a fresh request, and a failure lands
        // in the error state again.
        emptyLayout.setOnLayoutClickListener(v -> {
            // 2: loading state
            emptyLayout.setErrorType(2);
            loadBill();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // initList must run first, because showBill touches bills and adapter, which are null
        // until it does.
        initList();
        loadBill();
    }

    private void initList() {
        bills = new ArrayList<>();
        rvDetail.setLayoutManager(new LinearLayoutManager(aty));
        rvDetail.addItemDecoration(new HSpacesItemDecoration(3));
        adapter = new BillDetailAdapter(bills, aty);
        rvDetail.setAdapter(adapter);
    }

    private void loadBill() {
        Map<String, String> map = new HashMap<>();
        map.put("customerId", FolkApplication.tokenCustomerId);
        // String concatenation turns a missing extra into the text "null" rather than a null
        // value, so these keys always map to a string.
        map.put("billId", "" + getIntent().getStringExtra("billId"));
        map.put("billType", "" + getIntent().getStringExtra("billType"));
        map.put("versionFlag", "1");
        new BillRequest().getBillDetail(map, this, new ApiCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                // The binding's unbind sets emptyLayout to null, so a response that arrives after
                // the views were cleared is dropped here without touching them.
                if (emptyLayout != null) {
                    emptyLayout.dismiss();
                    showBill(bean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // 1: error state
                if (emptyLayout != null)
                    emptyLayout.setErrorType(1);
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void showBill(String bean) {
        BillDetailBean billBean = BeanParser.parseBillDetail(bean);
        txtTitle.setText("" + billBean.title);
        // Clearing before addAll means a reload replaces the rows instead of appending to them.
        bills.clear();
        bills.addAll(billBean.content);
        adapter.notifyDataSetChanged();
    }


    @OnClick(R.id.titlebar_imgBtn_back)
    public void back() {
        finish();
    }
}
