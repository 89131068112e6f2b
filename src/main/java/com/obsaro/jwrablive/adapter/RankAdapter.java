/*
 * Binds leaderboard rows from ShareTopBean items, each showing a round avatar, a 1-based rank, and
 * a score whose value and labels depend on rankType. setRankType must be called before rows are
 * bound, because convert switches on rankType and a switch on a null String throws
 * NullPointerException.
 */
package com.obsaro.jwrablive.adapter;

import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.bean.ShareTopBean;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;

import java.util.List;

public class RankAdapter extends BaseListAdapter<ShareTopBean>{

    /**
     * photo, rankNum and amount hold per-row values that are overwritten on every bind.
     */
    private String photo;
    private String rankNum;
    private String amount;
    public String rankType;

    public RankAdapter(AbsListView absListView, List<ShareTopBean> mData, int layoutId) {
        super(absListView, mData, layoutId);

    }

    public void setRankType(String rankType){
        this.rankType = rankType;
    }

    @Override
    public void convert(ListViewHolder viewHolder, ShareTopBean itemData, boolean isSelected, int position) {
        super.convert(viewHolder, itemData, isSelected);

        // A missing photo becomes an empty path that is still passed to Glide, so the row shows
        // the ic_male_forbid placeholder or error drawable.
        photo = itemData.photo;
        if(TextUtils.isEmpty(photo)){
            photo = "";
        }
        Glide.with(context).load(photo)
                .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                .placeholder(R.drawable.ic_male_forbid)
                .error(R.drawable.ic_male_forbid)
                .into((ImageView) viewHolder.findView(R.id.img_rank_head));

        // Positions start at 0, so the first row shows rank "1".
        rankNum = "" + (position + 1);
        if(TextUtils.isEmpty(rankNum)){
            rankNum = "";
        }
        viewHolder.setText(R.id.txt_rank_num,rankNum);

        amount = itemData.amt;
        if(TextUtils.isEmpty(amount)){
            amount = "";
        }

        String cnt = itemData.cnt;
        if(TextUtils.isEmpty(cnt)){
            cnt = "";
        }
        // Type "0" shows amt with the reward and coin literals. Types "1" and "2" show cnt with
        // the same prefix but different unit labels. Any other type leaves these three views as
        // they were.
        switch (rankType){
            case "0":
                viewHolder.setText(R.id.txt_rank_credits,amount);
                viewHolder.setText(R.id.txt_rank_credits_label,"共奖励");
                viewHolder.setText(R.id.txt_rank_credits_label1,"聊币");
                break;
            case "1":
                viewHolder.setText(R.id.txt_rank_credits,cnt);
                viewHolder.setText(R.id.txt_rank_credits_label,"共推荐");
                viewHolder.setText(R.id.txt_rank_credits_label1,"人");
                break;
            case "2":
                viewHolder.setText(R.id.txt_rank_credits,cnt);
                viewHolder.setText(R.id.txt_rank_credits_label,"共推荐");
                viewHolder.setText(R.id.txt_rank_credits_label1,"个");
                break;
        }
    }
}
