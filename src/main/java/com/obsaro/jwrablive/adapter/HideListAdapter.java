/*
 * Shows hidden accounts in the shared person-row layout and reports every change of its data to
 * one listener. The constructor registers a data observer on the adapter itself. Any notify call
 * the list makes (a full reset, inserts or removals) therefore ends in notifyDataChange and from
 * there reaches OnDataChangeListener.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.PostingBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * The accounts whose dynamics the user hides. OnDataChangeListener hears every change of the
 * adapter's data, so the screen can show its empty state when the list runs empty.
 */
public class HideListAdapter extends BaseQuickAdapter<PostingBean, BaseViewHolder> {

    public interface OnDataChangeListener {
        void onDataChanged();
    }

    /**
     * May be null or set late; changes made before it is set are not reported.
     */
    private OnDataChangeListener onDataChangeListener;

    public HideListAdapter(Context context, List<PostingBean> data) {
        super(R.layout.layout_person_row_item, data);
        mContext = context;
        // Because the adapter observes its own notifications, callers need no extra call after
        // changing the list. A row removed with a removal notice still reaches the listener.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataChange();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataChange();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataChange();
            }
        });
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.onDataChangeListener = listener;
    }

    /**
     * Does nothing while no listener is set.
     */
    private void notifyDataChange() {
        if (onDataChangeListener != null) {
            onDataChangeListener.onDataChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PostingBean item) {
        ImageView head = helper.getView(R.id.img_item_head);
        Glide.with(mContext).load(item.photo + HttpUrls.imageResize150Suffix)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                .into(head);
        helper.setText(R.id.txt_item_name, item.nickName);
        // Only "0" shows the female icon; any other value, null included, shows the male one.
        helper.setImageResource(R.id.img_item_sex, "0".equals(item.sex) ? R.drawable.ic_near_sex_female : R.drawable.ic_near_sex_male);
        // An age of "18" shows as "18岁", and an empty age shows blank.
        helper.setText(R.id.txt_item_info, TextUtils.isEmpty(item.age) ? "" : item.age + "岁");
        // The shared row layout has a time field, which this list leaves blank.
        helper.setText(R.id.txt_item_time, "");
    }
}
