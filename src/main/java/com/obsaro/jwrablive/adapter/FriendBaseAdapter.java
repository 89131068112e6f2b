/*
 * Shows FriendBean rows for one of several relation lists (friends, followed, fans, search,
 * blacklist search) and lets the user change a relation from a row. getView fills in name, gender,
 * avatar and the follow/unfollow buttons according to relationType. It uses getPositionForSection
 * to put a letter header on the first row of each letter group, and it wires the row's follow
 * container to cancelRelation. cancelRelation sends a RelationRequest, either after a confirm
 * dialog or at once; on a zero response code it removes the row, refreshes, and tells the
 * OnRemovedListener. The friends list is shared with the caller and replaced through setFriends.
 */
package com.obsaro.jwrablive.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.bean.RelationType;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.util.List;

import okhttp3.Call;

public class FriendBaseAdapter extends BaseAdapter {
    /**
     * Told after a row has been removed following a successful relation change; it may be null,
     * and it is checked before use.
     */
    private OnRemovedListener listener;
    private Activity activity;
    /**
     * One of the RelationType constants, fixed for the adapter's life; it chooses both the row
     * layout and the request that cancelRelation sends.
     */
    private int relationType;
    /**
     * Overwritten with FolkApplication.tokenCustomerId each time cancelRelation runs, so the
     * constructor value only stands until the first tap.
     */
    private String customerId;
    private List<FriendBean> friends;
    /**
     * Created lazily on the first tap and then reused, so its response listener is replaced on
     * every cancelRelation call.
     */
    private RelationRequest relationApi;

    public FriendBaseAdapter(Context context, List<FriendBean> friends, int type, String customerId) {
        // The context must be an Activity, because it is used for Glide, the dialog and its
        // fragment manager; any other Context fails this cast.
        this.activity = (Activity) context;
        this.relationType = type;
        this.customerId = customerId;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be attached before setFriends supplies
        // data.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int i) {
        return friends.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        FriendBean item = friends.get(position);
        // obtain reuses or inflates an item_contact_list row; the visibility settings below are
        // needed because a recycled row keeps whatever state the previous item left.
        ListViewHolder holder = ListViewHolder.obtain(view, viewGroup, R.layout.item_contact_list, position);

        holder.setText3(R.id.item_contact_name, item.nickName);
        //性别显示
        holder.setImageResource(R.id.item_contact_gender, item.sex == 0 ? R.drawable.ic_female : R.drawable.ic_male);

        ImageView iv = (ImageView) holder.findView(R.id.item_contact_icon);
        String iconUrl = item.photo;

        // A photo URL is loaded with ic_none_head as its error image; without one, a default
        // avatar is picked by sex (0 female, any other value male). Both are rounded by
        // GlideRoundTransform.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(activity).load(iconUrl).error(R.drawable.ic_none_head).
                    transform(new GlideRoundTransform(activity, 5)).into(iv);
        } else {
            Glide.with(activity).load(item.sex == 0 ? R.drawable.ic_normal_female : R.drawable.ic_normal_male).transform(new GlideRoundTransform(activity, 5)).into(iv);
        }

        View contact_fllowcontainer = holder.findView(R.id.item_contact_fllowcontainer);
        // Friends and followed lists show the follow button, the fans list shows the unfollow
        // button, and both search lists show only the arrow; any other relation type leaves these
        // views as the recycled row had them.
        if (relationType == RelationType.FRIENDSLIST) {//我的好友列表
            holder.findView(R.id.item_contact_follow).setVisibility(View.VISIBLE);
            holder.findView(R.id.item_contact_unfollow).setVisibility(View.GONE);
        } else if (relationType == RelationType.FOCUSLIST) {//关注列表
            holder.findView(R.id.item_contact_follow).setVisibility(View.VISIBLE);
            holder.findView(R.id.item_contact_unfollow).setVisibility(View.GONE);
        } else if (relationType == RelationType.FANSLIST) {//粉丝列表
            holder.findView(R.id.item_contact_follow).setVisibility(View.GONE);
            holder.findView(R.id.item_contact_unfollow).setVisibility(View.VISIBLE);
        } else if (relationType == RelationType.SEARCHLIST) {//搜索好友列表
            holder.findView(R.id.item_contact_arraw).setVisibility(View.VISIBLE);//箭头显示
            holder.findView(R.id.item_contact_follow).setVisibility(View.GONE);
            holder.findView(R.id.item_contact_unfollow).setVisibility(View.GONE);
        } else if (relationType == RelationType.BLACKSEARCHLIST) {// 黑名单搜索结果的时候
            holder.findView(R.id.item_contact_arraw).setVisibility(View.VISIBLE);//箭头显示
            holder.findView(R.id.item_contact_follow).setVisibility(View.GONE);
            holder.findView(R.id.item_contact_unfollow).setVisibility(View.GONE);
        }

