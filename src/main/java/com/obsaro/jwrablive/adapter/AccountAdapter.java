/*
 * Renders account ledger rows: each row shows a bill-type label, a formatted time, and the amount
 * to two decimals followed by a money label. The label comes from getBillTypeName, which maps
 * numeric codes to string resources. A minus sign in the amount text picks the color of the time
 * text.
 */
package com.obsaro.jwrablive.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.AccountBean;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.StringUtils2;

import java.text.DecimalFormat;
import java.util.List;

public class AccountAdapter extends BaseListAdapter<AccountBean> {

    /**
     * Every row uses item_recharge_details. The caller's list goes to the base adapter, and
     * convert reads it back through data.
     */
    public AccountAdapter(AbsListView absListView, List<AccountBean> mData) {
        super(absListView, mData, R.layout.item_recharge_details);

    }

    @Override
    public void convert(ListViewHolder viewHolder, AccountBean itemData, boolean isSelected, int position) {
        super.convert(viewHolder, itemData, isSelected, position);

        // billType is read from data at this position rather than from itemData. It is turned into
        // text here and parsed back to an int in getBillTypeName.
        viewHolder.setText(R.id.txt_recharge_yaoq,getBillTypeName(data.get(position).billType + ""));

        // When endTime is null, the time text is not set in this bind. Otherwise endTime is turned
        // into text and parsed as a long before DateUtil formats it.
        if(data.get(position).endTime != null){
            viewHolder.setText(R.id.txt_recharge_time, DateUtil.formatTime(Long.valueOf(data.get(position).endTime + "")));
        }

        // A null or empty amount is treated as "0", so both the sign check and the parse below
        // have a number to work on.
        String amt = "";
        if(TextUtils.isEmpty(data.get(position).amt)){
            amt = "0";
        }else{
            amt = data.get(position).amt;
        }
        // A minus sign anywhere in the amount marks it as negative, and the color goes on the time
        // view. Example: "-3" picks bg_title_bar_color, while "3" picks bg_press_color.
        if((amt + "").indexOf("-") == -1){
            viewHolder.setTextColor(R.id.txt_recharge_time, ContextCompat.getColor(context,R.color.bg_press_color));
        }else {
            viewHolder.setTextColor(R.id.txt_recharge_time, ContextCompat.getColor(context, R.color.bg_title_bar_color));
        }

        // Double.valueOf throws NumberFormatException for text that is not a number. The "0.00"
        // pattern always prints two decimals, so "-3" shows as "-3.00" followed by the
        // text_mine_money_lable string.
        double money = Double.valueOf(amt);
        DecimalFormat df = new DecimalFormat("0.00");
        viewHolder.setText(R.id.txt_recharge_money,df.format(money) + StringUtils2.getResString(context,R.string.text_mine_money_lable));
    }

    /**
     * Codes 0 to 16, 20 to 28 and 101 each map to a string resource. Any other code, such as 17,
     * returns an empty string. Integer.valueOf throws NumberFormatException if billType is not an
     * integer.
     */
    private String getBillTypeName(String billType) {
        String typeName = "";
        int type = Integer.valueOf(billType);
        switch (type) {
            case 0:
                typeName = context.getString(R.string.text_account_gift);
                break;
            case 1:
                typeName = context.getString(R.string.text_account_service);
                break;
            case 2:
                typeName = context.getString(R.string.text_account_watch);
                break;
            case 3:
                typeName = context.getString(R.string.text_account_req_see);
                break;
            case 4:
                typeName = context.getString(R.string.text_account_grab_single);
                break;
            case 5:
                typeName = context.getString(R.string.text_account_red_package);
                break;
            case 6:
                typeName = context.getString(R.string.text_account_send_red_package);
                break;
            case 7:
                typeName = context.getString(R.string.text_account_reg);
                break;
            case 8:
                typeName = context.getString(R.string.text_account_cash);
                break;
            case 9:
                typeName = context.getString(R.string.text_account_cash_success);
                break;
            case 10:
                typeName = context.getString(R.string.text_account_cash_ask_for);
                break;
            case 11:
                typeName = context.getString(R.string.text_account_cash_no);
                break;
            case 12:
                typeName = context.getString(R.string.text_account_duihaun);
                break;
            case 13:
                typeName = context.getString(R.string.text_account_msg);
                break;
            case 14:
                typeName = context.getString(R.string.text_account_msg_cash);
                break;
            case 15:
                typeName = context.getString(R.string.text_tuijian_tic);
                break;
            case 16:
                typeName = context.getString(R.string.text_account_share);
                break;
            case 20:
                typeName = context.getString(R.string.text_account_zs);
                break;
            case 21:
                typeName = context.getString(R.string.text_account_hd);
                break;
            case 22:
                typeName = context.getString(R.string.text_dzzc);
                break;
            case 23:
                typeName = context.getString(R.string.text_dzsr);
                break;
            case 24:
                typeName = context.getString(R.string.text_ckszzc);
                break;
            case 25:
                typeName = context.getString(R.string.text_ckszsr);
                break;
            case 26:
                typeName = context.getString(R.string.text_yaoqing_nanx);
                break;
            case 27:
                typeName = context.getString(R.string.txt_account_syjl);
                break;
            case 28:
                typeName = context.getString(R.string.txt_rwjl);
                break;
            case 101:
                typeName = context.getString(R.string.text_account_confiscate_money);
                break;
        }
        return typeName;
    }


}
