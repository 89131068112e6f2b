/*
 * Binds chat-member rows, each showing a round avatar, a nickname and a selection checkbox from a
 * ChatedBean. Sizes are worked out once in the constructor from the screen width and applied to
 * each recycled row in convert. Avatars are circle-cropped with GlideCircleTransform, and members
 * without a photo get a default picture chosen by sex.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.ChatedBean;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;

import java.util.List;

public class ChatedAdapter extends BaseListAdapter<ChatedBean> {

    private final int imageSize;
    private final int containerWidth;
    private final Context chatContext;

    public ChatedAdapter(AbsListView absListView, List<ChatedBean> list, int layoutId, Context context) {
        super(absListView, list, layoutId);
        chatContext = context;
        // Worked example on a 1080px-wide screen: (1080 - 15) * 0.9 = 958.5. imageSize is then
        // 958.5 / 5 = 191 and containerWidth is 958.5 / 4 = 239, after truncation to int.
        imageSize = (int) ((ScreenUtil.getScreenWidth(chatContext) - 15) * 0.9 / 5);//单个item大小
        containerWidth = (int) ((ScreenUtil.getScreenWidth(chatContext) - 15) * 0.9 / 4);//单个container大小
    }

    @Override
    public void convert(ListViewHolder viewHolder, ChatedBean itemData, boolean isSelected, int position) {
        super.convert(viewHolder, itemData, isSelected, position);

        // Sizes are set on every bind, so each recycled row gets the same width. The avatar is 3px
        // smaller than imageSize, which is 188px in the example above.
        viewHolder.findView(R.id.item_rl_container).getLayoutParams().width = containerWidth;
        viewHolder.findView(R.id.item_iv_head).getLayoutParams().width = imageSize - 3; //间隔为3
        viewHolder.findView(R.id.item_iv_head).getLayoutParams().height = imageSize - 3; //间隔为3
        viewHolder.setText(R.id.item_tv_name,itemData.nickName);
        ImageView img = (ImageView) viewHolder.findView(R.id.item_iv_head);
        CheckBox ck = (CheckBox) viewHolder.findView(R.id.item_ckb_select);
        // A sex of "0" picks the female default avatar. Any other value, including null, picks the
        // male one.
        if (TextUtils.isEmpty(itemData.photo)) {
            Glide.with(chatContext)
                    .load(Integer.valueOf("0".equals(itemData.sex) ? R.drawable.ic_normal_female : R.drawable.ic_normal_male))
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(chatContext)})
                    .into(img);
        } else {
            // A photo URL is decoded at exactly the avatar size. ic_none_head is shown while
            // loading or if loading fails.
            Glide.with(chatContext).load(itemData.photo)
                    .asBitmap()
                    .override(imageSize - 3, imageSize - 3) //间隔为3
                    .centerCrop()
                    .placeholder(R.drawable.ic_none_head)
                    .error(R.drawable.ic_none_head)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(chatContext)})
                    .dontAnimate()
                    .into(img);
        }
        // The box is checked when isSelect is true, and unchecked when it is false.
        ck.setChecked(itemData.isSelect);
    }
}