        //default section for empty sortLetters
        if (item.sortLetters == null) {
            // Writing "#" into the bean rather than a local lets later getPositionForSection scans
            // over the list see this item's letter too.
            item.sortLetters = "#";
        }
        // section is the index of the first row sharing this row's letter, or -1, and the header
        // shows only when that index is this row. Example: letters A, A, B give sections 0, 0, 2,
        // so headers appear on rows 0 and 2.
        int section = getPositionForSection(item.sortLetters.charAt(0));
        //搜索结果无需显示字母header
        if (relationType == RelationType.SEARCHLIST) {
            holder.findView(R.id.item_contact_tv_header).setVisibility(View.GONE);
        } else {
            if (section == position) {
                holder.setText3(R.id.item_contact_tv_header, item.sortLetters);
                holder.findView(R.id.item_contact_tv_header).setVisibility(View.VISIBLE);
            } else {
                holder.findView(R.id.item_contact_tv_header).setVisibility(View.GONE);
            }

            // Rows whose customerId ErrorMessages.isShop accepts show the shop flag in place of
            // the gender icon.
            if(ErrorMessages.isShop(item.customerId)){
                holder.findView(R.id.txt_shop_flag).setVisibility(View.VISIBLE);
                holder.findView(R.id.item_contact_gender).setVisibility(View.GONE);
            }else{
                holder.findView(R.id.txt_shop_flag).setVisibility(View.GONE);
                holder.findView(R.id.item_contact_gender).setVisibility(View.VISIBLE);
            }

            // The listener captures this row's position, which cancelRelation uses to find the
            // entry and later remove it.
            contact_fllowcontainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelRelation(position);
                }
            });
        }
        return holder.getConvertView();
    }

    /**
     * Linear scan that returns the first index whose sortLetters, upper-cased, starts with the
     * given character, or -1 if none match; entries with null sortLetters are skipped. It runs
     * once per getView, so its cost grows with the list size.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = friends.get(i).sortLetters;
            if (sortStr != null && sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 改变关系，成功后从列表移除该项
     */
    private void cancelRelation(final int position) {
        if (relationApi == null) {
            relationApi = new RelationRequest();
        }
        try {
            // The logged-in id from the application replaces the value given to the constructor.
            customerId = FolkApplication.tokenCustomerId;
            if (relationType == RelationType.FRIENDSLIST) {
                // Friends and followed lists ask for confirmation first. Any dialog already tagged
                // "commonDialogFragment" is removed so two cannot stack, the request is only sent
                // from onConfirm, and cancelling does nothing.
                CommonDialogFragment confirmDialog = CommonDialogFragment.newInstance(StringUtils2.format(activity, R.string.cancel_focus, friends.get(position).nickName), "2", "");
                FragmentUtil.removeFragment(activity, "commonDialogFragment");
                confirmDialog.show(activity.getFragmentManager(), "commonDialogFragment");
                confirmDialog.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        try {
                            relationApi.unfollowCustomer(customerId, "" + friends.get(position).customerId, activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String contentTxt, String tipTxt) {
                    }

                });
            } else if (relationType == RelationType.FOCUSLIST) {
                CommonDialogFragment confirmDialog = CommonDialogFragment.newInstance(StringUtils2.format(activity, R.string.cancel_focus, friends.get(position).nickName), "2", "");
                FragmentUtil.removeFragment(activity, "commonDialogFragment");
                confirmDialog.show(activity.getFragmentManager(), "commonDialogFragment");
                confirmDialog.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        try {
                            relationApi.unblockCustomer(customerId, "" + friends.get(position).customerId, activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String contentTxt, String tipTxt) {

                    }
                });
            } else if (relationType == RelationType.FANSLIST) {
                // Fans are followed at once, with no dialog.
                relationApi.followCustomer(customerId, "" + friends.get(position).customerId, activity);
            }
            // Registered in every branch; in the dialog branches the request only starts on
            // confirm, so the listener is already in place by then.
            relationApi.setResponseListener(new ApiClient.ResponseListener<BaseUrlBean>() {
                @Override
                public void onSuccess(BaseUrlBean bean) {
                    // Code 0 means success: the row at the captured position is removed from the
                    // shared list and the view refreshed. Exceptions from the removal are
                    // swallowed, and the listener is told only if removal and refresh succeeded.
                    if (bean.code == 0) {
                        try {
                            friends.remove(position);
                            notifyDataSetChanged();
                            if (listener !=null){
                                listener.onRemoved();
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        ToastUtil.showToast(activity, "操作失败");
                    }
                }

                @Override
                public void onFailure(Call call, Exception e) {
                    // A network or call failure shows a retry message and leaves the list
                    // unchanged.
                    ToastUtil.showMessage("关系改变失败,请重试!", activity);
                }
            });
        } catch (Exception e) {
            // Any exception while building the dialog or sending the request is logged and
            // reported with the same retry message.
            e.printStackTrace();
            ToastUtil.showMessage("关系改变失败,请重试!", activity);
        }
    }

    /**
     * Keeps the given list reference, so later changes by the caller and removals made here are
     * shared; the view refreshes at once.
     */
    public void setFriends(List<FriendBean> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    public void setOnRemovedListener(OnRemovedListener listener) {
        this.listener = listener;
    }

    public interface OnRemovedListener{
        void onRemoved();
    }
}
