/*
 * Binds one row per posted message: title, a review state text, an optional warning with the post
 * result, an optional price line and the update time, plus a checkbox in select mode. Rows whose
 * msgId is at least 12 characters follow one set of review rules and show no price. Shorter ids
 * use a wider state table and show the post price.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.MessageBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class MessageListAdapter extends BaseListAdapter<MessageBean> {

    Context mContext;
    private String priceValue;
    private String priceText;
    private boolean selectMode;

    public MessageListAdapter(AbsListView absListView, List<MessageBean> list, int itemLayoutId,
                              Context context) {
        super(absListView, list, itemLayoutId);
        this.mContext = context;
    }

    /**
     * Redraws all rows so every checkbox shows or hides together. Each box's tick comes from the
     * message's isSelected.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }
    @Override
    public void convert(final ListViewHolder holder, final MessageBean data,
                        boolean isScrolling) {
        super.convert(holder, data, isScrolling);
        TextView topicTitleTv = (TextView) holder.findView(R.id.topic_title);
        TextView topicRequireTv = (TextView) holder.findView(R.id.topic_require);
        topicTitleTv.setText(data.postTitle);
        TextView topicWarnTv = (TextView) holder.findView(R.id.topic_warn);
        String msgId = data.msgId;
        CheckBox selectCkb = (CheckBox) holder.findView(R.id.item_ckb_select);
        selectCkb.setVisibility(selectMode == true ? View.VISIBLE :View.GONE);
        selectCkb.setChecked(data.isSelected);
        // Long ids: isPassPost 0, 1, and 2 or more each set their own state text. A negative value
        // matches no branch.
        if (msgId.length() >= 12) {
            topicRequireTv.setVisibility(View.GONE);
            int isPassPost = data.isPassPost;
            topicWarnTv.setVisibility(View.VISIBLE);
            if (isPassPost == 0) {
                holder.setText3(R.id.topic_state, "未审核");
            } else if (isPassPost == 1) {
                holder.setText3(R.id.topic_state, "审核通过");
            } else if (isPassPost >= 2) {
                holder.setText3(R.id.topic_state, "审核未通过");
            }
            holder.setText3(R.id.topic_warn, data.postResult);
        } else {
            int isPassPost = data.isPassPost;
            // Short ids: codes 2 to 7 update the row only when postStatus is not 9. A code outside
            // 0 to 11 changes neither the state nor the warning.
            switch (isPassPost) {
                case 0:
                    topicWarnTv.setVisibility(View.GONE);
                    holder.setText3(R.id.topic_state, "已上线");
                    break;
                case 1:
                    topicWarnTv.setVisibility(View.GONE);
                    holder.setText3(R.id.topic_state, "审核通过");
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    if (data.postStatus != 9) {
                        topicWarnTv.setVisibility(View.VISIBLE);
                        holder.setText3(R.id.topic_warn, data.postResult);
                        holder.setText3(R.id.topic_state, "审核未通过");
                    }
                    break;
                case 8:
                case 9:
                    topicWarnTv.setVisibility(View.VISIBLE);
                    holder.setText3(R.id.topic_warn, data.postResult);
                    holder.setText3(R.id.topic_state, "帖子违规");
                    break;
                case 10:
                case 11:
                    topicWarnTv.setVisibility(View.VISIBLE);
                    holder.setText3(R.id.topic_state, "系统自动撤下");
                    holder.setText3(R.id.topic_warn, data.postResult);
                    break;
            }

            priceValue = data.postPrice;
            // An empty price is treated as 0 and the price line is hidden. Any other value shows
            // it.
            if (TextUtils.isEmpty(priceValue)) {
                priceValue = "0";
                topicRequireTv.setVisibility(View.GONE);
            } else topicRequireTv.setVisibility(View.VISIBLE);

            // Drops everything from the last dot on, so the price is shown as a whole number.
            // Example: "12.50" becomes "12".
            if (priceValue.contains(".")) priceValue = priceValue.substring(0,priceValue.lastIndexOf("."));
            // Types 1 and 2 build the same text.
            if (data.postType == 1) {
                priceText = "出价: " + priceValue + "聊币/分钟";
            } else if (data.postType == 2) {
                priceText = "出价: " + priceValue + "聊币/分钟";
            }
            holder.setText3(R.id.topic_require, priceText);
        }
        // updateTime is epoch milliseconds as text, formatted in the default time zone.
        holder.setText3(R.id.topic_time,
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(data.updateTime)));

    }

}
