/*
 * Binds each feed entry, a DynamicBean, into a recycler row. The row shows avatar, name, age, time
 * and text, then a praise list and a comment list built from the entry's commentList, then a photo
 * grid in which photos appear blurred with a lock unless their flag is "1". Click handlers do
 * several things: open profile or shop pages, ask the host for comment input through
 * CommentListener, delete or edit the entry, send gifts, and unlock locked photos through
 * ContentRepository. Server results are applied by editing the bean inside mListData and calling
 * notifyDataSetChanged, so rows are rebound from the changed data. Fields such as favortItems,
 * commentItems, photoUrls and the dialogs are shared by all rows: each bind or click rewrites
 * them, and later callbacks read them. Praise clicks go to PraiseClickListener, which reads and
 * writes this adapter's package fields.
 */
package com.obsaro.jwrablive.adapter.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.message.ImageDisplayActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.activities.mine.RechargeActivity;
import com.obsaro.jwrablive.activities.mine.SendDynamicActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.CommentBean;
import com.obsaro.jwrablive.bean.CommentConfig;
import com.obsaro.jwrablive.bean.CommentItem;
import com.obsaro.jwrablive.bean.DynamicBean;
import com.obsaro.jwrablive.bean.DynamicPrivatePicBean;
import com.obsaro.jwrablive.bean.FavortItem;
import com.obsaro.jwrablive.bean.GiftBean;
import com.obsaro.jwrablive.bean.PrivatePhotoBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.gift.GiftService;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.dialogs.CommonDialogFragment;
import com.obsaro.jwrablive.dialogs.GiftFullScreenDialogFragment;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.GiftStore;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.CommentListView;
import com.obsaro.jwrablive.widgets.InnerGridView;
import com.obsaro.jwrablive.widgets.PraiseListView;
import com.obsaro.jwrablive.widgets.recyclerview.base.BaseRecyclerViewAdapter;
import com.obsaro.jwrablive.widgets.recyclerview.base.ViewHolder;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformationNo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dynamic adapter
 */
public class DynamicAdapter extends BaseRecyclerViewAdapter {

    /**
     * callback
     */
    public interface CommentListener {
        /**
         * Receives a CommentConfig naming the row (circlePosition), the entry's actionId and, for
         * replies, the target commentId and replyUser. Every callback this adapter passes has an
         * onInput that does nothing.
         */
        void onCommentRequest(CommentConfig commentConfig, CommentCallback commentCallback);
    }

    /**
     * Comment callback
     */
    public interface CommentCallback {
        void onInput(String comment);
    }

    /**
     * Set to true by collectPraises, and by PraiseClickListener, when a praise in the entry's
     * commentList belongs to the logged-in customer. PraiseClickListener resets it before each
     * scan and sends no praise while it is true.
     */
    boolean hasMyPraise = false;//*标识*赞成员中是否包含自己
    /**
     * Result of collectPraises for the row being bound; it chooses between the pressed and normal
     * praise icon.
     */
    private boolean isPraised;//*标识*是否赞过
    /**
     * Flattened rows for the CommentListView, refilled by buildCommentItems. A comment that has a
     * reply adds two rows, so indices here do not line up with commentList indices.
     */
    private List<CommentItem> commentItems = new ArrayList<>();//*标识*评论集合
    /**
     * Row variant set by the host. With 1, each entry shows the edit or the delete button; with 0,
     * tapping a comment starts no reply. The default -1 shows neither button but still allows
     * replies.
     */
    private int listType = -1;//*标识*列表类型
    private CommentListener commentListener;//*标识*需要回调的时候使用
    private List<CommentBean> commentBeans;//*标识**评论对象坐在数组
    private LoadingDialogFragment loadingDialog;//*标识*加载框
    /**
     * Field initializers run after the super constructor, so mContext is already set when these
     * dialogs are built. This one dialog serves every row; its callback is replaced on each delete
     * click.
     */
    private CommonDialogFragment deleteDialog = CommonDialogFragment.newInstance(
            StringUtils2.getString(mContext, R.string.txt_delete), "0", "");
    /**
     * Created on the first gift click and then reused. Its listener is replaced on each click, so
     * a chosen gift goes to the row clicked last.
     */
    private GiftFullScreenDialogFragment giftDialog;
    private List<DynamicPrivatePicBean> photoList;
    private List<FavortItem> favortItems;
    private String userAge;
    private long timestamp;
    private String text;
    private int replyCount;
    private int replyPosition;
    private CommentListView commentListView;
    private boolean hasPraise;//*标识*评论是否有赞
    private boolean hasComment;//*标识*评论是否有评论
    /**
     * URLs of the unlocked photos of the row clicked last. The grid click fills it, and
     * unlockPhoto's success appends the newly unlocked photo at the end.
     */
    private ArrayList<String> photoUrls = null;
    private String targetCustomerId;
    private int selectedPhotoIndex;
    private List<DynamicPrivatePicBean> privatePicList;
    private int lockedPhotoIndex;
    private DynamicPrivatePicBean selectedPic;
    /**
     * Shown when a gift, unlock or praise request fails with error code 10009.
     * PraiseResultCallback reaches it as a package field.
     */
    CommonDialogFragment rechargeDialog = CommonDialogFragment.newInstance(
            "您的余额不足，请先充值", "3", "");
    private ImageButton praiseButton;
    /**
     * Asks before a locked photo is unlocked; its confirm runs unlockPhoto for the index held in
     * selectedPhotoIndex.
     */
    private CommonDialogFragment unlockDialog = CommonDialogFragment.newInstance(
            mContext.getString(R.string.txt_spend_50_credits), "2", "");
    /**
     * Confirm step PraiseClickListener uses before praising someone else's entry; praising one's
     * own entry skips it.
     */
    CommonDialogFragment praiseDialog = CommonDialogFragment.newInstance(
            mContext.getString(R.string.txt_praise_confirm), "2", "");
    /**
     * Built by PraiseClickListener on each click and read again by PraiseConfirmCallback on
     * confirm, so it holds the params of the last praise click.
     */
    Map<String, String> praiseParams;
    /**
     * One repository serves the delete, gift, unlock and praise requests; the caller object is
     * passed as the second argument of each call.
     */
    ContentRepository dynamicApi = new ContentRepository();

