/*
 * Binds DynamicCommentBean items to comment rows through BaseQuickAdapter's convert and wires
 * three taps on each row. The avatar opens the commenter's page, the reply icon calls the listener
 * set with setCommentItemClickListener, and the reply summary opens DynamicReplyActivity.
 * setAdapterType chooses the value passed on to that activity; it is read when the summary is
 * tapped, not when the row is bound.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.DynamicReplyActivity;
import com.obsaro.jwrablive.activities.home.HomeUserPagerActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.DynamicCommentBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.widgets.ExpandTextView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Comments of a dynamic or a video (layout_dynamic_comment_item). A tap on the row goes to the
 * item click listener; the reply icon goes to the CommentItemClickListener; the reply summary opens
 * the comment's replies in DynamicReplyActivity.
 */
public class CommentAdapter2 extends BaseQuickAdapter<DynamicCommentBean, BaseViewHolder> {

    /**
     * Receives the comment's index in the data list, with header views already subtracted.
     */
    public interface CommentItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May stay null, in which case the reply icon does nothing.
     */
    private CommentItemClickListener commentItemClickListener;
    /** Handed to DynamicReplyActivity: 1 for video comments, 0 for dynamic comments. */
    private int adapterType;

    public CommentAdapter2(Context context, List<DynamicCommentBean> data) {
        super(R.layout.layout_dynamic_comment_item, data);
        // convert uses mContext for Glide and for starting activities, so it is set here from the
        // given context.
        mContext = context;
    }

    public void setCommentItemClickListener(CommentItemClickListener listener) {
        this.commentItemClickListener = listener;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DynamicCommentBean item) {
        // On comment rows this view is always hidden.
        helper.getView(R.id.txt_dynamic_reply_dynamic).setVisibility(View.GONE);
        helper.setText(R.id.txt_dynamic_comment_name, item.commentNickName);
        String time = item.commentTime;
        helper.setText(R.id.txt_dynamic_comment_time,
                TextUtils.isEmpty(time) ? "" : DateUtil.formatTimestamp(Long.parseLong(time)));
        ((ExpandTextView) helper.getView(R.id.etv_dynamic_comment_content)).setText(item.commentContent);

        ImageView imgHead = helper.getView(R.id.img_dynamic_comment_head);
        Glide.with(mContext).load(item.commentPhoto + HttpUrls.imageResize150Suffix)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.im_pub_no_image).error(R.drawable.im_pub_no_image)
                .into(imgHead);
        // Opens the commenter's page and passes the comment's customerId under the key
        // "customerId".
        imgHead.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putString("customerId", item.customerId);
            ActivityNavigator.startActivity(mContext, HomeUserPagerActivity.class, b);
        });

        helper.getView(R.id.img_dynamic_comment_reply).setVisibility(View.VISIBLE);
        helper.getView(R.id.img_dynamic_comment_reply).setOnClickListener(v -> {
            if (commentItemClickListener != null) {
                // The layout position counts header views: with one header, the row at layout
                // position 3 reports index 2. The position is read at tap time, so it stays
                // correct after rows move.
                commentItemClickListener.onItemClick(helper.getLayoutPosition() - getHeaderLayoutCount());
            }
        });

        // A null or non-numeric reply count falls back to 0, which hides the reply summary.
        int replyCount = 0;
        try {
            replyCount = Integer.parseInt(item.commentReplyCount);
        } catch (Exception e) {
            replyCount = 0;
        }
        View replyRow = helper.getView(R.id.rl_dynamic_comment_reply);
        if (replyCount > 0) {
            replyRow.setVisibility(View.VISIBLE);
            // For firstReplyName "A" and 3 replies this reads "A 共3条回复"; without a name only the
            // count part remains.
            helper.setText(R.id.txt_dynamic_comment_reply_count,
                    (TextUtils.isEmpty(item.firstReplyName) ? "" : item.firstReplyName + " ") + "共" + replyCount + "条回复");
            replyRow.setOnClickListener(v -> {
                Bundle b = new Bundle();
                // Hands over the whole comment as a Serializable, together with adapterType as it
                // stands at the time of the tap.
                b.putSerializable("dynamicCommentBean", item);
                b.putInt("adapterType", adapterType);
                ActivityNavigator.startActivity(mContext, DynamicReplyActivity.class, b);
            });
        } else {
            replyRow.setVisibility(View.GONE);
        }
    }
}
