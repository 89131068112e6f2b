/*
 * Binds one row per push notice: post title, sender nickname, a circular avatar, a relative time,
 * a checkbox in select mode, and a tip shown only for type 0. getView follows the view-holder
 * pattern: it inflates item_message_push once per new row and caches its views in the row's tag.
 * getItem and getPushInfo both read the notice list by position.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.bean.PushInfoBean;
import com.obsaro.jwrablive.util.AppUtils;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;
import com.obsaro.jwrablive.widgets.swipemenulistview.BaseSwipListAdapter;

import java.util.List;

public class PushMessageAdapter extends BaseSwipListAdapter {

    private Context context;
    /**
     * Held by reference from the constructor. getCount reads its size directly, so it must not be
     * null.
     */
    private List<PushInfoBean> pushes;
    private boolean selectMode;

    @Override
    public Object getItem(int position) {
        return getPushInfo(position);
    }

    public PushMessageAdapter(Context context, List<PushInfoBean> pushes) {
        this.context = context;
        this.pushes = pushes;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pushes.size();
    }

    public PushInfoBean getPushInfo(int position) {
        return pushes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PushViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout attributes are not applied as layout
            // parameters.
            convertView = View.inflate(context, R.layout.item_message_push, null);
            viewHolder = new PushViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PushViewHolder) convertView.getTag();
        }
        PushInfoBean pushInfoBean = getPushInfo(position);
        viewHolder.titleView.setText(pushInfoBean.posttitle);
        viewHolder.nameView.setText(pushInfoBean.nickname);
        // A photo URL that fails to load shows the default head image.
        Glide.with(context).load(pushInfoBean.photoUrl).transform(new BitmapTransformation[]{new GlideCircleTransform(context)}).error(R.drawable.ic_none_head).into(viewHolder.iconView);
        // posttime is epoch milliseconds as text; a non-numeric value makes Long.parseLong throw.
        String timeText = AppUtils.toFriendlyTime(DateUtil.formatTime(Long.parseLong(pushInfoBean.posttime)));
        viewHolder.timeView.setText(timeText);
        viewHolder.selectBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        viewHolder.selectBox.setChecked(pushInfoBean.isSelected);
        // Type 0 shows the tip and any other type hides it, so a recycled row never keeps a stale
        // tip.
        viewHolder.tipsView.setVisibility(pushInfoBean.type == 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Looks up each child view once, at creation. Being static, it holds no adapter reference.
     */
    static class PushViewHolder {
        private TextView titleView, nameView, tipsView, timeView;
        private ImageView iconView;
        private CheckBox selectBox;

        PushViewHolder(View convertView) {
            iconView = (ImageView) convertView.findViewById(R.id.item_push_icon);
            titleView = (TextView) convertView.findViewById(R.id.item_push_title);
            nameView = (TextView) convertView.findViewById(R.id.item_tv_name);
            tipsView = (TextView) convertView.findViewById(R.id.item_tv_tips);
            timeView = (TextView) convertView.findViewById(R.id.item_tv_time);
            selectBox = (CheckBox) convertView.findViewById(R.id.item_ckb_select);
        }
    }
}