    /**
     * The gift list download starts as soon as the adapter is built; on success loadGifts saves
     * the list to GiftStore.
     */
    public DynamicAdapter(Context context, List dynamics, @LayoutRes int layoutId) {
        super(context, dynamics, layoutId);
        loadGifts();
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /**
     * Returns the adapter's backing list itself, not a copy.
     */
    public List<DynamicBean> getDynamicBeans() {
        return mListData;
    }

    /**
     * Casts each item to DynamicBean, so the list given to the constructor must hold only
     * DynamicBean items or binding throws ClassCastException.
     */
    @Override
    public void convert(ViewHolder holder, Object data, int pos) {
        //*标识*holder：ViewHolder，    data:Object数据类型，  pos：位置
        bindItem(holder, (DynamicBean) data, pos);
    }

    //*标识*  绑定列表项：ViewHolder、DynamicBean数据，位置
    public void bindItem(ViewHolder holder, DynamicBean bean, int pos) {
        bindContent(holder, bean, pos);//*标识*绑定图集列表数据
        // Listeners are reattached on every bind because a holder can be reused for another
        // position. Each one captures pos and reads mListData.get(pos) only when clicked.
        bindClickListeners(holder, pos);//*标识*绑定点击事件
    }

    /**
     * Bind click event
     */
    /**
     * 绑定点击事件
     * @param holder
     * @param pos
     */
    private void bindClickListeners(ViewHolder holder, final int pos) {
        // My homepage, Recreation product page
        holder.getView(R.id.img_dynamic_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The id is read from mListData at click time. An id that ErrorMessages.isShopId
                // accepts opens the shop detail page under key ShopId; any other id opens the
                // personal page under key customerId.
                targetCustomerId = ((DynamicBean) mListData.get(pos)).customerId;
                if(ErrorMessages.isShopId(targetCustomerId)){
                    bundle.putString("ShopId",targetCustomerId);
                    ActivityNavigator.startActivity(mContext, RecreationDetailActivity.class, bundle);
                }
                else{
                    bundle.putString("customerId", targetCustomerId);//*标识*  跳转到PersonalHomePagerActivity需要$customerId:用户ID
                    ActivityNavigator.startActivity(mContext, PersonalHomePagerActivity.class, bundle);
                }

            }
        });
        //Chat
        holder.getView(R.id.img_list_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no FolkApplication.ub the login screen opens instead of the action.
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(mContext, LoginActivity.class, null);
                } else {
                    commentListView = (CommentListView) holder.getView(R.id.commentList);
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = pos;
                    config.commentPosition = 0;
                    // A PUBLIC comment targets the entry itself, so commentPosition stays 0 and no
                    // commentId or replyUser is set.
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.actionId = ((DynamicBean) mListData.get(pos)).actionId;

                    // Nothing happens until a listener has been set through setCommentListener.
                    if (commentListener != null) {
                        commentListener.onCommentRequest(config, new CommentCallback() {
                            @Override
                            public void onInput(String comment) {
                            }
                        });
                    }
                }

            }
        });
        // Praise
        holder.getView(R.id.img_btn_praise).setOnClickListener(new PraiseClickListener(this, pos));

        //Update button
        holder.getView(R.id.txt_dynamic_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The cast requires DynamicBean to be Serializable; the edit screen receives the
                // whole entry under key DynamicBean.
                bundle.putSerializable("DynamicBean", (Serializable) mListData.get(pos));
                ActivityNavigator.startActivity(mContext, SendDynamicActivity.class, bundle);
            }
        });

        //Delete button
        holder.getView(R.id.txt_dynamic_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared dialog is shown only when not already added, so the same fragment is
                // not added twice.
                if (!deleteDialog.isAdded()) {
                    deleteDialog.show(((Activity) mContext).getFragmentManager(), "");
                }
                // The callback is replaced on every click, so confirm deletes the row clicked
                // last.
                deleteDialog.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {
                        Map<String, String> param = new HashMap<>();
                        param.put("actionId", ((DynamicBean) mListData.get(pos)).actionId);
                        param.put("customerId", FolkApplication.tokenCustomerId);
                        dynamicApi.deleteActionsByCustomerId(param, this, new ResultCallback<List<DynamicBean>>() {
                            @Override
                            public void onSuccess(List<DynamicBean> dynamicBeans) {
                                // Removes by the captured pos. notifyDataSetChanged then rebinds
                                // the rows, so their listeners capture the shifted positions.
                                mListData.remove(pos);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String errorCode, String errorMsg) {
                                ToastUtil.show(mContext,
                                        StringUtils2.getString(mContext, R.string.toast_net_error_txt));
                            }
                        });

                        // The dialog closes as soon as the request is sent; the outcome shows
                        // later as a list update or a toast.
                        if (deleteDialog != null && deleteDialog.isAdded()) {
                            deleteDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(String errorCode, String errorMsg) {
                        if (deleteDialog != null && deleteDialog.isAdded()) {
                            deleteDialog.dismiss();
                        }
                    }
                });
            }
        });

        //Gift button
        holder.getView(R.id.img_list_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(mContext, LoginActivity.class, null);
                } else {
                    if (giftDialog == null) {
                        giftDialog = GiftFullScreenDialogFragment.newInstance("", 1);
                    }
                    // Set on each click so the chosen gift is sent with this row's actionId and
                    // author id.
                    giftDialog.setListener(new GiftFullScreenDialogFragment.GiftSelectListener() {
                        @Override
                        public void onGiftSelected(GiftBean gift) {
                            sendGift(gift, ((DynamicBean) mListData.get(pos)).actionId,
                                    ((DynamicBean) mListData.get(pos)).customerId,  pos);
                        }
                    });
                    if (!giftDialog.isAdded()) {
                        giftDialog.show(((Activity) mContext).getFragmentManager(), "");
                    }
                }
            }
        });
    }

    /**
     * Send Gift
     */
    private void sendGift(final GiftBean gift, String actionId, String customerId, final int pos) {
        // A new loading dialog replaces the field on each send. setCancelable(false) keeps it up
        // until one of the callbacks dismisses it.
        loadingDialog = LoadingDialogFragment.newInstance("正在发送，请稍后...");//*标识*加载框
        if (!loadingDialog.isAdded()) {
            loadingDialog.show(((Activity) mContext).getFragmentManager(), "");
        }
        loadingDialog.setCancelable(false);
        Map<String, String> params = new HashMap<>();
        params.put("giftType", gift.id);
        // Type "2" is also the commentType given to the local gift comment built on success.
        params.put("commentType", "2");
        params.put("actionId", actionId);
        params.put("customerId", FolkApplication.tokenCustomerId);
        // The sign comes from StringUtils2.createSign over the sender id, the gift price, the
        // receiver id and the current time in milliseconds.
        params.put("sign", StringUtils2.createSign(FolkApplication.tokenCustomerId, gift.giftPrice,
                customerId, System.currentTimeMillis() + ""));
        dynamicApi.getDynamicEvaluations(params, this, new ResultCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                // Instead of reloading, a local CommentBean carrying the server's commentId is
                // appended to the entry's commentList, so the gift text shows at once.
                CommentBean newCommentBean = new CommentBean();
                newCommentBean.commentTime = new Date().getTime() + "";
                newCommentBean.customerIdComment = FolkApplication.tokenCustomerId;
                newCommentBean.commentContent = mContext.getString(R.string.txt_give_you_gift) + gift.giftName ;
                newCommentBean.replyNickName = FolkApplication.ub.nickName;
                newCommentBean.commentId = commentBean.commentId;
                newCommentBean.commentType = "2";
                commentBeans = ((DynamicBean) mListData.get(pos)).commentList;
                //list size is 0
                if (commentBeans == null || commentBeans.size() == 0) {
                    commentBeans = new ArrayList<>();
                    commentBeans.add(newCommentBean);
                } else {
                    commentBeans.add(newCommentBean);
                }
                ((DynamicBean) mListData.get(pos)).commentList = commentBeans;

                // Rebinding all rows rebuilds this row's comment views from the updated
                // commentList.
                notifyDataSetChanged();

                if (giftDialog != null && giftDialog.isAdded()) {
                    giftDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                if (giftDialog != null && giftDialog.isAdded()) {
                    giftDialog.dismiss();
                }
                // Error code 10009 opens the recharge dialog, whose confirm starts
                // RechargeActivity; any other failure shows the server's message as a toast.
                if (errorCode.equals("10009")) {
                    if (rechargeDialog != null && !rechargeDialog.isAdded()) {
                        rechargeDialog.show(((Activity) mContext).getFragmentManager(), "");
                    }
                    rechargeDialog.setCallback(new CommonDialogFragment.Callback2() {
                        @Override
                        public void onConfirm() {
                            mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                        }

                        @Override
                        public void onCancel(String errorCode, String errorMsg) {

                        }
                    });

                } else {
                    ToastUtil.show(mContext, errorMsg);
                }
            }
        });
    }

    /**
     * Bind dynamic content
     */
    /**
     * 绑定图集列表内容
     * @param holder  ViewHolder
     * @param bean  DynamicBean数据类型
     * @param pos 位置
     */
    private void bindContent(ViewHolder holder, final DynamicBean bean, int pos) {
        ImageView dynamic_head = (ImageView) holder.getView(R.id.img_dynamic_head);

        //*标识* Owner
        if (listType == 1 && "3".equals(bean.actionStatus)) {
            holder.getView(R.id.txt_dynamic_update).setVisibility(View.VISIBLE);
        } else if (listType == 1) {
            holder.getView(R.id.txt_dynamic_delete).setVisibility(View.VISIBLE);
        }
        // The gift button is hidden on the customer's own entries. bean.customerId must be
        // non-null, because equals is called on it.
        if (bean.customerId.equals(FolkApplication.tokenCustomerId)) {
            holder.getView(R.id.img_list_gift).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.img_list_gift).setVisibility(View.VISIBLE);
        }

        //*标识* Face
        if (!TextUtils.isEmpty(bean.photo)) {
            Glide.with(mContext).load(bean.photo + HttpUrls.imageResize150Suffix).asBitmap()
                    .override(ScreenUtil.dip2px(mContext, 50f), ScreenUtil.dip2px(mContext, 50f)).centerCrop()
                    .dontAnimate().placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed).into(dynamic_head);//*标识*加载图片
        } else {
            userAge = bean.age;
            if (TextUtils.isEmpty(userAge)) {
                userAge = "0";
            }
            Glide.with(mContext).load(R.drawable.ic_normal_female)
                    .into(dynamic_head);//*标识*加载默认照片
        }

        //*标识*nickName
        if (!TextUtils.isEmpty(bean.launchNickName)) {
            holder.setText(R.id.txt_dynamic_name, bean.launchNickName);
        }

        //*标识*  age
        if (!TextUtils.isEmpty(bean.age)) {
            // The age view is toggled both ways because row views are reused. An age of 25 shows
            // as 25 followed by 岁.
            holder.getView(R.id.txt_dynamic_age).setVisibility(View.VISIBLE);
            holder.setText(R.id.txt_dynamic_age, bean.age + "岁");
        } else {
            holder.getView(R.id.txt_dynamic_age).setVisibility(View.GONE);
        }

        //*标识*Time
        if (!TextUtils.isEmpty(bean.createTime)) {
            // createTime must be a numeric string, or Long.parseLong throws NumberFormatException.
            // The value passes through DateUtil.formatTimestamp and then
            // StringUtils2.toDisplayTime.
            holder.setText(R.id.txt_time, StringUtils2.toDisplayTime(DateUtil.formatTimestamp(Long.parseLong(bean.createTime))));
        }

        //* 标识*Content
        String content = bean.actionTitle;
        // A missing title sets an empty string, so a reused row does not keep the previous entry's
        // text.
        holder.setExpandText(R.id.txt_dynamic_content, TextUtils.isEmpty(content) ? "" : content);

        // Both flags are cleared before bindComments recomputes them for this bean.
        hasPraise = false;
        hasComment = false;
        bindComments(holder, bean, pos);
        bindPhotos(holder, bean, pos);
    }

    /**
     * Bind praise list
     */
    private void bindPraiseList(final ViewHolder holder, PraiseListView praiseListView, final DynamicBean bean, final int pos) {
        isPraised = false;
        // collectPraises rebuilds favortItems for this bean and returns true when the current
        // customer is among the praisers; the icon follows that result.
        isPraised = collectPraises(bean, isPraised);
        if (isPraised) {
            ((ImageView) holder.getView(R.id.img_btn_praise1)).setBackgroundResource(R.drawable.ic_praise_pressed);
        } else {
            ((ImageView) holder.getView(R.id.img_btn_praise1)).setBackgroundResource(R.drawable.ic_praise_normal);
        }
        // The praiseListView argument is replaced by the holder's view with the same id.
        praiseListView = (PraiseListView) holder.getView(R.id.praiseListView);
        praiseListView.setDatas(favortItems);
        praiseListView.setVisibility(View.VISIBLE);
        praiseListView.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Run again on the current item at click time, so that the shared favortItems,
                // which holds whichever row was bound last, matches this row.
                collectPraises((DynamicBean) mListData.get(pos), isPraised);
                Bundle bundle = new Bundle();
                // Positions past the end of the praise list are ignored.
                if (favortItems.size() > position) {
                    targetCustomerId = favortItems.get(position).getId();
                    if(ErrorMessages.isShopId(targetCustomerId)){
                        bundle.putString("ShopId",targetCustomerId);
                        ActivityNavigator.startActivity(mContext, RecreationDetailActivity.class, bundle);
                    }
                    else{
                        bundle.putString("customerId", targetCustomerId);//*标识*点击评论跳转到PersonalHomePagerActivity需要传递的值customerIdUser
                        ActivityNavigator.startActivity(mContext, PersonalHomePagerActivity.class, bundle);
                    }

                }
            }
        });
    }

    /**
     * Collect praise
     */
    private boolean collectPraises(DynamicBean bean, boolean isPraised) {
        // A fresh list is assigned on every call, so lists already handed to other rows'
        // PraiseListView are not changed by this method.
        favortItems = new ArrayList<>();
        favortItems.clear();
        // A null commentList yields an empty list. Only entries with isPraise "1" become praisers,
        // kept in commentList order.
        for (int i = 0; bean.commentList != null && i < bean.commentList.size(); i++) {
            CommentBean newCommentBean = bean.commentList.get(i);
            if (newCommentBean != null && "1".equals(newCommentBean.isPraise)) {
                FavortItem favortItem = new FavortItem();
                favortItem.setId(newCommentBean.customerIdComment);
                UserBean userBean = new UserBean();
                userBean.nickName = newCommentBean.replyNickName;
                favortItem.setUser(userBean);
                favortItems.add(favortItem);//*标识*将要显示在赞成员列表中的成员加入到数组中
                // customerIdComment must be non-null on a praise. A match with the logged-in id
                // sets hasMyPraise and the returned flag; with no match the flag comes back as
                // passed in.
                if (newCommentBean.customerIdComment.equals(FolkApplication.tokenCustomerId)) {
                    hasMyPraise = true;
                    isPraised = true;
                }
            }
        }
        return isPraised;
    }

    /**
     * Bind comment list
     */
    private void bindCommentList(ViewHolder holder, CommentListView commentList, final DynamicBean bean, final int pos) {
            // buildCommentItems refills the shared commentItems for this bean before the list is
            // handed to the view.
            buildCommentItems(bean);
            commentList.setDatas(commentItems);
            commentList.setVisibility(View.VISIBLE);
            commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (FolkApplication.ub == null) {
                        ActivityNavigator.startActivity(mContext, LoginActivity.class, null);
                    } else {
                        // Tapping a comment starts no reply when listType is 0.
                        if (listType != 0) {
                            // commentItems is rebuilt from the clicked row so that position
                            // indexes this row's items.
                            replyCount = 0;
                            buildCommentItems((DynamicBean) mListData.get(pos));
                            CommentConfig config = new CommentConfig();
                            config.circlePosition = pos;
                            // commentPosition is the tapped index minus one, clamped at 0. Tapping
                            // item 0 or item 1 both give 0; tapping item 3 gives 2.
                            replyPosition = position - 1;
                            if (replyPosition < 0) {
                                replyPosition = 0;
                            }
                            config.commentPosition = replyPosition;
                            config.commentType = CommentConfig.Type.REPLY;
                            config.actionId = ((DynamicBean) mListData.get(pos)).actionId;
                            // The commentId and reply user come from the flattened item at
                            // position. A reply row carries its parent comment's id and names the
                            // entry's author as its user.
                            config.commentId = commentItems.get(position).getId();

                            UserBean replyUser = new UserBean();
                            replyUser.nickName = commentItems.get(position).getUser().nickName;
                            config.replyUser = replyUser;

                            if (commentListener != null) {
                                commentListener.onCommentRequest(config, new CommentCallback() {
                                    @Override
                                    public void onInput(String comment) {
                                    }
                                });
                            }
                        }
                    }
                }
            });

    }

    /**
     * Build comment items
     */
    private void buildCommentItems(DynamicBean bean) {
        // Clears and refills commentItems in commentList order; bean.commentList must be non-null.
        commentItems.clear();
        for (int i = 0; i < bean.commentList.size(); i++) {
            CommentBean newCommentBean = bean.commentList.get(i);
            // Entries without commentContent are skipped, which includes praises, since
            // PraiseResultCallback gives them empty content.
            if (!TextUtils.isEmpty(newCommentBean.commentContent)) {
                CommentItem commentItem = new CommentItem();
                commentItem.setCommentType(newCommentBean.commentType);
                commentItem.setId(newCommentBean.commentId);
                UserBean userBean = new UserBean();
                userBean.customerId = newCommentBean.customerIdComment;
                userBean.nickName = newCommentBean.replyNickName;
                commentItem.setUser(userBean);
                commentItem.setContent(newCommentBean.commentContent);
                commentItems.add(commentItem);
                // A comment with replyContent adds a second row: the entry's author replying to
                // the commenter. For example, comment A with a reply followed by comment B gives
                // rows A, the reply to A, and B. B then sits at index 2, and replyCount rises by
                // 1.
                if (!TextUtils.isEmpty(newCommentBean.replyContent)) {
                    replyCount++;
                    CommentItem replyItem = new CommentItem();
                    replyItem.setId(newCommentBean.commentId);
                    UserBean user = new UserBean();
                    user.customerId = bean.customerId;
                    user.nickName = bean.launchNickName;
                    replyItem.setUser(user);

                    UserBean toReplyUser = new UserBean();
                    toReplyUser.nickName = newCommentBean.replyNickName;
                    toReplyUser.id = newCommentBean.customerIdComment;
                    toReplyUser.customerId = newCommentBean.customerIdComment;
                    replyItem.setToReplyUser(toReplyUser);

                    replyItem.setContent(newCommentBean.replyContent);
                    commentItems.add(replyItem);
                }
            }
        }
    }

    /**
     * Bind photos
     *
     */
    private void bindPhotos(ViewHolder holder, final DynamicBean bean, final int pos) {
        InnerGridView innerGridView = (InnerGridView) holder.getView(R.id.igv_dynamic_img);
        photoList = bean.proPhotoList;
        // photoUrls gets a new list on every bind; a grid click in any row clears and refills it.
        photoUrls = new ArrayList<String>();
        if (photoList == null || photoList.size() == 0) {
            innerGridView.setVisibility(View.GONE);
        } else {
            innerGridView.setVisibility(View.VISIBLE);
            // A column is a third of the screen width less 88dp. For example, a 1080px screen with
            // 88dp at 264px gives (1080 - 264) / 3 = 272px.
            int columnWidth = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 88f)) / 3;
            innerGridView.setColumnWidth(columnWidth);
            // Four photos are laid out 2x2, with the grid two columns wide plus 4dp (272 * 2 px
            // plus 4dp in the example). Any other count uses three columns and wrap_content width.
            // The casts require the grid's parent to be a LinearLayout.
            if (photoList.size() == 4) {
                innerGridView.setNumColumns(2);
                LinearLayout.LayoutParams reLayoutParams = (LinearLayout.LayoutParams) innerGridView.getLayoutParams();
                reLayoutParams.width = columnWidth * 2 + ScreenUtil.dip2px(mContext, 4);
                reLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                innerGridView.setLayoutParams(reLayoutParams);
            } else {
                innerGridView.setNumColumns(3);
                LinearLayout.LayoutParams reLayoutParams = (LinearLayout.LayoutParams) innerGridView.getLayoutParams();
                reLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                reLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                innerGridView.setLayoutParams(reLayoutParams);
            }
            PrivatePicAdapter privatePicAdapter = new PrivatePicAdapter(innerGridView, photoList, R.layout.layout_dynamic_img_item);
            innerGridView.setAdapter(privatePicAdapter);
            innerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Re-reads the row's photos from mListData at click time; photoUrls receives
                    // only the unlocked photos, those with flag "1".
                    photoList = ((DynamicBean) mListData.get(pos)).proPhotoList;
                    photoUrls.clear();
                    for (int i = 0; i < photoList.size(); i++) {
                        if (photoList.get(i).flag.equals("1")) {
                            photoUrls.add(photoList.get(i).actionPhoto);
                        }
                    }
                    selectedPhotoIndex = position;
                    DynamicPrivatePicBean selectedPic = photoList.get(position);
                    if (selectedPic.flag.equals("1")) {
                        // The viewer index is the photo's place among the unlocked photos, not its
                        // grid position. With flags 0, 1, 1, tapping grid item 2 opens index 1.
                        int selectedIndex = 0;
                        for (int i = 0; i < photoUrls.size(); i++) {
                            String selectedPhotoUrl = photoUrls.get(i);
                            if (selectedPhotoUrl.equals(selectedPic.actionPhoto)) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        Intent intent = new Intent(mContext, ImageDisplayActivity.class);
                        intent.putStringArrayListExtra("imageUrls", photoUrls);
                        intent.putExtra("index", selectedIndex);
                        mContext.startActivity(intent);
                    } else {
                        if (FolkApplication.ub == null) {
                            ActivityNavigator.startActivity(mContext, LoginActivity.class, null);
                        } else {
                            // The dialog is shown only when not already added, but the callback is
                            // replaced on every click, so confirm unlocks the locked photo tapped
                            // last.
                            if (unlockDialog != null && !unlockDialog.isAdded()) {
                                unlockDialog.show(((Activity) mContext).getFragmentManager(), "");
                                unlockDialog.setCancelable(false);
                            }
                            unlockDialog.setCallback(new CommonDialogFragment.Callback2() {
                                @Override
                                public void onConfirm() {
                                    // selectedPhotoIndex is read at confirm time and holds the
                                    // grid position of that last tapped locked photo.
                                    unlockPhoto(selectedPhotoIndex, photoList, ((DynamicBean) mListData.get(pos)).customerId, pos);
                                }

                                @Override
                                public void onCancel(String errorCode, String errorMsg) {
                                    if (unlockDialog != null && unlockDialog.isAdded()) {
                                        unlockDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }

                }
            });
        }
    }

    /**
     * Unlock photo
     */
    private void unlockPhoto(int index, List<DynamicPrivatePicBean> photoList, String authorId, final int position) {
        // The list, index and photo are kept in fields because the success callback reads them
        // later.
        privatePicList = photoList;
        lockedPhotoIndex = index;
        selectedPic = privatePicList.get(lockedPhotoIndex);
        Map<String, String> param = new HashMap<>();
        param.put("priPhotoUrl", selectedPic.actionPhoto);
        param.put("customerId", authorId);
        param.put("customerIdUser", FolkApplication.tokenCustomerId);
        param.put("priPhotoType", "2");
        param.put("actionId", ((DynamicBean) mListData.get(position)).actionId);
        dynamicApi.createPrivatePhotoList(param, this, new ResultCallback<List<PrivatePhotoBean>>() {
            @Override
            public void onSuccess(List<PrivatePhotoBean> privatePhotoBeen) {
                if (selectedPic != null) {
                    // The URL is appended to photoUrls, which holds this row's unlocked photos
                    // from the click, and the viewer opens at the last index. With two photos
                    // already unlocked, the viewer opens at index 2.
                    photoUrls.add(selectedPic.actionPhoto);
                    Intent intent = new Intent(mContext, ImageDisplayActivity.class);
                    intent.putStringArrayListExtra("imageUrls", photoUrls);
                    intent.putExtra("index", photoUrls.size()-1);
                    mContext.startActivity(intent);
                    // The photo is marked flag "1" and put back at the same index, so the rebind
                    // draws it sharp without the lock.
                    selectedPic.flag = "1";
                    privatePicList.remove(lockedPhotoIndex);
                    privatePicList.add(lockedPhotoIndex, selectedPic);
                    ((DynamicBean) mListData.get(position)).proPhotoList = privatePicList;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Error code 10009 opens the recharge dialog; any other failure shows the network
                // error toast.
                if ("10009".equals(errorCode)) {
                    if (rechargeDialog != null && !rechargeDialog.isAdded()) {
                        rechargeDialog.show(((Activity) mContext).getFragmentManager(), "");
                    }
                    rechargeDialog.setCallback(new CommonDialogFragment.Callback2() {
                        @Override
                        public void onConfirm() {
                            mContext.startActivity(new Intent(mContext, RechargeActivity.class));
                        }

                        @Override
                        public void onCancel(String errorCode, String errorMsg) {

                        }
                    });
                } else {
                    ToastUtil.show(mContext, mContext.getString(R.string.toast_net_error_txt));
                }
            }
        });
    }

    /**
     * Grid cell adapter. Each image is sized square to the same column width bindPhotos uses, flag
     * "1" photos are drawn sharp, and flag "0" photos are drawn blurred with the lock icon.
     */
    private class PrivatePicAdapter extends BaseListAdapter<DynamicPrivatePicBean> {
        private int itemSize = 0;

        public PrivatePicAdapter(AbsListView gridView, List<DynamicPrivatePicBean> dataList, int resource) {
            super(gridView, dataList, resource);
            itemSize = (ScreenUtil.getScreenWidth(DynamicAdapter.this.mContext)
                    - ScreenUtil.dip2px(DynamicAdapter.this.mContext, 88f)) / 3;
        }

        @Override
        public void convert(ListViewHolder holder, DynamicPrivatePicBean item, boolean isScolling, int position) {
            super.convert(holder, item, isScolling, position);
            // Width and height are set on every convert because cell views are reused.
            holder.findView(R.id.img_dynamic_pic_item).getLayoutParams().width = itemSize;
            holder.findView(R.id.img_dynamic_pic_item).getLayoutParams().height = itemSize;
            if ("1".equals(item.flag)) {
                holder.findView(R.id.img_dynamic_pic_lock).setVisibility(View.GONE);
                Glide.with(DynamicAdapter.this.mContext).load(item.actionPhoto + HttpUrls.imageResize300Suffix).asBitmap()
                        .override(itemSize, itemSize).centerCrop()
                        .dontAnimate().placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed).into((ImageView) holder.findView(R.id.img_dynamic_pic_item));
            } else if ("0".equals(item.flag)) {
                // A flag that is neither "1" nor "0" leaves the cell's lock and image as they
                // were.
                holder.findView(R.id.img_dynamic_pic_lock).setVisibility(View.VISIBLE);
                Glide.with(DynamicAdapter.this.mContext).load(item.actionPhoto + HttpUrls.imageResize300Suffix).centerCrop()
                        .transform(new BlurTransformationNo(DynamicAdapter.this.mContext, 80f)).crossFade().dontAnimate()
                        .placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed).into((ImageView) holder.findView(R.id.img_dynamic_pic_item));
            }
        }
    }


    private void loadGifts() {
        GiftService giftService = new GiftService();
        // The catch covers only exceptions thrown while starting the request; a failure reported
        // to the callback is ignored.
        try {
            giftService.loadGiftList(this, new ResultCallback<List<GiftBean>>() {
                @Override
                public void onSuccess(List<GiftBean> giftBean) {
                    new GiftStore().save(mContext, giftBean);
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //Bind comment
    private void bindComments(ViewHolder holder, final DynamicBean bean, int pos) {
        // One pass sets hasPraise if any entry has isPraise "1", and hasComment if any entry has
        // content. For example, a single praise with no text shows the praise row but hides
        // commentList and lin_dig.
        hasComment = false;
        hasPraise = false;
        if (bean.commentList == null || bean.commentList.size() == 0) {
            hasComment = false;
        } else {
            for (int i = 0; i < bean.commentList.size(); i++) {
                CommentBean newCommentBean = bean.commentList.get(i);
                if ("1".equals(newCommentBean.isPraise)) {
                    hasPraise = true;
                }
                if (!TextUtils.isEmpty(newCommentBean.commentContent)) {
                    hasComment = true;
                }
            }
        }
        // digCommentBody shows when either kind is present; lin_dig, further down, shows only when
        // both are.
        if (!hasComment && !hasPraise) {
            holder.getView(R.id.digCommentBody).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.digCommentBody).setVisibility(View.VISIBLE);
        }

        if (hasPraise) {
            holder.getView(R.id.ll_praise).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_praise).setVisibility(View.GONE);
        }
        if (hasComment) {
            holder.getView(R.id.commentList).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.commentList).setVisibility(View.GONE);
        }
        if (hasComment && hasPraise) {
            holder.getView(R.id.lin_dig).setVisibility(View.VISIBLE);

        } else {
            holder.getView(R.id.lin_dig).setVisibility(View.GONE);
        }

        PraiseListView praiseListView = (PraiseListView) holder.getView(R.id.praiseListView);
        // bindPraiseList runs even when there are no praises, so the icon and the list data match
        // this bean.
        bindPraiseList(holder, praiseListView, bean, pos);
        commentListView = (CommentListView) holder.getView(R.id.commentList);
        if (hasComment) {
            commentListView.setVisibility(View.VISIBLE);
            bindCommentList(holder, commentListView, bean, pos);
        } else {
            commentListView.setVisibility(View.GONE);
        }
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }
}
