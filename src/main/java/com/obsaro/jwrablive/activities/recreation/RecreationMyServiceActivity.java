/*
 * Lists the services published by the logged-in customer in a ListView and lets the user open a
 * service's detail or add a new one. loadServices runs on every onResume, so the list reloads each
 * time the screen returns to the front, such as after coming back from the publish screen. Results
 * replace the services field and go to the adapter. A failure covers the list with an EmptyLayout
 * whose click retries the load.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.ServiceManageAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.RecreationServiceBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.widgets.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class RecreationMyServiceActivity extends BaseActivity {

    @Bind(R.id.lv_my_service)
    ListView                            mLvbService;
    @Bind(R.id.txt_titlebar_title)
    TextView                            mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton                         mImgBtnBack;
    @Bind(R.id.txt_titlebar_save)
    TextView                            mTxtSave;
    @Bind(R.id.empty_layout)
    EmptyLayout    emptyLayout;

    private RecreationRepository recreationApi;
    private ServiceManageAdapter        serviceAdapter;
    private List<RecreationServiceBean> services;

    @Override
    public void initView() {
        setContentView(R.layout.activity_recreation_my_service);
    }

    @Override
    protected void initData() {
        super.initData();
        recreationApi=new RecreationRepository();
        services=new ArrayList<>();
        // The adapter is built here with mLvbService, so the view fields must already be bound
        // when initData runs.
        serviceAdapter=new ServiceManageAdapter(mLvbService,
                services,R.layout.layout_my_service_item);
        mLvbService.setAdapter(serviceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadServices();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText("发布服务项目");
        mTxtSave.setText("添加");
        mImgBtnBack.setVisibility(View.VISIBLE);
        mTxtSave.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadServices();
            }
        });

        mLvbService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bd=new Bundle();
                // position indexes the services field, which loadServices replaces with each
                // result, so the clicked row maps to the latest fetched list.
                bd.putString("ServiceId",services.get(position).serviceId);
                ActivityNavigator.startActivity(activity,RecreationServiceDetailActivity.class,bd);
            }
        });
    }

    private void loadServices(){
        recreationApi.fetchServices(FolkApplication.tokenCustomerId,
                this, new ResultCallback<List<RecreationServiceBean>>() {
            @Override
            public void onSuccess(List<RecreationServiceBean> data) {
                if(emptyLayout!=null)emptyLayout.dismiss();
                // The field is replaced by the new list rather than refilled, and setData then
                // hands that same list to the adapter.
                services=data;
                serviceAdapter.setData(services);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // Error code "10002" shows the no-services message, whose text says at most ten
                // services can be added; any other failure shows the network-error state.
                if (errorCode.equals("10002") && emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    emptyLayout.setNotifyInfo("暂无服务项目，最多可以添加10个服务项目");
                } else {
                    if (emptyLayout != null)
                        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });
    }

    @OnClick({R.id.txt_titlebar_save,R.id.titlebar_imgBtn_back})
    public void setClickListener(View v) {
        // The add text and the back button share this handler; the add button opens the publish
        // screen with no extras.
        switch (v.getId()) {
            case R.id.txt_titlebar_save:
                ActivityNavigator.startActivity(this, RecreationPublishServiceActivity.class,null);
                break;
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }

}
