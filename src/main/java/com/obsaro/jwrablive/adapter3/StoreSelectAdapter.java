package com.obsaro.jwrablive.adapter3;

import android.view.View;
import android.widget.AbsListView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.RecreationStoreBean;

import java.util.List;

/**
 * List adapter for picking a store. Selection is reported through StoreSelectListener and is not
 * stored here.
 */
public class StoreSelectAdapter extends BaseListAdapter<RecreationStoreBean> {
    private StoreSelectAdapter.StoreSelectListener listener;

    public StoreSelectAdapter(AbsListView paramAbsListView, List<RecreationStoreBean> paramList, int paramInt) {
        super(paramAbsListView, paramList, paramInt);
    }

    @Override
    public void bindItem(ListViewHolder paramListViewHolder, final RecreationStoreBean paramRecreationStoreBean, boolean paramBoolean) {
        super.bindItem(paramListViewHolder, paramRecreationStoreBean, paramBoolean);

        // claimStatus 2 shows "已选" (selected); any other value shows "选择" (select).
        paramListViewHolder.setText3(R.id.txt_store_name, paramRecreationStoreBean.shopName)
                .setText3(R.id.txt_store_location, paramRecreationStoreBean.shopAddress)
                .setText3(R.id.txt_store_job, String.format(context.getString(R.string.txt_shop_item), paramRecreationStoreBean.businessItems))
                .setText3(R.id.txt_select_store, paramRecreationStoreBean.claimStatus == 2 ? "已选" : "选择");

        // The listener is set on every bind, so a reused row reports the bean it currently shows.
        paramListViewHolder.findView(R.id.txt_select_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramClickViewHolder) {
                // The field is read at click time, so a listener set after binding still applies.
                // With no listener, clicks do nothing.
                if (listener != null)    {
                    listener.onStoreSelected(paramRecreationStoreBean);
                }

            }
        });
    }

    public void setListener(StoreSelectAdapter.StoreSelectListener listener) {
        this.listener = listener;
    }

    public interface StoreSelectListener {
        void onStoreSelected(RecreationStoreBean paramRecreationStoreBean);
    }
}
