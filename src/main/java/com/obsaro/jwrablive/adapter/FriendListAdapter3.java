/*
 * Binds FriendBean rows through BaseListAdapter for a given relation list, showing name, gender,
 * avatar, follow buttons and a letter header, and lets the follow container change the relation.
 * convert fills each row, and getPositionForSection finds the first row of each letter group.
 * cancelRelation sends a RelationRequest at once, with no confirmation, and removes the row from
 * the base adapter's data when the server answers code 0. The user's own id is read from
 * FolkApplication.ub when the adapter is built.
 */
package com.obsaro.jwrablive.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.bean.RelationType;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;

import java.util.List;

import okhttp3.Call;

public class FriendListAdapter3 extends BaseListAdapter<FriendBean>{

	private Context mContext;
	private int relationType;
	/**
	 * Stays empty if no user is set when the adapter is constructed; it is not refreshed later.
	 */
	private String myCustomerId = "";
	private RelationRequest relationApi;
	
	public FriendListAdapter3(AbsListView view, List<FriendBean> data, int templetId,Context context,int relationType) {
		super(view, data, templetId);
		this.mContext=context;
		this.relationType=relationType;
		
		UserBean userBean= FolkApplication.ub;
		if(userBean!=null){
			myCustomerId=userBean.customerId;
		}
	}
	
	@Override
	public void convert(ListViewHolder holder, final FriendBean item, boolean isScrolling, final int position) {
		// The base binding runs first, and this method then sets the row's own views.
		super.convert(holder, item, isScrolling, position);
		
		
		holder.setText3(R.id.item_contact_name, item.nickName);
		holder.setImageResource(R.id.item_contact_gender, item.sex==0?R.drawable.ic_female:R.drawable.ic_male);
		
		ImageView iv=(ImageView) holder.findView(R.id.item_contact_icon);
		String iconUrl=item.photo;
		// The avatar comes from the photo URL with ic_none_head on error; otherwise a default
		// picture is chosen by sex (0 female, else male). Both are rounded.
		if(!TextUtils.isEmpty(iconUrl)){
			Glide.with(mContext).load(iconUrl).
					error(R.drawable.ic_none_head).transform(new GlideRoundTransform(mContext,5)).into(iv);
		}
		else{
			Glide.with(mContext).load(item.sex==0?R.drawable.ic_normal_female:R.drawable.ic_normal_male).
					transform(new GlideRoundTransform(mContext,5)).into(iv);
		}
		
		View contact_fllowcontainer=holder.findView(R.id.item_contact_fllowcontainer);
		
        // Friends and followed lists show the follow button, the fans list shows unfollow, and the
        // two search lists show only the arrow.
        if(relationType== RelationType.FRIENDSLIST ){
    		holder.findView(R.id.item_contact_follow).setVisibility(View.VISIBLE);
    		holder.findView(R.id.item_contact_unfollow).setVisibility(View.GONE);
        }
        else if(relationType== RelationType.FOCUSLIST ){
        	holder.findView(R.id.item_contact_follow).setVisibility(View.VISIBLE);
        	holder.findView(R.id.item_contact_unfollow).setVisibility(View.GONE);
        }
        else if(relationType==RelationType.FANSLIST){
        	holder.findView(R.id.item_contact_follow).setVisibility(View.GONE);
    		holder.findView(R.id.item_contact_unfollow).setVisibility(View.VISIBLE);
        }
        else if(relationType==RelationType.SEARCHLIST){
        	holder.findView(R.id.item_contact_arraw).setVisibility(View.VISIBLE);/*箭头显示*/
        	holder.findView(R.id.item_contact_follow).setVisibility(View.GONE);
    		holder.findView(R.id.item_contact_unfollow).setVisibility(View.GONE);
        }
       
        else  if(relationType==RelationType.BLACKSEARCHLIST){/*黑名单搜索结果的时候*/
        	holder.findView(R.id.item_contact_arraw).setVisibility(View.VISIBLE);/*箭头显示*/
        	holder.findView(R.id.item_contact_follow).setVisibility(View.GONE);
    		holder.findView(R.id.item_contact_unfollow).setVisibility(View.GONE);
        }
	
		//default section for empty sortLetters
		if(item.sortLetters==null){
			// Stored into the bean so that later scans over data see "#" for this item.
			item.sortLetters="#";
		}
		// The header shows only on the first row of its letter group. Example: letters B, C, C
		// give sections 0, 1, 1, so rows 0 and 1 get headers.
		int section = getPositionForSection(item.sortLetters.charAt(0));
		
		//搜索结果无需显示字母header
		if(relationType==RelationType.SEARCHLIST){
			holder.findView(R.id.item_contact_tv_header).setVisibility(View.GONE);
		}
       else {
			if(section == position) {
				holder.setText3(R.id.item_contact_tv_header, item.sortLetters);
				holder.findView(R.id.item_contact_tv_header).setVisibility(View.VISIBLE);
			}
			else {
				holder.findView(R.id.item_contact_tv_header).setVisibility(View.GONE);
			}
			
			
			contact_fllowcontainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancelRelation(position);
				}
			});
		}
		
	}
	
	/**
	 * Returns the first index in data whose upper-cased first letter equals section, else -1; null
	 * letters are skipped.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = data.get(i).sortLetters;
			if (sortStr!=null&&sortStr.toUpperCase().charAt(0) == section) {
				return i;
			}
		}

		return -1;
	}
	
	/*
     * 改变关系，成功后从列表移除该项
     * */
    private void cancelRelation(final int position) {
        if(relationApi ==null){
        	relationApi = new RelationRequest();
        } 
        try {
        	// Each of the three list types calls its own RelationRequest method with the stored
        	// own id; search types send nothing but still register the listener below.
        	if(relationType== RelationType.FRIENDSLIST){
        		relationApi.unfollowCustomer(myCustomerId, ""+data.get(position).customerId, mContext);
            }
        	else if(relationType== RelationType.FOCUSLIST ){
        		relationApi.unblockCustomer(myCustomerId, ""+data.get(position).customerId, mContext);
            }
        	else if(relationType==RelationType.FANSLIST){
        		relationApi.followCustomer(myCustomerId, ""+data.get(position).customerId, mContext);
            }
            
        	 // Set after the request call returns; it is replaced on each tap because relationApi
        	 // is shared.
        	 relationApi.setResponseListener(new ApiClient.ResponseListener<BaseUrlBean>() {
					@Override
					public void onFailure(Call call, Exception e) {
						ToastUtil.showMessage("关系改变失败,请重试!",context);
					}
					@Override
					public void onSuccess(BaseUrlBean bean) {
						// On code 0 the row at the captured position is removed, and setData hands
						// the same list back to refresh the view; errors during removal are
						// swallowed. Other codes show a failure toast.
						if(bean.code==0){
							try {
								data.remove(position);
								setData(data);
							} catch (Exception e) {
							}
						
						}else{
							ToastUtil.showToast(mContext,"操作失败");
						}
					}
				});
			
	       
		} catch (Exception e) {
			// Exceptions while sending are logged and shown as a retry message.
			e.printStackTrace();
			ToastUtil.showMessage("关系改变失败,请重试!",context);
		}
       
    }
}
