/*
 * Lists recharge amounts as single-choice rows, each showing a price and the income it yields,
 * with one checked position tracked by the adapter. setMode and setSelectedPosition redraw the
 * list only when the value actually changes.
 */
package com.obsaro.jwrablive.adapter;

import android.widget.AbsListView;
import android.widget.CheckBox;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;

import java.util.List;

public class PayRechargeAdapter extends BaseListAdapter<Integer>{

    public static int MODE_SPLIT = 2;
    public static int MODE_FULL = 3;
    public static int MODE_NONE = 0;

    private int mode = MODE_SPLIT; //默认为分成模式(3,7分成)
    private int selectedPosition = 0;

    public PayRechargeAdapter(AbsListView absListView, List<Integer> mData) {
        super(absListView, mData, R.layout.item_pay_recharge);
    }

    @Override
    public void convert(ListViewHolder viewHolder, Integer itemData, boolean isSelected, int position) {
        super.convert(viewHolder, itemData, isSelected, position);

        CheckBox cbx = (CheckBox) viewHolder.findView(R.id.cbx_item_pay);
        // Each item is a price, and the income is price * 70. In split mode the txt_pay_add text
        // adds price * 30, so 10 shows "700" plus that text formatted with "300", and "¥ 10".
        // Every other mode, MODE_FULL and MODE_NONE included, shows only the 70 part.
        if(mode == MODE_SPLIT){
            viewHolder.setText(R.id.tv_income_pay, itemData * 70 + String.format(context.getString(R.string.txt_pay_add), itemData * 30 + ""))
            .setText(R.id.tv_pay_money, "¥ " + itemData);
        }else{
            viewHolder.setText(R.id.tv_income_pay, itemData * 70 + "")
                    .setText(R.id.tv_pay_money, "¥ " + itemData);
        }
        cbx.setChecked(position == selectedPosition);
    }

    public void setMode(int newMode){
        if(newMode != mode){
            mode = newMode;
            notifyDataSetChanged();
        }
    }

    public void setSelectedPosition(int position){
        if(selectedPosition != position){
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public int getMode(){
        return mode;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }
}
