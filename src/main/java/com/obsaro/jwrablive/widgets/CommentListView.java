/*
 * Renders a list of CommentItem objects as one inflated row per comment and rebuilds every row
 * whenever setDatas or notifyDataSetChanged is called. Each row's text joins clickable nickname
 * spans, which open a personal or shop page, with the formatted comment body. The span colors are
 * read once from styled attributes at construction. Taps and long presses on a row reach the
 * registered listeners, with the row position, only when that row's CircleMovementMethod reports
 * that the event should pass to the TextView.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.bean.CommentItem;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.util.ContentTextFormatter;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.widgets.spannable.CircleMovementMethod;
import com.obsaro.jwrablive.widgets.spannable.SpannableClickable;

import java.util.ArrayList;
import java.util.List;

public class CommentListView extends LinearLayout {
    /**
     * Comment rows to render; null until setDatas is first called, because setDatas puts an empty
     * list in place of null.
     */
    private List<CommentItem> mDatas;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Color of the nickname spans, read in initAttrs together with itemSelectorColor; both stay 0
     * when the one-argument constructor is used, since it does not call initAttrs.
     */
    private int itemColor;
    private int itemSelectorColor;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setDatas(List<CommentItem> mDatas) {
        // The list is kept by reference, so later changes to it show only after
        // notifyDataSetChanged is called again.
        this.mDatas = mDatas == null ? new ArrayList<CommentItem>() : mDatas;
        notifyDataSetChanged();
    }

    /**
     * 获取评论列表
     */
    public List<CommentItem> getDatas() {
        return mDatas;
    }

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attr) {
        super(context, attr);
        initAttrs(attr);
    }

    public CommentListView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initAttrs(attr);
    }

    protected void initAttrs(AttributeSet attr) {
        // Reads both colors from the PraiseListView styleable and falls back to the praise_item
        // default color resources when an attribute is absent.
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attr, R.styleable.PraiseListView, 0, 0);

        try {
            itemColor = a.getColor(R.styleable.PraiseListView_praiseItemColor,
                    getResources().getColor(R.color.praise_item_default));
            itemSelectorColor = a.getColor(R.styleable.PraiseListView_praiseItemSelectorColor,
                    getResources().getColor(R.color.praise_item_selector_default));
        } finally {
            // The TypedArray must be recycled even if a lookup throws, hence the finally block.
            a.recycle();
        }
    }

    /**
     * Created lazily in getView on first use and reused for every later row.
     */
    private LayoutInflater layoutInflater;

    /**
     * 更新
     */
    public void notifyDataSetChanged() {
        // Every existing row is dropped first, so a null or empty list leaves the view blank
        // instead of showing stale comments.
        this.removeAllViews();
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        // One shared params object gives every row the full width and a height that wraps its
        // content.
        LinearLayout.LayoutParams tokenLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mDatas.size(); i++) {
            View view = getView(i);
            if (view == null) {
                throw new NullPointerException(
                        "listview item layout is null, please check getView()...");
            }
            // Adding at index i keeps the rows in the same order as the list.
            addView(view, i, tokenLayoutParams);
        }
    }

    private View getView(final int position) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(getContext());
        }
        // Inflated without a parent, so the layout params passed to addView in
        // notifyDataSetChanged are the ones that apply.
        View view = layoutInflater.inflate(R.layout.item_comment, null, false);

        TextView commentTv = (TextView) view.findViewById(R.id.commentTv);
        // Each row gets its own movement method, and both listeners below capture this same
        // instance to ask whether the touch should reach the TextView.
        final CircleMovementMethod circleMovementMethod = new CircleMovementMethod(itemSelectorColor, itemSelectorColor);
        CommentItem item = mDatas.get(position);
        // getUser must be non-null for every item, because its nickName and customerId are read
        // unconditionally.
        String nickName = item.getUser().nickName;
        item.getId();
        String toReplyNickName = "";
        if (item.getToReplyUser() != null) {
            toReplyNickName = item.getToReplyUser().nickName;
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // With a reply target the prefix is nickName, then the reply string padded with spaces,
        // then the target nickname with a full-width colon, giving "X <reply> Y：" for user X
        // replying to Y; without a target it is just "X：".
        if (!TextUtils.isEmpty(toReplyNickName)) {
            stringBuilder.append(setClickableSpan(nickName, item.getUser().customerId))
                    .append(" " + StringUtils2.getString(getContext(), R.string.txt_reply) + " ")
                    .append(setClickableSpan(toReplyNickName + "：", item.getToReplyUser().customerId));
        } else {
            stringBuilder.append(setClickableSpan(nickName + "：", item.getUser().customerId));
        }
        stringBuilder.append(ContentTextFormatter.format(item.getContent()));
        // Comment type "2" gets a fixed highlight text color; every other type, including null,
        // gets black.
        if ("2".equals(item.getCommentType())) {
            commentTv.setTextColor(Color.parseColor("#f61616"));
        } else {
            commentTv.setTextColor(Color.parseColor("#000000"));
        }
        commentTv.setText(stringBuilder);
        commentTv.setMovementMethod(circleMovementMethod);
        commentTv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item callback fires only when the movement method reports that the click
                // passes to the TextView.
                boolean value = circleMovementMethod.isPassToTv();
                if (value) {
                    // 事件传递到TextView
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            }
        });
        commentTv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                boolean flag = false;
                boolean value = circleMovementMethod.isPassToTv();
                if (value) {
                    // 事件传递到TextView
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                    }
                    // The long press is consumed only in this case and is otherwise returned
                    // unconsumed.
                    flag = true;
                }
                return flag;
            }
        });
        return view;
    }

    @NonNull
    private SpannableString setClickableSpan(String string, String id) {
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new SpannableClickable(itemColor) {
            @Override
            public void onClick(View widget) {
                if (!TextUtils.isEmpty(id)) {
                    Bundle bundle = new Bundle();
                    if (!ErrorMessages.isShopId(id)) {
                        bundle.putString("customerId", id);
                        ActivityNavigator.startActivityWithBundle(getContext(), PersonalHomePagerActivity.class, bundle);
                    } else {//店铺
                        bundle.putString("ShopId", id);
                        ActivityNavigator.startActivityWithBundle(getContext(), RecreationDetailActivity.class, bundle);
                    }
                }
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Receives the index, in getDatas, of the row that was tapped.
     */
    public interface OnItemClickListener {
        /**
         * 回调方法
         *
         * @param position
         */
        public void onItemClick(int position);
    }

    /**
     * Receives the index, in getDatas, of the row that was long-pressed.
     */
    public interface OnItemLongClickListener {
        /**
         * 回调方法
         *
         * @param position
         */
        public void onItemLongClick(int position);
    }


}
