/*
 * Binds each review row in a RecyclerView: reviewer avatar, name, date, star rating, text, an
 * optional photo grid and the shop's reply. A stored reply is shown in place of the reply button.
 * With setMode(1) and no reply, the button appears and opens a reply dialog; a successful reply is
 * written into the bean and the list redraws. Avatar taps open either a person's page or a shop's
 * page, chosen by ErrorMessages.isShopId. Photo taps open a full-screen viewer over the review's
 * pictures, and a nested adapter draws the thumbnails.
 */
package com.obsaro.jwrablive.adapter3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.bean.RecreationJudgeBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.ReplyDialogFragment;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.widgets.InnerGridView;
import com.obsaro.jwrablive.widgets.RatingBar;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * convert casts every item to RecreationJudgeBean, so the data list must hold only that type.
 */
public class RecreationJudgeAdapter extends BaseRecyclerViewAdapter {

    /**
     * 1 lets rows without a reply show the reply button; it is read on each bind.
     */
    private int mode = 0;
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Rebuilt by every bindPictures call, so it holds the pictures of the row bound last.
     */
    private ArrayList<String> pictureUrls;

    /**
     * Shared by all rows; each bind sets it from the review's judgeGrade just before the rating
     * bar reads it.
     */
    private float rating;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        bindView(holder, (RecreationJudgeBean) item, position);
    }

    public RecreationJudgeAdapter(Context context, List<RecreationJudgeBean> datas, @LayoutRes int layoutResId) {
        super(context, datas, layoutResId);
    }

    public void bindView(ViewHolder holder, final RecreationJudgeBean data, final int position) {
        TextView replyTextView = (TextView) holder.getView(R.id.txt_recreation_reply);
        final String recreationReply = data.reply;
        if (!TextUtils.isEmpty(recreationReply)) {
            holder.getView(R.id.btn_recreation_reply).setVisibility(View.GONE);
            replyTextView.setVisibility(View.VISIBLE);
            String filterString = "商家回应：";
            String fullString = filterString + recreationReply;
            SpannableString spannableString = new SpannableString(fullString);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);
            // Only the label prefix is coloured blue. The span runs from 0 to
            // filterString.length(), so for this 5-character label indexes 0 to 4 are blue and the
            // reply text keeps the default colour.
            spannableString.setSpan(colorSpan, 0, filterString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyTextView.setText(spannableString);
        } else {
            // With no reply stored, only mode 1 offers the reply button.
            if (mode == 1) {
                holder.getView(R.id.btn_recreation_reply).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.btn_recreation_reply).setVisibility(View.GONE);
            }
            replyTextView.setVisibility(View.GONE);
        }
        bindPictures(holder, data, position);
        String photo = data.customerPhoto;
        if (TextUtils.isEmpty(photo))
            photo = "";
        // bitmapTransform rounds the corners and then crops, and the default avatar drawable is
        // shown while loading and on error.
        com.bumptech.glide.Glide.with(mContext).load(photo)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideRoundTransform(mContext, 2), new CropTransformation(mContext)})
                .placeholder(R.drawable.ic_normal_male).error(R.drawable.ic_normal_male)
                .into((ImageView) holder.getView(R.id.img_recreation_evaluate_head));

        String customer = data.nickName;
        holder.setText(R.id.txt_recreation_evaluate_name, TextUtils.isEmpty(customer)?"":customer);
        holder.setText(R.id.txt_recreation_evaluate_time, DateUtil.formatDate(data.createTime));
        try {
            rating = data.judgeGrade;
        } catch (Exception ex) {
        }

        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rating_bar_recreation);
        ratingBar.setStar(rating);
        String content = data.description;
        holder.setText(R.id.txt_recreation_evaluate_content, TextUtils.isEmpty(content)?"":content);

        (holder.getView(R.id.btn_recreation_reply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a reply dialog for this review's judgeId with the second argument "1"; its
                // listener is attached after show().
                ReplyDialogFragment replyDialogFragment = ReplyDialogFragment.newInstance(((RecreationJudgeBean) mListData.get(position)).judgeId, "1");
                if (!replyDialogFragment.isAdded()) {
                    replyDialogFragment.show(((Activity) mContext).getFragmentManager(), "");
                }
                replyDialogFragment.setListener(new ReplyDialogFragment.OnReplyListener() {
                    @Override
                    public void onReplySucceeded(String reply) {
                        ((RecreationJudgeBean) mListData.get(position)).reply = reply;
                        // The reply was stored on the bean just above, so the redraw shows it
                        // behind the blue label and hides the button.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onReplyFailed() {
                        ToastUtil.show(mContext, ErrorMessages.requestFailedMessage);
                    }
                });
            }
        });

        holder.getView(R.id.img_recreation_evaluate_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = ((RecreationJudgeBean) mListData.get(position)).customerId;
                // An empty id or "0" does nothing. ErrorMessages.isShopId sends shop ids to the
                // shop detail screen under ShopId, and all other ids to the personal page under
                // customerId.
                if (TextUtils.isEmpty(id)) {
                } else {
                    Bundle bundle = new Bundle();
                    if (!"0".equals(id)) {
                        if (!ErrorMessages.isShopId(id)) {
                            bundle.putString("customerId", id);
                            ActivityNavigator.startActivity(mContext, PersonalHomePagerActivity.class, bundle);
                        } else {
                            bundle.putString("ShopId", id);
                            ActivityNavigator.startActivity(mContext, RecreationDetailActivity.class, bundle);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the photo grid from the comma-separated picturePath. Empty text hides the grid, and so
     * does text made only of commas, such as ",,", which split turns into zero entries.
     */
    private void bindPictures(ViewHolder holder, RecreationJudgeBean item, final int position) {
        final InnerGridView gridView = (InnerGridView) holder.getView(R.id.gv_recreation_evaluate);
        pictureUrls = new ArrayList<String>();
        final String photo = item.picturePath;
        if (!TextUtils.isEmpty(photo)) {
            String[] photoArr = photo.split(",");
            for (int i=0;i < photoArr.length;i++) {
                pictureUrls.add(photoArr[i]);
            }
            if (pictureUrls.size() == 0) {
                gridView.setVisibility(View.GONE);
            } else {
                gridView.setVisibility(View.VISIBLE);
                // Same sizing as the post photos: (screen width - 88dp) / 3, for example (720 -
                // 176) / 3 = 181px at density 2, since integer division drops the remainder.
                int cellWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 88)) / 3;
                gridView.setColumnWidth(cellWidth);

                final int length = pictureUrls.size();
                // Four pictures get two columns and a width of two cells plus 4dp, for example 181
                // * 2 + 8 = 370px; other counts use three columns and a wrap-content width.
                if (length == 4) {
                    gridView.setNumColumns(2);
                    RelativeLayout.LayoutParams paramsImg = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
                    paramsImg.width = cellWidth * 2 + ScreenUtil.dip2px(mContext, 4);
                    paramsImg.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    gridView.setLayoutParams(paramsImg);
                } else {
                    gridView.setNumColumns(3);
                    RelativeLayout.LayoutParams paramsImg = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
                    paramsImg.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    paramsImg.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    gridView.setLayoutParams(paramsImg);
                }

                JudgeImageAdapter adapter = new JudgeImageAdapter(gridView, pictureUrls, R.layout.layout_dynamic_img_item);
                gridView.setAdapter(adapter);//添加上图片到列表
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                        // Re-splits picturePath from the bean when tapped, because pictureUrls
                        // belongs to whichever row bound last; the tapped index sets where the
                        // viewer opens.
                        String actionPhoto = ((RecreationJudgeBean) mListData.get(position)).picturePath;
                        ArrayList<String> urls = new ArrayList<String>();
                        if (TextUtils.isEmpty(actionPhoto)) {
                        } else {
                            String[] photos = actionPhoto.split(",");
                            for (int i=0;i < photos.length;i++) {
                                urls.add(photos[i]);
                            }
                            Intent intent = new Intent(mContext, ImageDisplayActivity.class);

                            intent.putStringArrayListExtra("imageUrls", urls);
                            intent.putExtra("index", index);

                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each thumbnail cell as a square of itemWidth and takes its context from the outer
     * adapter's mContext.
     */
    private class JudgeImageAdapter extends BaseListAdapter<String> {

        private int itemWidth = 0;

        public JudgeImageAdapter(AbsListView absListView, List<String> data, int layoutId) {
            super(absListView, data, layoutId);

            itemWidth = (ScreenUtil.getScreenWidth(RecreationJudgeAdapter.this.mContext)
                    - ScreenUtil.dip2px(RecreationJudgeAdapter.this.mContext, 88)) / 3;
        }

        @Override
        public void bindItem(ListViewHolder holder, String item, boolean itemChecked, int position) {
            super.bindItem(holder, item, itemChecked, position);

            View imageView = holder.findView(R.id.img_dynamic_pic_item);
            imageView.getLayoutParams().width = itemWidth;
            imageView.getLayoutParams().height = itemWidth;
            holder.findView(R.id.img_dynamic_pic_lock).setVisibility(View.GONE);

            // The thumbnail URL adds HttpUrls.imageThumbnailSuffix, while the viewer gets the
            // plain URLs from picturePath.
            String url = item + HttpUrls.imageThumbnailSuffix;

            com.bumptech.glide.Glide.with(RecreationJudgeAdapter.this.mContext).load(url).asBitmap().override(itemWidth, itemWidth).centerCrop()
                    .dontAnimate().placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed)
                    .into((ImageView) holder.findView(R.id.img_dynamic_pic_item));
        }
    }
}
