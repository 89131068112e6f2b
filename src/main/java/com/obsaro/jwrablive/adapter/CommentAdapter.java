/*
 * Fills rows of comment notices from MessageDynamicCommentBean items held in the base adapter's
 * mListData. The screen replaces the whole list with setNewData and switches the check boxes on or
 * off with setSelectionMode, and both calls redraw every row. convert reads selectionMode on each
 * bind, so the check boxes follow the flag only once one of those calls has run.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.MessageDynamicCommentBean;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Comment notices: who commented, the comment, the comment it answers (when it is a reply), when,
 * and the dynamic's picture. In selection mode every row shows a check box that follows the item's
 * isSelected flag; the screen toggles the flag on a tap.
 */
public class CommentAdapter extends BaseRecyclerViewAdapter<MessageDynamicCommentBean> {
    /**
     * Read on every bind; false hides the check box on all rows.
     */
    private boolean selectionMode;

    public CommentAdapter(Context context, List<MessageDynamicCommentBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list.
     * Passing the adapter's own list skips the clear, which would otherwise empty it before the
     * copy. Passing null leaves the list empty.
     */
    public void setNewData(List<MessageDynamicCommentBean> data) {
        if (data != mListData) {
            mListData.clear();
            if (data != null) {
                mListData.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, MessageDynamicCommentBean item, int position) {
        CheckBox check = holder.getView(R.id.item_ckb_select);
        check.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // Rows are reused, so the checked state is set from the item on every bind instead of
        // being kept from the earlier row.
        check.setChecked(item.isSelected);
        // The row's click reaches the screen, which flips isSelected.
        check.setClickable(false);

        ImageView head = holder.getView(R.id.img_item_head);
        // The avatar is cropped to a circle. The no-image picture shows while it loads and stays
        // if loading fails.
        Glide.with(mContext).load(item.commentPhoto + HttpUrls.imageResize150Suffix)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                .into(head);
        holder.setText(R.id.txt_item_name, item.commentNickName == null ? "" : item.commentNickName);
        holder.setText(R.id.txt_item_info, item.commentContent == null ? "" : item.commentContent);
        View original = holder.getView(R.id.txt_op_comment_content);
        // Only replies carry the answered comment, so its view is hidden otherwise and shown again
        // on reuse. For opCommentNickName "A" and opCommentContent "hi" the text reads "A: hi".
        if (TextUtils.isEmpty(item.opCommentContent)) {
            original.setVisibility(View.GONE);
        } else {
            original.setVisibility(View.VISIBLE);
            holder.setText(R.id.txt_op_comment_content,
                    (TextUtils.isEmpty(item.opCommentNickName) ? "" : item.opCommentNickName + ": ") + item.opCommentContent);
        }
        // commentTime holds a number that is parsed as a long for DateUtil; an empty time shows
        // blank.
        holder.setText(R.id.txt_item_time, TextUtils.isEmpty(item.commentTime) ? ""
                : DateUtil.formatTimestamp(Long.parseLong(item.commentTime)));
        ImageView actionPhoto = holder.getView(R.id.img_action_photo);
        // The dynamic's picture is hidden when there is none. Both branches set visibility because
        // the row may be reused from one in the other state.
        if (TextUtils.isEmpty(item.actionPhoto)) {
            actionPhoto.setVisibility(View.GONE);
        } else {
            actionPhoto.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.actionPhoto + HttpUrls.imageResize150Suffix)
                    .centerCrop().placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed)
                    .into(actionPhoto);
        }
    }
}
