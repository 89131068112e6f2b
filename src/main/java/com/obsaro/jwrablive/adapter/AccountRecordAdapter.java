/*
 * Builds one list row per account record: the record's end time, a signed amount formatted to two
 * decimals with a money label, and a text naming the bill type, plus a checkbox shown only in
 * select mode. The record list comes in through the constructor or setAccounts, and getCount,
 * getItem and getView read it by position. getView gets the bill type text from getBillTypeText,
 * which resolves string resources through the stored context. setSelectMode redraws every row, so
 * all checkboxes appear or vanish together.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.AccountBean;
import com.obsaro.jwrablive.util.AppUtils;
import com.obsaro.jwrablive.util.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class AccountRecordAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_HEADER = 2;
    /**
     * Read directly by index. A null list gives a count of zero, but getItem and getView expect a
     * position inside a non-null list.
     */
    List<AccountBean> accounts;
    /**
     * Shared by all rows: when true, each row shows its checkbox, ticked from the record's
     * isSelected flag.
     */
    private boolean selectMode;
    private Context context;

    /**
     * Only swaps the reference. Unlike setSelectMode, this does not call notifyDataSetChanged.
     */
    public void setAccounts(List<AccountBean> accounts) {
        this.accounts = accounts;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public AccountRecordAdapter(Context context, List<AccountBean> list) {
        this.accounts = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AccountBean accountInfo = accounts.get(position);
        // A new formatter is made for each row, using the device's default time zone and locale.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        ListViewHolder holder = ListViewHolder.obtain(convertView, parent,
                R.layout.item_account_rec_package, position);
        // endTime holds epoch milliseconds as text. When it is null or empty, the time view is
        // left as it was.
        if (!"".equals(StringUtils.nullToEmpty(accountInfo.endTime))) {
            holder.setText3(R.id.item_account_time,
                    ft.format(Long.parseLong(accountInfo.endTime)));
        }

        CheckBox selectCkb = (CheckBox) holder.findView(R.id.item_ckb_select);
        selectCkb.setVisibility(selectMode == true ? View.VISIBLE :View.GONE);
        selectCkb.setChecked(accountInfo.isSelected);
        String amt = accountInfo.amt;
        // amt + "" turns a null amount into "null", which has no minus sign and so takes the
        // positive color. A minus anywhere in the text counts as negative.
        if ((amt + "").indexOf("-") != -1) { // 负数
            holder.setTextColor(R.id.item_account_atm, 0xFFFA829E);
        } else { // 正数
            holder.setTextColor(R.id.item_account_atm, 0xFFFF9794);
        }
        // amt must parse as a number, or be null or empty, which shows as zero. Example: "-12.5" is
        // shown as "-12.50" followed by the money label.
        double tmp_dmyb = "".equals(StringUtils.nullToEmpty(amt)) ? 0 : Double.valueOf(amt);
        holder
                .setText3(R.id.item_account_atm,
                        new DecimalFormat("0.00").format(tmp_dmyb) + AppUtils.getString(context, R.string.text_mine_money_lable));
        // Appending "" turns billType into text, which getBillTypeText then parses back to an int.
        String billFlag = accountInfo.billType + "";
        holder.setText3(R.id.item_account_content, getBillTypeText(billFlag));
        return holder.getConvertView();
    }

    /**
     * Maps a numeric bill type code to its label resource. The text must parse as an int. A code
     * with no case, such as 17, yields an empty string.
     */
    private String getBillTypeText(String billType) {
        String text = "";
        switch (Integer.valueOf(billType)) {
            case 8:
                text = context.getString(R.string.text_account_cash);
                break;
            case 9:
                text = context.getString(R.string.text_account_cash_success);
                break;
            case 10:
                text = context.getString(R.string.text_account_cash_ask_for);
                break;
            case 11:
                text = context.getString(R.string.text_account_cash_no);
                break;
            case 0:
                text = context.getString(R.string.text_account_gift);
                break;
            case 16:
                text = context.getString(R.string.text_account_share);
                break;
            case 6:
                text = context.getString(R.string.text_account_send_red_package);
                break;
            case 5:
                text = context.getString(R.string.text_account_red_package);
                break;
            case 12:
                text = context.getString(R.string.text_account_duihaun);
                break;
            case 1:
                text = context.getString(R.string.text_account_service);
                break;
            case 2:
                text = context.getString(R.string.text_account_watch);
                break;
            case 3:
                text = context.getString(R.string.text_account_req_see);
                break;
            case 4:
                text = context.getString(R.string.text_account_grab_single);
                break;
            case 7:
                text = context.getString(R.string.text_account_reg);
                break;
            case 13:
                text = context.getString(R.string.text_account_msg);
                break;
            case 14:
                text = context.getString(R.string.text_account_msg_cash);
                break;
            case 22:
                text = context.getString(R.string.text_dzzc);
                break;
            case 21:
                text = context.getString(R.string.text_account_hd);
                break;
            case 101:
                text = context.getString(R.string.text_account_confiscate_money);
                break;
            case 20:
                text = context.getString(R.string.text_account_zs);
                break;
            case 23:
                text = context.getString(R.string.text_dzsr);
                break;
            case 24:
                text = context.getString(R.string.text_ckszzc);
                break;
            case 25:
                text = context.getString(R.string.text_ckszsr);
                break;
            case 26:
                text = context.getString(R.string.text_yaoqing_nanx);
                break;
            case 27:
                text = context.getString(R.string.txt_account_syjl);
                break;
            case 28:
                text = context.getString(R.string.txt_rwjl);
                break;
            case 15:
                text = context.getString(R.string.text_tuijian_tic);
                break;
        }
        return text;
    }
}
