/*
 * List adapter that shows stores to choose from and reports a tapped select button to a listener.
 * bindItem fills the name, address and business items, labels the button by claimStatus, and
 * attaches a click handler for that row's store.
 */
package com.obsaro.jwrablive.adapter3;

import android.view.View;
import android.widget.AbsListView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.RecreationStoreBean;

import java.util.List;

public class StoreSelectAdapter extends BaseListAdapter<RecreationStoreBean> {
    private StoreSelectAdapter.StoreSelectListener listener;

    public StoreSelectAdapter(AbsListView listView, List<RecreationStoreBean> list, int layoutRes) {
        super(listView, list, layoutRes);
    }

    @Override
    public void bindItem(ListViewHolder holder, final RecreationStoreBean store, boolean scrolling) {
        super.bindItem(holder, store, scrolling);

        // claimStatus 2 shows 已选 on the button; any other value shows 选择. The business items are
        // formatted into the txt_shop_item string.
        holder.setText3(R.id.txt_store_name, store.shopName)
                .setText3(R.id.txt_store_location, store.shopAddress)
                .setText3(R.id.txt_store_job, String.format(context.getString(R.string.txt_shop_item), store.businessItems))
                .setText3(R.id.txt_select_store, store.claimStatus == 2 ? "已选" : "选择");

        // The click handler is replaced on every bind, so a recycled button reports the store now
        // in its row. The null check makes taps before setListener do nothing.
        holder.findView(R.id.txt_select_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)    {
                    listener.onStoreSelected(store);
                }

            }
        });
    }

    /**
     * The listener is read at click time, so it may be set after the list is already showing.
     */
    public void setListener(StoreSelectAdapter.StoreSelectListener listener) {
        this.listener = listener;
    }

    public interface StoreSelectListener {
        void onStoreSelected(RecreationStoreBean store);
    }
}
