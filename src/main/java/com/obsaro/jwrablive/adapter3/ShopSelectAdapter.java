/*
 * RecyclerView adapter of shops using the item_add_shop row. Each row shows the shop name and, in
 * selectable mode, a checkbox that reflects the shop's showFlag.
 */
package com.obsaro.jwrablive.adapter3;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.ShopInfoBean;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

public class ShopSelectAdapter extends BaseRecyclerViewAdapter {
    /**
     * Fixed at construction; there is no setter, so switching modes needs a new adapter.
     */
    private boolean selectable;

    @Override
    public void convert(ViewHolder holder, Object shopInfoBean, int position) {
        bindShop(holder, (ShopInfoBean) shopInfoBean, position);
    }

    /**
     * The layout is always item_add_shop. selectable decides whether rows show a checkbox.
     */
    public ShopSelectAdapter(Context context, List<ShopInfoBean> list, boolean selectable) {
        super(context, list, R.layout.item_add_shop);
        this.selectable = selectable;
    }

    public void bindShop(ViewHolder holder, ShopInfoBean bean, int position) {
        holder.setText(R.id.item_tv_name, bean.shopName);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.item_ckb_select);
        // The checked state is set on every bind, so a recycled row never keeps the previous
        // shop's tick. Only showFlag 1 is checked; any other value leaves it unchecked.
        if (selectable) {
            checkBox.setVisibility(View.VISIBLE);
            boolean checked = false;
            if (bean.showFlag == 1) {
                checked = true;
            }
            checkBox.setChecked(checked);
        } else {
            checkBox.setVisibility(View.GONE);
        }

    }
}
