/*
 * Lists the user's own play services, showing name, formatted creation time and current price,
 * with per-row edit and delete actions. Edit opens the publish-service screen with the service id
 * as an extra. Delete sends the id through RecreationRepository; on success the matching bean is
 * removed from the adapter's list, and on failure the server message is shown as a toast. One
 * repository, created in the constructor, serves every row.
 */
package com.obsaro.jwrablive.adapter3;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.recreation.RecreationPublishServiceActivity;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.bean.RecreationServiceBean;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.List;

/**
 * 我的玩乐服务
 */

public class ServiceManageAdapter extends BaseListAdapter<RecreationServiceBean> {

    /**
     * Created once per adapter and shared by every row's delete action.
     */
    private RecreationRepository serviceManager;

    public ServiceManageAdapter(AbsListView lv, List<RecreationServiceBean> datas, int itemLayoutId) {
        super(lv, datas, itemLayoutId);
        serviceManager = new RecreationRepository();
    }

    @Override
    public void convert(ListViewHolder lvh, RecreationServiceBean data, boolean init, int position) {
        super.convertItem(lvh, data, init);
        //写入数据
        lvh.setText3(R.id.txt_my_service_name, data.serviceName);
        // create_time must be a decimal number string; null or any other text makes parseLong
        // throw, and the row is not bound.
        lvh.setText3(R.id.txt_service_send_time, DateUtil.formatDate(Long.parseLong(data.create_time)));
        lvh.setText3(R.id.txt_mine_service_price, "¥" + data.servicePriceCur);
        //绑定事件
        bindEvents(lvh, data, position);
    }

    /**
     * Listeners are set again on every bind, replacing those from the row's previous bean, so a
     * click always acts on the bean bound last.
     */
    private void bindEvents(ListViewHolder lvh, final RecreationServiceBean data, final int position) {
        //修改
        lvh.findView(R.id.txt_update_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent service = new Intent(context, RecreationPublishServiceActivity.class);
                // The edit screen gets only the id, under the "serviceId" key, not the bean
                // itself.
                service.putExtra("serviceId", data.serviceId);
                context.startActivity(service);
            }
        });
        //删除
        lvh.findView(R.id.txt_delete_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is taken from the bean bound to the clicked row.
                serviceManager.sendServiceId(data.serviceId,
                        this, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String target) {
                                // Removes the item with the bound id from the current list (a
                                // reload may have replaced the beans), then redraws the whole list.
                                for (int i = 0; i < ServiceManageAdapter.this.data.size(); i++) {
                                    // Matching calls equals on the bound id, so data.serviceId
                                    // must be non-null; the break removes only the first match.
                                    if (data.serviceId.equals(ServiceManageAdapter.this.data.get(i).serviceId)) {
                                        ServiceManageAdapter.this.data.remove(i);
                                        break;
                                    }
                                }
                                ServiceManageAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                // Only msg is shown to the user; the failure code is not
                                // displayed.
                                ToastUtil.show(context, msg);
                            }
                        });
            }
        });
    }
}
