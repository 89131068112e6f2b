/*
 * Binds each shop post row in a list: shop avatar, name, post text, formatted time, a photo grid,
 * and like, follow, share and delete controls. bindItem hands each row to bindActions, which fills
 * the views and attaches click listeners that look up data.get(position) when tapped rather than
 * holding the bound bean. Like, follow and delete send requests through three request objects kept
 * for the adapter's life. Their success callbacks edit the row's bean and call
 * notifyDataSetChanged, so the next bind redraws the row. Sharing is handed out through a
 * ShareListener set by setShareListener, setMode(1) reveals the delete control, and tapping a
 * photo opens a full-screen viewer over all of the post's photos.
 */
package com.obsaro.jwrablive.adapter3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.RecreationDynamicBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.widgets.InnerGridView;
import com.obsaro.jwrablive.widgets.roundconner.GlideRoundTransform;
import com.obsaro.jwrablive.widgets.springview.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropTransformation;

import okhttp3.Call;

/**
 * Rows are RecreationDynamicBean items; data and context come from BaseListAdapter and are used by
 * every listener below.
 */
public class RecreationDynamicAdapter extends BaseListAdapter<RecreationDynamicBean> {

    /**
     * Receives the PostingBean built by the share button; while it is null, a signed-in share tap
     * builds the payload and then does nothing with it.
     */
    private ShareListener shareListener;
    public interface ShareListener {
        void onShare(PostingBean postingBean);
    }

    private List<RecreationDynamicBean> recreationList;

    /**
     * Overwritten on every bind, so it points at the like view of the row bound last, not at any
     * particular row; the string fields below work the same way.
     */
    private TextView likeButton;

    private ArrayList<String> photoList;

    private String shopName;

    private String actionTitle;

    /**
     * Written by bindActions for each row and again by toggleFollow, whose success callback reads
     * and rewrites it to work out the new follow state.
     */
    private int relationFlag;

    private String createTime;

    private String deleteTitle;

    private String deletePhoto;

    private String deleteActionId;

    /**
     * Avatar edge in pixels, set in the constructor from 50dp; at a density of 3 that is about
     * 150, so Glide decodes each shop logo at roughly 150x150.
     */
    private int headSize = 0;

    /**
     * 1 shows each row's delete control and any other value hides it; it is read only in
     * bindActions, so a change shows on the next bind.
     */
    private int mode = 0;
    public void setMode(int mode) {
        this.mode = mode;
    }

    public RecreationDynamicAdapter(AbsListView absListView, List<RecreationDynamicBean> data, int layoutId) {
        super(absListView, data, layoutId);
        headSize = DensityUtil.dip2px(context, 50);
    }

    @Override
    public void bindItem(final ListViewHolder holder, final RecreationDynamicBean item, boolean itemChecked, final int position) {
        // Runs the base binding first, then this adapter's own view filling and listeners.
        super.bindItem(holder, item, itemChecked);
        bindActions(holder, item, position);
    }

    /**
     * These three request objects are shared by all rows, and each call passes the adapter itself
     * as the second argument.
     */
    private RelationRequest relationApi = new RelationRequest();
    private RecreationRepository customerActionApi = new RecreationRepository();
    private ContentRepository actionApi = new ContentRepository();
    private void bindActions(final ListViewHolder holder, final RecreationDynamicBean item, final int position) {

        final TextView deleteTextView = (TextView) holder.findView(R.id.txt_dynamic_delete);
        if (mode == 1) {
            deleteTextView.setVisibility(View.VISIBLE);
        } else {
            deleteTextView.setVisibility(View.GONE);
        }
        deleteTextView.setOnClickListener(new View.OnClickListener() {//添加一个删除事件

            @Override
            public void onClick(View v) {
                // Shows a confirmation dialog first; the delete request goes out only from
                // onConfirm, for whatever bean sits at this position when the user confirms.
                CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance("确定删除该条动态", "0", "");

                if (commonDialogFragment != null && !commonDialogFragment.isAdded()) {
                    commonDialogFragment.show(((Activity) context).getFragmentManager(), "");
                }
                // The callback is attached after show(); cancelling does nothing.
                commonDialogFragment.setCallback(new CommonDialogFragment.Callback2() {

                    @Override
                    public void onConfirm() {
                        deleteDynamic(data.get(position));
                    }

                    @Override
                    public void onCancel(String cancelType, String code) {
                    }
                });
            }
        });

        // The avatar and the place label both open the shop detail screen, passing the row's
        // shopId under the key ShopId.
        holder.findView(R.id.img_dynamic_head).setOnClickListener(new View.OnClickListener() {//设置头像点击查看商家信息
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ShopId", data.get(position).shopId);
                ActivityNavigator.startActivity(context, RecreationDetailActivity.class, bundle);
            }
        });

