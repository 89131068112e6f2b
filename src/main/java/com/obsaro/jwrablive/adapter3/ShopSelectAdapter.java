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
    private boolean selectable;

    @Override
    public void convert(ViewHolder paramViewHolder, Object shopInfoBean, int paramInt) {
        bindShop(paramViewHolder, (ShopInfoBean) shopInfoBean, paramInt);
    }

    /**
     * The layout is always item_add_shop. paramBoolean decides whether rows show a checkbox.
     */
    public ShopSelectAdapter(Context paramContext, List<ShopInfoBean> list, boolean paramBoolean) {
        super(paramContext, list, R.layout.item_add_shop);
        this.selectable = paramBoolean;
    }

    public void bindShop(ViewHolder holder, ShopInfoBean bean, int position) {
        holder.setText(R.id.item_tv_name, bean.shopName);
        CheckBox localCheckBox = (CheckBox) holder.getView(R.id.item_ckb_select);
        if (selectable) {
            localCheckBox.setVisibility(View.VISIBLE);
            boolean bool = false;
            // showFlag 1 means checked; any other value unchecked. It is set on every bind so
            // reused rows lose the old state.
            if (bean.showFlag == 1) {
                bool = true;
            }
            localCheckBox.setChecked(bool);
        } else {
            // GONE hides the checkbox and frees its space.
            localCheckBox.setVisibility(View.GONE);
        }

    }
}
