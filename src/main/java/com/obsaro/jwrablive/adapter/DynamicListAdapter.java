/*
 * Binds each feed entry (a DynamicBean) into a list row: avatar, name, age, time, text, a photo
 * grid of unlocked and blurred locked pictures, and a praise and comment area built from the
 * entry's commentList. Row click handlers open profiles, hand comment and reply requests to the
 * registered CommentActionListener, praise through PraiseClickListener, send gifts, edit or delete
 * entries, and unlock photos. Gift, praise, delete and unlock calls go through ContentRepository,
 * and on success they patch the bound DynamicBean in data and call notifyDataSetChanged to redraw.
 * Fields such as praiseUsers, commentItems, imageUrls and dynamicPhotos are shared by all rows and
 * overwritten on each bind, so several handlers rebuild them from data.get(position) at click
 * time. The confirmation dialogs are created once in the constructor and reused, with a fresh
 * callback set on each click.
 */
package com.obsaro.jwrablive.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.util.ContentTextFormatter;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.GiftStore;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.CommentListView;
import com.obsaro.jwrablive.widgets.ExpandTextView;
import com.obsaro.jwrablive.widgets.InnerGridView;
import com.obsaro.jwrablive.widgets.PraiseListView;
import com.obsaro.jwrablive.widgets.roundconner.BlurTransformationNo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicListAdapter extends BaseListAdapter<DynamicBean> {

    /**
     * Set by the constructor. Value 1 makes each row show either the update control or the delete
     * control, and value 0 turns off replying to comments in bindCommentList.
     */
    private int mode = -1;
    private long lastClickTime;
    /**
     * Cleared and refilled by buildCommentItems for whichever row was bound or tapped last; every
     * row's CommentListView is given this same list object.
     */
    private List<CommentItem> commentItems = new ArrayList<>();
    /**
     * Kept in fields by requestPrivatePhoto so its async success callback can flag the photo and
     * put it back in the same slot.
     */
    private List<DynamicPrivatePicBean> pendingPhotoList;
    private DynamicPrivatePicBean pendingPhoto;
    private int privatePhotoIndex;
    /**
     * Package-private so PraiseClickListener and PraiseConfirmCallback can show and dismiss it.
     */
    CommonDialogFragment praiseDialog;
    private CommonDialogFragment deleteDialog;
    private boolean hasComment;
    private boolean hasPraise;
    private List<DynamicPrivatePicBean> dynamicPhotos;
    private String currentAge;
    private int photoIndex;
    private ArrayList<String> imageUrls = null;
    private CommentActionListener commentListener;
    private CommentListView commentListView;
    /**
     * Set to true by collectPraises, and recomputed from scratch by PraiseClickListener on each
     * praise tap.
     */
    boolean selfPraised = false;
    /**
     * Filled by PraiseClickListener on each tap and read later by PraiseConfirmCallback when the
     * dialog is confirmed.
     */
    Map<String, String> praiseParams;
    private List<CommentBean> currentComments;
    private CustomDialog rechargeDialog;
    private CommonDialogFragment spendDialog;
    /**
     * Replaced with a new list on each collectPraises call, so it holds the praisers of the row
     * handled last.
     */
    private List<FavortItem> praiseUsers;
    private String sourceId;
    private boolean praisedByMe;
    private String targetCustomerId;
    /**
     * Package-private because PraiseClickListener sends the like request through it.
     */
    ContentRepository dynamicApi;
    private ImageButton praiseButton;
    /**
     * Incremented by buildCommentItems for each reply line; it is reset only when a comment is
     * tapped for reply.
     */
    private int replyCount;
    private int replyPosition;
    private GiftFullScreenDialogFragment giftDialog;

    /**
     * Creates the delete, praise and spend dialogs once; later clicks reuse these instances and
     * replace their callbacks. loadGifts starts fetching the gift list right away so GiftStore
     * gets a saved copy.
     */
    public DynamicListAdapter(AbsListView view, List<DynamicBean> datas, int layoutId, int mMode) {
        super(view, datas, layoutId);
        dynamicApi = new ContentRepository();
        deleteDialog = CommonDialogFragment.newInstance(StringUtils2.getString(context, R.string.txt_delete), "0", "");
        this.mode = mMode;
        praiseDialog = CommonDialogFragment.newInstance(context.getString(R.string.txt_praise_confirm), "2", "");
        spendDialog = CommonDialogFragment.newInstance(context.getString(R.string.txt_spend_50_credits), "2", "");
        loadGifts();
    }

    @Override
    public void bindItemView(final ListViewHolder holder, final DynamicBean item, boolean isChoice, final int position) {
        // Listeners capture the position rather than the item, so each handler reads
        // data.get(position) when clicked. A recycled row view gets new listeners on every bind.
        super.bindItemView(holder, item, isChoice, position);
        bindDynamicInfo(holder, item, position);
        bindClickListeners(holder, position);
    }

    /**
     * Returns the adapter's own backing list, so a caller that changes it must call
     * notifyDataSetChanged itself.
     */
    public List<DynamicBean> getDatas() {
        return data;
    }

    private void bindClickListeners(final ListViewHolder holder, final int position) {

        holder.findView(R.id.img_dynamic_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // isShopId picks the target: a shop id opens the shop detail page with a "ShopId"
                // extra, and any other id opens a personal home page with "customerId".
                targetCustomerId = data.get(position).customerId;
                boolean isShop = ErrorMessages.isShopId(targetCustomerId);
                if (isShop) {
                    bundle.putString("ShopId", targetCustomerId);
                    ActivityNavigator.startActivity(context, RecreationDetailActivity.class, bundle);
                } else {
                    bundle.putString("customerId", targetCustomerId);
                    ActivityNavigator.startActivity(context, PersonalHomePagerActivity.class, bundle);
                }
            }
        });
        holder.findView(R.id.img_list_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null FolkApplication.ub sends the user to LoginActivity instead of starting a
                // comment.
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                } else {
                    commentListView = (CommentListView) holder.findView(R.id.commentList);
                    // Describes a public comment on the entry itself, with commentPosition 0 and
                    // no commentId. The listener collects the text, and the callback passed to it
                    // ignores the result.
                    CommentConfig config = new CommentConfig();
                    config.circlePosition = position;
                    config.commentPosition = 0;
                    config.commentType = CommentConfig.Type.PUBLIC;
                    config.actionId = data.get(position).actionId;
                    if (commentListener != null) {
                        commentListener.onAction(config, new CommentCallback() {
                            @Override
                            public void onResult(String sourceId) {

                            }
                        });
                    }
                }
            }
        });
        // Praise handling lives in PraiseClickListener, which reaches back into this adapter for
        // data, dialogs and params.
        holder.findView(R.id.img_btn_praise).setOnClickListener(new PraiseClickListener(this, position));
        holder.findView(R.id.txt_dynamic_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the whole entry to SendDynamicActivity for editing. The cast requires
                // DynamicBean to be Serializable.
                bundle.putSerializable("DynamicBean", (Serializable) data.get(position));
                ActivityNavigator.startActivity(context, SendDynamicActivity.class, bundle);
            }
        });
        // delete my dynamic
        holder.findView(R.id.txt_dynamic_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isAdded check keeps a second tap from showing the already-added fragment
                // again.
                if (!deleteDialog.isAdded()) {
                    deleteDialog.show(((Activity) context).getFragmentManager(), "");
                }

                // Set on every click so onConfirm deletes the entry of the row that was tapped
                // last.
                deleteDialog.setCallback(new CommonDialogFragment.Callback2() {
                    @Override
                    public void onConfirm() {

                        Map<String, String> params = new HashMap<>();
                        // Keeps the bean itself rather than its index, so remove(Object) on
                        // success removes this entry even if positions shift before the reply
                        // arrives.
                        final DynamicBean deleted = data.get(position);
                        String actionId = deleted.actionId;
                        params.put("actionId", actionId);
                        params.put("customerId", FolkApplication.tokenCustomerId);
                        dynamicApi.deleteActionsByCustomerId(params, this, new ResultCallback<List<DynamicBean>>() {
                            @Override
                            public void onSuccess(List<DynamicBean> list) {
                                data.remove(deleted);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                String errorMsg = StringUtils2.getString(context, R.string.toast_net_error_txt);
                                ToastUtil.show(context, errorMsg);
                            }
                        });

                        // The dialog closes as soon as the request is sent, without waiting for
                        // the reply; a failure only shows a network-error toast.
                        if (deleteDialog != null && deleteDialog.isAdded()) {
                            deleteDialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancel(String code, String msg) {
                        if (deleteDialog != null && deleteDialog.isAdded()) {
                            deleteDialog.dismiss();
                        }
                    }
                });
            }
        });
        holder.findView(R.id.img_list_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                } else {

                    // The gift dialog is created the first time and reused. Its listener is reset
                    // on each click to bind the chosen gift to this row's actionId and author.
                    if (giftDialog == null) {
                        giftDialog = GiftFullScreenDialogFragment.newInstance("", 1);
                    }
                    giftDialog.setListener(new GiftFullScreenDialogFragment.GiftSelectListener() {
                        @Override
                        public void onGiftSelected(GiftBean gift) {
                            sendGift(gift, data.get(position).actionId, data.get(position).customerId, position);
                        }
                    });
                    if (!giftDialog.isAdded()) {
                        giftDialog.show(((Activity) context).getFragmentManager(), "");
                    }

                }
            }
        });
    }

    /**
     * Builds a new recharge prompt on each call and keeps it in rechargeDialog so both buttons can
     * dismiss it; confirm also opens RechargeActivity. The width is 80% of the screen, for example
     * 864px on a 1080px screen. PraiseResponseCallback calls this on failure code "10009".
     */
    public void showRechargeDialog() {
        rechargeDialog = new CustomDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_title_content_btn)
                .setText(R.id.txt_dialog_title, "")
                .setText(R.id.btn_common_dialog_confirm, context.getString(R.string.dialog_recharge_txt))
                .setText(R.id.tv_dialog_content, context.getString(R.string.txt_wallet_less))
                .setSize((int) (ScreenUtil.getScreenWidth(context) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setVisibility(R.id.txt_dialog_confirm, false)
                .setVisibility(R.id.btn_common_dialog_container, true)
                .setVisibility(R.id.txt_dialog_title, false)
                .setBackground(R.drawable.shape_dialog_bg)
                .setOnClickListener(R.id.btn_common_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rechargeDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.btn_common_dialog_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.startActivity(context, RechargeActivity.class, null);
                        rechargeDialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        // Looks up the content view on the created dialog to center and blacken the text.
        TextView contentText = (TextView) rechargeDialog.findViewById(R.id.tv_dialog_content);
        contentText.setGravity(Gravity.CENTER);
        contentText.setTextColor(Color.BLACK);

    }

    /**
     * Posts the gift as a comment of type "2" on the entry. The sign is made from the sender id,
     * the gift price, the receiver id and the current time in milliseconds. On success it adds a
     * local comment saying a gift was given, with the server's commentId, and redraws. On code
     * "10009" the gift dialog stays open and shows its own recharge prompt; on other codes it
     * closes. Both failure paths toast the server message.
     */
    private void sendGift(final GiftBean gift, final String sourceId, String customerId, final int position) {

        Map<String, String> params = new HashMap<>();
        params.put("giftType", gift.id);
        params.put("commentType", "2");
        params.put("actionId", sourceId);
        params.put("customerId", FolkApplication.tokenCustomerId);
        params.put("sign", StringUtils2.makeSign(FolkApplication.tokenCustomerId, gift.giftPrice, customerId, System.currentTimeMillis() + ""));
        dynamicApi.getDynamicEvaluations(params, this, new ResultCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentResponse) {
                CommentBean commentBean = new CommentBean();
                commentBean.commentTime = new Date().getTime() + "";
                commentBean.customerIdComment = FolkApplication.tokenCustomerId;
                commentBean.commentContent = context.getString(R.string.txt_give_you_gift) + gift.giftName;
                commentBean.replyNickName = FolkApplication.ub.nickName;
                commentBean.commentId = commentResponse.commentId;
                commentBean.commentType = "2";
                currentComments = data.get(position).commentList;
                // A null or empty list is replaced by a new one holding only the gift comment; in
                // either case the list is written back to the bean.
                if (currentComments != null && currentComments.size() != 0) {
                    currentComments.add(commentBean);
                } else {
                    currentComments = new ArrayList<>();
                    currentComments.add(commentBean);
                }
                data.get(position).commentList = currentComments;
                notifyDataSetChanged();
                if (giftDialog != null && giftDialog.isAdded()) {
                    giftDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (code.equals("10009")) {
                    ToastUtil.show(context, message);

                    giftDialog.showRechargeDialog();
                } else {
                    if (giftDialog != null && giftDialog.isAdded()) {
                        giftDialog.dismiss();
                    }

                    ToastUtil.show(context, message);
                }

            }
        });
    }

    /**
     * Only mode 1 changes these controls: actionStatus "3" shows update and hides delete, and any
     * other status does the reverse. Other modes leave both as they are.
     */
    private void bindDynamicInfo(final ListViewHolder holder, final DynamicBean item, final int position) {
        if (mode == 1 && "3".equals(item.actionStatus)) {
            holder.findView(R.id.txt_dynamic_update).setVisibility(View.VISIBLE);
            holder.findView(R.id.txt_dynamic_delete).setVisibility(View.GONE);
        } else if (mode == 1) {
            holder.findView(R.id.txt_dynamic_delete).setVisibility(View.VISIBLE);
            holder.findView(R.id.txt_dynamic_update).setVisibility(View.GONE);
        }

        // The gift button is hidden on the current user's own entries by comparing the author id
        // with the token id.
        if (item.customerId.equals(FolkApplication.tokenCustomerId)) {
            holder.findView(R.id.img_list_gift).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.img_list_gift).setVisibility(View.VISIBLE);
        }

        // The avatar loads at the 150 resize suffix and is cropped to a 50dp square. An empty
        // photo shows the default female drawable.
        if (!TextUtils.isEmpty(item.photo)) {
            com.bumptech.glide.Glide.with(context)
                    .load(item.photo + HttpUrls.imageResize150Suffix)
                    .asBitmap()
                    .override(ScreenUtil.dip2px(context, 50.0f), ScreenUtil.dip2px(context, 50.0f))
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_feed_load_failed)
                    .error(R.drawable.ic_feed_load_failed)
                    .into((ImageView) holder.findView(R.id.img_dynamic_head));
        } else {
            currentAge = item.age;
            if (TextUtils.isEmpty(currentAge)) {
                currentAge = "0";
            }
            com.bumptech.glide.Glide.with(context).load(Integer.valueOf(R.drawable.ic_normal_female)).into((ImageView) holder.findView(R.id.img_dynamic_head));
        }

        if (!TextUtils.isEmpty(item.launchNickName)) {
            holder.setText3(R.id.txt_dynamic_name, item.launchNickName);
        }
        if (!TextUtils.isEmpty(item.age)) {
            // The age is shown with a suffix appended. An empty age hides the view.
            holder.setText3(R.id.txt_dynamic_age, item.age + "岁");
        } else {
            holder.findView(R.id.txt_dynamic_age).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.createTime)) {
            // createTime must be epoch milliseconds as a decimal string, because Long.parseLong
            // throws NumberFormatException on anything else. The parsed time is formatted by
            // DateUtil and then passed through StringUtils2.formatTime.
            holder.setText3(R.id.txt_time, StringUtils2.formatTime(DateUtil.format(Long.parseLong(item.createTime))));
        }

        String dynamicText = item.actionTitle;
        ExpandTextView expandableTextView = (ExpandTextView) holder.findView(R.id.txt_dynamic_content);
        if (!TextUtils.isEmpty(dynamicText)) {
            expandableTextView.setText(ContentTextFormatter.format(dynamicText));
        }
        // The content view is hidden when actionTitle is empty, so a recycled row does not keep
        // showing old text.
        holder.findView(R.id.txt_dynamic_content).setVisibility(TextUtils.isEmpty(dynamicText) ? View.GONE : View.VISIBLE);

        hasPraise = false;
        hasComment = false;
        // bindCommentsAndPraise recomputes both flags from this item, so the resets just above are
        // repeated inside it.
        bindCommentsAndPraise(holder, item, position);
        bindPhotoGrid(holder, item, position);
    }

    /**
     * Sets the praise icon to pressed when the current user is among the praisers, gives the
     * praiser list to the praise view, and wires taps on a name to open that person's page.
     */
    private void bindPraiseList(final ListViewHolder holder, PraiseListView praiseListView, final DynamicBean item, final int position) {

        /* Bind praises */
        praisedByMe = false;
        // praisedByMe is reset first because collectPraises can only turn the flag it is given to
        // true, never back to false.
        praisedByMe = collectPraises(item, praisedByMe);
        if (praisedByMe) {
            ((ImageView) holder.findView(R.id.img_btn_praise1)).setBackgroundResource(R.drawable.ic_praise_pressed);
        } else {
            ((ImageView) holder.findView(R.id.img_btn_praise1)).setBackgroundResource(R.drawable.ic_praise_normal);
        }
        PraiseListView praiseListText = (PraiseListView) holder.findView(R.id.praiseListView);
        // The next collectPraises call replaces praiseUsers with a new list, so the list given to
        // this row is not changed by later binds.
        praiseListText.setDatas(praiseUsers);
        praiseListText.setVisibility(View.VISIBLE);
        praiseListText.setOnItemClickListener(new PraiseListView.OnItemClickListener() {
            @Override
            public void onClick(int praiserIndex) {
                // Rebuilds praiseUsers from this row's current data before indexing, since the
                // field holds whichever row was bound last. The size check ignores taps beyond the
                // list.
                collectPraises(data.get(position), praisedByMe);
                Bundle bundle = new Bundle();
                if (praiseUsers.size() > praiserIndex) {
                    targetCustomerId = praiseUsers.get(praiserIndex).getId();
                    boolean isShop = ErrorMessages.isShopId(targetCustomerId);
                    if (isShop) {
                        bundle.putString("ShopId", targetCustomerId);
                        ActivityNavigator.startActivity(context, RecreationDetailActivity.class, bundle);
                    } else {
                        bundle.putString("customerId", targetCustomerId);
                        ActivityNavigator.startActivity(context, PersonalHomePagerActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds praiseUsers from entries whose isPraise is "1". Returns the passed flag, or true if
     * the current user is a praiser. It sets the adapter-wide selfPraised but never clears it.
     * A null commentList gives no praisers, and praise entries need a non-null customerIdComment.
     */
    private boolean collectPraises(DynamicBean gossipBean, boolean praisedByMe) {
        praiseUsers = new ArrayList<>();
        praiseUsers.clear();

        for (int i = 0; gossipBean.commentList != null && i < gossipBean.commentList.size(); i++) {
            CommentBean bean = gossipBean.commentList.get(i);
            if (bean != null && "1".equals(bean.isPraise)) {
                FavortItem item = new FavortItem();
                item.setId(bean.customerIdComment);
                UserBean userBean = new UserBean();
                userBean.nickName = bean.replyNickName;
                item.setUser(userBean);
                praiseUsers.add(item);
                if (bean.customerIdComment.equals(FolkApplication.tokenCustomerId)) {
                    selfPraised = true;
                    praisedByMe = true;
                }
            }
        }
        return praisedByMe;
    }

    /**
     * Fills the row's CommentListView from buildCommentItems and wires taps to start a reply
     * through commentListener. A reply needs a logged-in user and is turned off in mode 0.
     */
    private void bindCommentList(final ListViewHolder holder, CommentListView commentList, final DynamicBean item, final int position) {
        buildCommentItems(item);
        commentList.setDatas(commentItems);
        commentList.setVisibility(View.VISIBLE);
        commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(final int commentIndex) {
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                } else {
                    if (mode != 0) {
                        replyCount = 0;
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = position;
                        // Rebuilds the shared commentItems from the tapped row, so commentIndex
                        // refers to this row's flat list, where each reply line follows its
                        // comment.
                        buildCommentItems(data.get(position));
                        // commentPosition is one less than the tapped index, but never below 0.
                        // For example, tapping item 0 or item 1 gives 0, and tapping item 3 gives
                        // 2.
                        replyPosition = commentIndex - 1;
                        if (replyPosition < 0) {
                            replyPosition = 0;
                        }
                        config.commentPosition = replyPosition;
                        config.commentType = CommentConfig.Type.REPLY;
                        config.actionId = data.get(position).actionId;
                        // A reply line carries its parent's commentId, so tapping a comment or its
                        // reply targets the same comment.
                        config.commentId = commentItems.get(commentIndex).getId();
                        config.replyUser = new UserBean();
                        if (commentListener != null) {
                            commentListener.onAction(config, new CommentCallback() {
                                @Override
                                public void onResult(String sourceId) {
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Flattens commentList into display items. Each bean with text becomes an item by its
     * commenter, and a non-empty replyContent adds a second item from the entry's author,
     * addressed to that commenter. Beans with empty commentContent, such as praise-only beans, are
     * skipped together with any reply. For example, [A with reply, praise P, B] gives [A, author
     * to A, B]. commentList must be non-null; the bind path calls this only after hasComment found
     * text.
     */
    private void buildCommentItems(DynamicBean item) {
        commentItems.clear();
        for (int i = 0; i < item.commentList.size(); i++) {
            CommentBean commentBean = item.commentList.get(i);
            if (!TextUtils.isEmpty(commentBean.commentContent)) {
                CommentItem commentItem = new CommentItem();
                commentItem.setCommentType(commentBean.commentType);
                commentItem.setId(commentBean.commentId);
                UserBean userBean = new UserBean();
                userBean.customerId = commentBean.customerIdComment;
                userBean.nickName = commentBean.replyNickName;
                commentItem.setUser(userBean);
                commentItem.setContent(commentBean.commentContent);
                commentItems.add(commentItem);
                if (!TextUtils.isEmpty(commentBean.replyContent)) {
                    // Counts every reply line built, across all rows and binds, until a reply tap
                    // resets it.
                    replyCount++;
                    CommentItem commentRep = new CommentItem();
                    commentRep.setId(commentBean.commentId);
                    UserBean authorUser = new UserBean();
                    authorUser.customerId = item.customerId;
                    authorUser.nickName = item.launchNickName;
                    commentRep.setUser(authorUser);

                    UserBean toReplyUser = new UserBean();
                    toReplyUser.nickName = commentBean.replyNickName;
                    toReplyUser.id = commentBean.customerIdComment;
                    toReplyUser.customerId = commentBean.customerIdComment;
                    commentRep.setToReplyUser(toReplyUser);
                    commentRep.setContent(commentBean.replyContent);
                    commentItems.add(commentRep);
                }
            }
        }
    }

    /**
     * The only implementations in this adapter ignore the value passed to onResult.
     */
    public interface CommentCallback {
        public void onResult(String sourceId);
    }

    /**
     * Receives a CommentConfig for either a public comment or a reply. If no listener is set,
     * comment and reply taps do nothing.
     */
    public interface CommentActionListener {
        public void onAction(CommentConfig config, CommentCallback callback);
    }

    public void setCommentListener(CommentActionListener listener) {
        this.commentListener = listener;
    }

    /**
     * Shows the entry's photos in a grid whose cells are one third of (screen width minus 88dp).
     * Exactly four photos use two columns, two cells plus 4dp wide; any other count uses three
     * columns. For example, a 1080px screen at density 3 gives (1080-264)/3 = 272px cells and a
     * four-photo grid 2*272+12 = 556px wide. Unlocked photos (flag "1") open the viewer; locked
     * ones ask for confirmation and unlock through requestPrivatePhoto.
     */
    private void bindPhotoGrid(final ListViewHolder holder, final DynamicBean item, final int position) {
        InnerGridView gvDynamicPics = (InnerGridView) holder.findView(R.id.igv_dynamic_img);
        dynamicPhotos = item.proPhotoList;
        // A new URL list is made on each bind; the click handler refills this list.
        imageUrls = new ArrayList<>();
        if (dynamicPhotos != null && dynamicPhotos.size() != 0) {
            gvDynamicPics.setVisibility(View.VISIBLE);
            int photoSize = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 88.0f)) / 3;
            gvDynamicPics.setColumnWidth(photoSize);
            if (dynamicPhotos.size() == 4) {
                gvDynamicPics.setNumColumns(2);
                // The cast requires the grid's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gvDynamicPics.getLayoutParams();
                params.width = photoSize * 2 + ScreenUtil.dip2px(context, 4.0f);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                gvDynamicPics.setLayoutParams(params);
            } else {
                gvDynamicPics.setNumColumns(3);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gvDynamicPics.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                gvDynamicPics.setLayoutParams(params);
            }
            gvDynamicPics.setAdapter(new PrivatePicAdapter(gvDynamicPics, dynamicPhotos, R.layout.layout_dynamic_img_item));
            gvDynamicPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int index, long id) {
                    // Rereads this row's photos and keeps only unlocked URLs, in grid order, so
                    // the viewer list holds no locked photos.
                    dynamicPhotos = data.get(position).proPhotoList;
                    imageUrls.clear();
                    for (int i = 0; i < dynamicPhotos.size(); i++) {
                        if (dynamicPhotos.get(i).flag.equals("1")) {
                            imageUrls.add(dynamicPhotos.get(i).actionPhoto);
                        }
                    }
                    photoIndex = index;
                    DynamicPrivatePicBean photo = dynamicPhotos.get(index);
                    if (photo.flag.equals("1")) {
                        // The grid index and the viewer index differ because locked photos are
                        // skipped. With flags [0,1,1], tapping grid index 2 finds its URL at
                        // viewer index 1. The match is by URL, so the first equal URL wins.
                        int currentIndex = 0;
                        for (int i = 0; i < imageUrls.size(); i++) {
                            if (imageUrls.get(i).equals(photo.actionPhoto)) {
                                currentIndex = i;
                                break;
                            }
                        }
                        Intent it = new Intent(context, ImageDisplayActivity.class);
                        it.putStringArrayListExtra("imageUrls", imageUrls);
                        it.putExtra("index", currentIndex);
                        context.startActivity(it);
                    } else {

                        // A user who is not logged in only gets a toast; no login screen is opened
                        // here.
                        if (FolkApplication.ub == null) {
                            ToastUtil.show(context, context.getString(R.string.login_pre));

                        } else {
                            if (spendDialog != null && !spendDialog.isAdded()) {
                                spendDialog.show(((Activity) context).getFragmentManager(), "");
                                spendDialog.setCancelable(false);
                            }

                            // The callback is replaced on each tap so onConfirm unlocks this row's
                            // photo at photoIndex, which the latest tap set.
                            spendDialog.setCallback(new CommonDialogFragment.Callback2() {
                                @Override
                                public void onConfirm() {
                                    requestPrivatePhoto(photoIndex, dynamicPhotos, data.get(position).customerId, position);
                                }

                                @Override
                                public void onCancel(String title, String content) {
                                    if (spendDialog != null && spendDialog.isAdded()) {
                                        spendDialog.dismiss();
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else {
            gvDynamicPics.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to open the locked photo at index, with priPhotoType "2" and the entry's
     * actionId. On success it appends the URL to imageUrls, the unlocked list built by the last
     * tap, and opens the viewer at that last slot. It then flags the photo "1" in the same slot
     * and redraws, which shows it without blur. Code "10009" toasts a credits message; other
     * failures toast a network error.
     */
    private void requestPrivatePhoto(int index, List<DynamicPrivatePicBean> currentPhotos, String customerId, final int position) {
        pendingPhotoList = currentPhotos;
        privatePhotoIndex = index;
        pendingPhoto = pendingPhotoList.get(index);

        Map<String, String> params = new HashMap<>();
        params.put("priPhotoUrl", pendingPhoto.actionPhoto);
        params.put("customerId", customerId);
        params.put("customerIdUser", FolkApplication.tokenCustomerId);
        params.put("priPhotoType", "2");
        params.put("actionId", data.get(position).actionId);
        dynamicApi.createPrivatePhotoList(params, this, new ResultCallback<List<PrivatePhotoBean>>() {
            @Override
            public void onSuccess(List<PrivatePhotoBean> list) {
                if (pendingPhoto != null) {
                    imageUrls.add(pendingPhoto.actionPhoto);
                    Intent it = new Intent(context, ImageDisplayActivity.class);
                    it.putStringArrayListExtra("imageUrls", imageUrls);
                    it.putExtra("index", imageUrls.size() - 1);
                    context.startActivity(it);
                    pendingPhoto.flag = "1";
                    // Removing and then adding at privatePhotoIndex keeps the photo in its
                    // original grid slot.
                    pendingPhotoList.remove(privatePhotoIndex);
                    pendingPhotoList.add(privatePhotoIndex, pendingPhoto);
                    data.get(position).proPhotoList = pendingPhotoList;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if ("10009".equals(code)) {
                    ToastUtil.show(context, context.getString(R.string.txt_view_credits));
                } else {
                    ToastUtil.show(context, context.getString(R.string.toast_net_error_txt));
                }
            }
        });
    }

    /**
     * Fetches the gift list once per adapter and saves it with GiftStore. The failure callback
     * does nothing, and exceptions thrown while starting the request are only printed.
     */
    private void loadGifts() {
        GiftService giftService = new GiftService();
        try {
            giftService.loadGiftList(this, new ResultCallback<List<GiftBean>>() {
                @Override
                public void onSuccess(List<GiftBean> giftList) {
                    GiftStore store = new GiftStore();
                    store.saveGiftList(context, giftList);

                }

                @Override
                public void onFailure(String code, String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grid cell adapter. Each cell is a square of photoSize pixels, using the same formula as
     * bindPhotoGrid. Flag "1" loads the plain image and hides the lock; "0" loads the image
     * blurred with BlurTransformationNo and shows the lock. Any other flag leaves the cell as it
     * was.
     */
    private class PrivatePicAdapter extends BaseListAdapter<DynamicPrivatePicBean> {
        private int photoSize = 0;

        public PrivatePicAdapter(AbsListView view, List<DynamicPrivatePicBean> datas, int layoutId) {
            super(view, datas, layoutId);
            photoSize = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 88.0f)) / 3;
        }

        @Override
        public void bindItemView(ListViewHolder holder, DynamicPrivatePicBean item, boolean isChoice, int position) {
            super.bindItemView(holder, item, isChoice, position);
            // Width and height are set on the existing layout params, so no new params object is
            // made.
            holder.findView(R.id.img_dynamic_pic_item).getLayoutParams().width = photoSize;
            holder.findView(R.id.img_dynamic_pic_item).getLayoutParams().height = photoSize;
            if ("1".equals(item.flag)) {
                holder.findView(R.id.img_dynamic_pic_lock).setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(context)
                        .load(item.actionPhoto + HttpUrls.imageResize300Suffix)
                        .asBitmap()
                        .override(photoSize, photoSize)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .into((ImageView) holder.findView(R.id.img_dynamic_pic_item));
            } else if ("0".equals(item.flag)) {
                holder.findView(R.id.img_dynamic_pic_lock).setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context)
                        .load(item.actionPhoto + HttpUrls.imageResize300Suffix)
                        .centerCrop()
                        .transform(new BlurTransformationNo(context, 80.0f))
                        .crossFade()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_feed_load_failed)
                        .error(R.drawable.ic_feed_load_failed)
                        .into((ImageView) holder.findView(R.id.img_dynamic_pic_item));
            }

        }
    }

    /**
     * Scans commentList once: any isPraise "1" sets hasPraise, and any non-empty commentContent
     * sets hasComment. A single bean can set both. The outer body shows when either flag is set,
     * the praise row and the comment list each follow their own flag, and lin_dig shows only when
     * both are set.
     */
    private void bindCommentsAndPraise(ListViewHolder holder, final DynamicBean item, final int position) {
        hasComment = false;
        hasPraise = false;
        if (item.commentList == null || item.commentList.size() == 0) {
            hasComment = false;
        } else {
            for (int i = 0; i < item.commentList.size(); i++) {
                CommentBean commentBean = item.commentList.get(i);
                if ("1".equals(commentBean.isPraise)) {
                    hasPraise = true;
                }

                if (!TextUtils.isEmpty(commentBean.commentContent)) {
                    hasComment = true;
                }
            }
        }

        if (hasComment || hasPraise) {
            holder.findView(R.id.digCommentBody).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.digCommentBody).setVisibility(View.GONE);
        }
        if (hasPraise) {
            holder.findView(R.id.ll_praise).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.ll_praise).setVisibility(View.GONE);
        }

        if (hasComment) {
            holder.findView(R.id.commentList).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.commentList).setVisibility(View.GONE);
        }

        if (hasComment && hasPraise) {
            holder.findView(R.id.lin_dig).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.lin_dig).setVisibility(View.GONE);
        }

        // The praise list is rebound even when hidden, because bindPraiseList also sets the praise
        // icon state for this row.
        bindPraiseList(holder, (PraiseListView) holder.findView(R.id.praiseListView), item, position);

        commentListView = (CommentListView) holder.findView(R.id.commentList);
        if (hasComment) {
            bindCommentList(holder, commentListView, item, position);
        } else {
            // The comment list is bound only when some comment has text, so buildCommentItems
            // never sees a null commentList from this path.
            commentListView.setVisibility(View.GONE);
        }
    }
}
