/*
 * Binds one review row: reviewer name, text, a rating icon, a rounded avatar, formatted time, a
 * grid of attached pictures and an optional reply section. Tapping a grid cell opens
 * ImageDisplayActivity with the full picture list and the tapped index. The reply label depends on
 * judgeType. setShowCheckbox changes checkbox visibility for all rows and rebinds them.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */

public class JudgeAdapter extends BaseListAdapter<JudgeBean> {

    /**
     * When false, the selection checkbox is GONE on every row.
     */
    private boolean showCheckbox;

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        notifyDataSetChanged();
    }

    private Context mContext;

    public JudgeAdapter(AbsListView listView, List<JudgeBean> dataList, int itemLayoutId, Context context) {
        super(listView, dataList, itemLayoutId);
        mContext = context;
    }


    /**
     * Indexed by rating code minus one: "1" gives 0, "2" gives 1, "3" gives 2.
     */
    private int[] commentIcons = new int[]{
            R.drawable.ic_good_comment,// 好评  1
            R.drawable.ic_middle_commet,//中评 2
            R.drawable.ic_negative_comment,//差评 3
    };

    @Override
    public void convert(final ListViewHolder holder, final JudgeBean item, final boolean isSelected, final int position) {
        super.convert(holder, item, isSelected, position);
        ImageView comment_item_icon = (ImageView) holder.findView(R.id.comment_item_icon);
        CheckBox checkBox = (CheckBox) holder.findView(R.id.item_ckb_select);
        checkBox.setVisibility(showCheckbox ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isSelected);
        GridView gridView = (GridView) holder.findView(R.id.comment_item_gv_image);
        holder.setText3(R.id.comment_item_name, item.judgerName);

        holder.setText3(R.id.comment_item_content, item.description);


        // A switch on a null String throws NullPointerException. Any code other than "1" to "3"
        // leaves whatever icon the recycled row already had.
        switch (item.judgeLevel) {
            case "1":
                holder.setImageResource(R.id.comment_item_type, commentIcons[0]);// 好评
                break;
            case "2":
                holder.setImageResource(R.id.comment_item_type, commentIcons[1]);//中评
                break;
            case "3":
                holder.setImageResource(R.id.comment_item_type, commentIcons[2]);//差评
                break;
        }


        String headPhoto = item.judgePhoto;

        // Both avatar paths use the same 5-unit rounding. A failed remote load falls back to
        // ic_none_head.
        if (!TextUtils.isEmpty(headPhoto)) {
            Glide.with(mContext)
                    .load(headPhoto)
                    .error(R.drawable.ic_none_head)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)})
                    .into(comment_item_icon);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.ic_none_head)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform(mContext, 5)})
                    .into(comment_item_icon);
        }

        // judgeTime holds epoch milliseconds as text and is formatted in the default time zone. A
        // missing or non-numeric value throws.
        holder.setText3(R.id.comment_item_time, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.parseLong(item.judgeTime)));

        // 图片
        final List<String> imageList;
        List<String> pathList = null;
        // picturePath is split on commas into a new ArrayList, so "a.jpg,b.jpg" gives two entries.
        // split always returns an array, so any non-null path yields a list; an empty string gives
        // one empty entry.
        if (item.picturePath != null) {
            String[] paths = item.picturePath.split(",");
            if (paths != null) {
                pathList = new ArrayList<>();
                for (String s : paths) {
                    pathList.add(s);
                }
            }
        }

        // The list is held in a final local so the click listener can capture it. It is the
        // ArrayList built above, which is why the cast when filling the intent holds.
        imageList = pathList;
        if (imageList != null) {
            // The row's isSelected is passed through to ImagePreviewAdapter. Setting a null
            // adapter clears pictures left over from a recycled row.
            gridView.setAdapter(new ImagePreviewAdapter(gridView, imageList, R.layout.item_gv_image, mContext, isSelected));

        } else {
            gridView.setAdapter(null);
        }
        // The listener is replaced on each bind. Its position is the grid cell index, sent as
        // "index" together with the whole list as "imageUrls".
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ImageDisplayActivity.class);
                intent.putStringArrayListExtra("imageUrls", (ArrayList<String>) imageList);
                intent.putExtra("index", position);
                mContext.startActivity(intent);

            }
        });

        // A null reply hides the container. Otherwise the reply text is shown with a label chosen
        // by judgeType "1" to "4". Other codes keep the recycled row's previous label, and a null
        // judgeType throws.
        if (item.reply == null) {
            holder.findView(R.id.comment_ll_replycontainer).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.comment_ll_replycontainer).setVisibility(View.VISIBLE);
            TextView comment_tv_recontent = (TextView) holder.findView(R.id.comment_tv_recontent);
            comment_tv_recontent.setText(item.reply);
            switch (item.judgeType) {
                case "1":
                    holder.setText3(R.id.comment_tv_rename, "抢看者回复我：");
                    break;
                case "2":
                    holder.setText3(R.id.comment_tv_rename, "邀请者回复我：");
                    break;
                case "3":
                    holder.setText3(R.id.comment_tv_rename, "抢单者回复我：");
                    break;
                case "4":
                    holder.setText3(R.id.comment_tv_rename, "请求者回复我：");
                    break;
            }

        }
    }
}