        String photo = item.shopLogo;
        // A null or empty logo becomes an empty string, and one drawable serves as both
        // placeholder and error image.
        if (TextUtils.isEmpty(photo))
            photo = "";
        // Decodes at headSize square, then applies rounded corners and a crop.
        com.bumptech.glide.Glide.with(context).load(photo).override(headSize, headSize)
                .transform(new GlideRoundTransform(context, 2), new CropTransformation(context))
                .placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed)
                .into((ImageView) holder.findView(R.id.img_dynamic_head));

        actionTitle = item.actionTitle;
        if (TextUtils.isEmpty(actionTitle))
            actionTitle = "";

        createTime = item.createTime;
        // createTime must be whole-number decimal text, because Long.parseLong throws
        // NumberFormatException otherwise; when it is empty the time view is not set in this bind.
        if (!TextUtils.isEmpty(createTime)) {
            holder.setText(R.id.txt_dynamic_time, StringUtils2.formatDisplayTime(DateUtil.formatTime(Long.parseLong(createTime))));
        }

        shopName = item.shopName;
        if(TextUtils.isEmpty(shopName))
            shopName = "";
        holder.setText(R.id.txt_dynamic_name, shopName);
        holder.setText(R.id.txt_dynamic_content, actionTitle);
        bindPhotos(holder, item, position);

        likeButton = (TextView) holder.findView(R.id.txt_recreation_make_like);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When FolkApplication.ub is null the tap opens login. A signed-in tap on a post
                // whose isPraiseFlag is already "1" sends nothing, so this control can only like a
                // post, never unlike it.
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                } else {
                    if (!"1".equals(data.get(position).isPraiseFlag)) {
                        likeDynamic(data.get(position));
                    }
                }
            }
        });

        // The icon follows isPraiseFlag. setBounds is needed because setCompoundDrawables, unlike
        // the WithIntrinsicBounds variant, draws nothing for a drawable without bounds.
        if ("1".equals(item.isPraiseFlag)) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_recreation_dynamic_like_pressed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeButton.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_recreation_dynamic_like_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            likeButton.setCompoundDrawables(drawable, null, null, null);
        }

        TextView followTextView = (TextView) holder.findView(R.id.txt_recreation_dynamic_follow);
        relationFlag = item.relationFlag;
        // Flags 1 and 2 both show the followed icon; 0, 4 and any other value show the normal one.
        if (relationFlag == 1 || relationFlag == 2) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_recreation_dynamic_follow_pressed);//关注选中状态
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followTextView.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_recreation_dynamic_follow_normal);//关注普通状态
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            followTextView.setCompoundDrawables(drawable, null, null, null);
        }

        holder.findView(R.id.txt_know_dynamic_place).setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                Bundle bundle = new Bundle();
                                                                                bundle.putString("ShopId", data.get(position).shopId);
                                                                                ActivityNavigator.startActivity(context, RecreationDetailActivity.class, bundle);
                                                                            }
                                                                        }
        );
        // Builds a share payload that describes the shop rather than this post: postType "1", the
        // shop's id, name and logo, an empty postId, and FolkApplication.ub.code as shareCode.
        holder.findView(R.id.txt_recreation_dynamic_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                } else {
                    PostingBean postingBean = new PostingBean();
                    postingBean.postType = "1";
                    postingBean.customerId = data.get(position).shopId;
                    postingBean.postId = "";
                    postingBean.postTitle = data.get(position).shopName;
                    postingBean.videoFrame = data.get(position).shopLogo;
                    postingBean.shareCode = FolkApplication.ub.code;

                    if (shareListener != null) {
                        shareListener.onShare(postingBean);
                    }
                }
            }
        });

        // Follow taps pass the bean now at this position to toggleFollow.
        holder.findView(R.id.txt_recreation_dynamic_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow(data.get(position));
            }
        });
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Chooses the request from the bean's relationFlag: 2 unfollows, 1 unblocks, 0 or 4 follows,
     * and any other value sends nothing. Signed-out users are sent to login, and a shopId equal to
     * tokenCustomerId only gets a toast.
     */
    private void toggleFollow(final RecreationDynamicBean dynamic) {

        if (FolkApplication.ub == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else if (FolkApplication.tokenCustomerId.equals(dynamic.shopId)) {
            ToastUtil.show(context, "亲，您不能关注自己哦");
        } else {
            relationFlag = dynamic.relationFlag;
            try {
                if (relationFlag == 2) {
                    // Appending "" turns a null shopId into the text "null" instead of throwing.
                    relationApi.unfollowCustomer(FolkApplication.tokenCustomerId, dynamic.shopId + "", this);
                } else if (relationFlag == 1) {
                    relationApi.unblockCustomer(FolkApplication.tokenCustomerId, dynamic.shopId + "", this);
                } else if (relationFlag == 0 || relationFlag == 4) {
                    relationApi.followCustomer(FolkApplication.tokenCustomerId, dynamic.shopId + "", this);
                }
                // The listener is attached after the request method returns, and its callbacks
                // work from the adapter-wide relationFlag field rather than from the bean.
                relationApi.setListener(new ApiClient.ResponseListener<BaseUrlBean>() {
                    @Override
                    public void onSuccess(BaseUrlBean entity) {
                        // Maps the old flag to the new one: 2 to 0, 1 to 4, 0 to 1 and 4 to 1; any
                        // other value stays as it was.
                        if (relationFlag == 2) {
                            relationFlag = 0;
                        } else if (relationFlag == 1) {
                            relationFlag = 4;
                        } else if (relationFlag == 0) {
                            relationFlag = 1;
                        } else if (relationFlag == 4) {
                            relationFlag = 1;
                        }

                        if (relationFlag == 2 || relationFlag == 1) {
                            if (FolkApplication.ub != null) {
                            }
                        }
                        if (FolkApplication.ub != null) {
                        }
                        // After a follow the result is 1, so the bean gets 1, the follow-success
                        // toast shows and the list redraws. After an unfollow or unblock the
                        // result is 0 or 4, so the bean keeps its old flag and nothing is redrawn.
                        if (relationFlag != 0 && relationFlag != 4) {
                            try {
                                dynamic.relationFlag = 1;
                                ToastUtil.show(context, context.getString(R.string.txt_follow_success));
                                notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call call, Exception exception) {
                        // Any failure shows the same generic request-failed message.
                        ToastUtil.show(context, ErrorMessages.requestFailedMessage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends customerId, the post's actionId and actionType "2". On success it marks the bean liked
     * and redraws so the pressed icon appears; the returned list is not read.
     */
    private void likeDynamic( RecreationDynamicBean dynamic) {

        final RecreationDynamicBean finalDynamic = dynamic;
        Map<String, String> params = new HashMap<>();
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("actionId", dynamic.actionId);
        params.put("actionType", "2");
        actionApi.likeDynamic(params, this, new ResultCallback<List<DynamicBean>>() {
            @Override
            public void onSuccess(List<DynamicBean> result) {
                finalDynamic.isPraiseFlag = "1";
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.show(context, errorMsg);
            }
        });


    }

    /**
     * Sends type "3", the signed-in id as shopId, and the post's title, photo list and actionId,
     * each sent as an empty string when null or empty. On failure the server's message is shown as
     * a toast.
     */
    private void deleteDynamic( RecreationDynamicBean dynamic) {

        final RecreationDynamicBean finalDynamic = dynamic;
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");

        params.put("shopId", FolkApplication.tokenCustomerId); //商家Id

        deleteTitle = dynamic.actionTitle;
        if (TextUtils.isEmpty(deleteTitle))
            deleteTitle = "";
        params.put("actionTitle", deleteTitle);

        deletePhoto = dynamic.actionPhoto;
        if (TextUtils.isEmpty(deletePhoto))
            deletePhoto = "";
        params.put("actionPhoto", deletePhoto);

        deleteActionId = dynamic.actionId;
        if (TextUtils.isEmpty(deleteActionId))
            deleteActionId = "";
        params.put("actionId", deleteActionId);

        customerActionApi.updateShopAction(params, this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // remove(Object) drops the first element equal to this bean, so the right row goes
                // even if positions shifted between the tap and the response.
                data.remove(finalDynamic);
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtil.show(context, errorMsg);
            }
        });
    }

    /**
     * Splits actionPhoto on commas into photoList and fills the nested grid with it; a null or
     * empty value hides the grid.
     */
    private void bindPhotos(ListViewHolder holder, RecreationDynamicBean item,final int position) {
        final InnerGridView gridView = (InnerGridView) holder.findView(R.id.igv_dynamic_img);
        final String photo = item.actionPhoto;
        if (!TextUtils.isEmpty(photo)) {
            gridView.setVisibility(View.VISIBLE);
            photoList = new ArrayList<>();
            // String.split drops trailing empty pieces: "a.jpg,b.jpg," gives 2 photos, while ","
            // alone gives none.
            String[] photoArr = photo.split(",");
            for (int i=0;i < photoArr.length;i++) {
                photoList.add(photoArr[i]);
            }
            // Cell width is a third of the screen width less 88dp: on a 1080px screen where 88dp
            // is 264px, (1080 - 264) / 3 = 272px.
            int cellWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 88)) / 3;
            gridView.setColumnWidth(cellWidth);

            final int length = photoList.size();
            // Exactly four photos use a 2x2 grid whose width is two cells plus 4dp of gap, for
            // example 272 * 2 + 12 = 556px at density 3. Any other count uses three columns and a
            // wrap-content width.
            if (length == 4) {
                gridView.setNumColumns(2);
                RelativeLayout.LayoutParams paramsImg = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
                paramsImg.width = cellWidth * 2 + ScreenUtil.dip2px(context, 4);
                paramsImg.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                gridView.setLayoutParams(paramsImg);
            } else {
                gridView.setNumColumns(3);
                RelativeLayout.LayoutParams paramsImg = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
                paramsImg.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                paramsImg.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                gridView.setLayoutParams(paramsImg);
            }

            // A new inner adapter is built on each bind, over this row's freshly made photoList.
            DynamicImageAdapter adapter = new DynamicImageAdapter(gridView, photoList, R.layout.layout_dynamic_img_item);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    // Re-reads the photos from the bean when tapped instead of using photoList,
                    // which later binds overwrite; the tapped grid index becomes the viewer's
                    // starting index.
                    String actionPhoto = data.get(position).actionPhoto;
                    ArrayList<String> urls = new ArrayList<String>();
                    if (TextUtils.isEmpty(actionPhoto)) {
                    } else {
                        String[] photos = actionPhoto.split(",");
                        for (int i=0;i < photos.length;i++) {
                            urls.add(photos[i]);
                        }
                        Intent intent = new Intent(context, ImageDisplayActivity.class);
                        intent.putStringArrayListExtra("imageUrls", urls);
                        intent.putExtra("index", index);
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Nested adapter for the photo grid: square cells as wide as the grid columns, each loading
     * its URL with the thumbnail suffix added.
     */
    private class DynamicImageAdapter extends BaseListAdapter<String> {//商家动态图片显示列表适配

        private int itemWidth = 0;

        public DynamicImageAdapter(AbsListView absListView, List<String> data, int layoutId) {
            super(absListView, data, layoutId);
            itemWidth = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 88)) / 3;
        }

        @Override
        public void bindItem(ListViewHolder holder, String item, boolean itemChecked, int position) {
            super.bindItem(holder, item, itemChecked, position);

            View imageView = holder.findView(R.id.img_dynamic_pic_item);
            // Makes the image view a square of itemWidth, matching the size Glide decodes to
            // below.
            imageView.getLayoutParams().width = itemWidth;
            imageView.getLayoutParams().height = itemWidth;
            holder.findView(R.id.img_dynamic_pic_lock).setVisibility(View.GONE);

            // The grid loads the URL with HttpUrls.imageThumbnailSuffix appended, while the
            // full-screen viewer receives the plain URLs.
            String url = item + HttpUrls.imageThumbnailSuffix;

            com.bumptech.glide.Glide.with(context).load(url).asBitmap().override(itemWidth, itemWidth).centerCrop()
                    .dontAnimate().placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed)
                    .into((ImageView) holder.findView(R.id.img_dynamic_pic_item));
        }
    }
}
