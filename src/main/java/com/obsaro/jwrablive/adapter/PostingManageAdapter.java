/*
 * Adapter for person/posting rows that serves several list screens, chosen by setMode and
 * setViewMode. bindItem fills each row from a PostingBean: follow labels from relationType,
 * mode-specific controls, avatar, age, job, distance, time, fan count, the goddess button, the
 * certification icon, online status and a selection checkbox. Three click handlers start network
 * calls: delete runs deletePosting through ContentRepository, goddess runs
 * pushScreeningDataToTable, and follow runs toggleFollow through RelationRequest. Each successful
 * callback changes the matching entry in data and calls notifyDataSetChanged, so the next bind
 * shows the new state. setMode, setViewMode and setToken take effect only on rows bound after they
 * are called.
 */
package com.obsaro.jwrablive.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.adapter2.BaseListAdapter;
import com.obsaro.jwrablive.adapter2.ListViewHolder;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.api.network.ApiClient;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.UserBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.request.RelationRequest;
import com.obsaro.jwrablive.content.service.ContentRepository;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PostingManageAdapter extends BaseListAdapter<PostingBean> {

    /**
     * Screen types passed to setMode. In bindItem they decide whether the follow control, the
     * goddess button and the delete button show.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_FOLLOW = 1;
    public static final int TYPE_FANS = 2;
    public static final int TYPE_MINE = 3; //作品管理 页面状态

    /**
     * Values of PostingBean.relationType after parsing. An empty relationType is read as
     * RELATION_NONE.
     */
    private static final int RELATION_NONE = 0; //无关系
    private static final int RELATION_FOLLOWING = 1; //已关注
    private static final int RELATION_FOLLOWED_BY = 2;
    private static final int RELATION_BOTH = 3;
    private static final int RELATION_PENDING = 4; //已取关、相当于无关系

    /**
     * The dialog of the current delete. deletePosting replaces it on each call, and the delete
     * callbacks dismiss whichever one this field holds at that moment.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Used both to delete records in deletePosting and to set a goddess in the click handler in
     * bindItem.
     */
    private ContentRepository deleteApi = new ContentRepository();
    private TextView txt_near_by_status;
    /**
     * One of the TYPE_ constants. A value outside them matches no case in bindItem's switch, so
     * the follow and goddess controls keep the visibility the reused view last had.
     */
    private int mode = TYPE_DEFAULT;
    /**
     * 1 hides location and time. 10 keeps the online status text and shows createTime as a date.
     * Any other value clears the status text.
     */
    private int viewMode = 0;
    /**
     * Sent with every deleteVisitRecord call. It stays empty until setToken is called.
     */
    private String token = "";
    private int avatarSize;
    /**
     * Drawables reloaded and reassigned on every bind. The fields only hold the last row's icons.
     */
    private Drawable videoStatusIcon;
    private Drawable chatStatusIcon;
    /**
     * Copied from FolkApplication.ub when the adapter is created and not refreshed. toggleFollow
     * and the click handlers test FolkApplication.ub itself.
     */
    private UserBean currentUser  = FolkApplication.ub;
    /**
     * A single request object for all rows. toggleFollow installs a new listener on it for each
     * click.
     */
    private RelationRequest followApi = new RelationRequest();
    /**
     * Scratch fields that bindItem and toggleFollow both overwrite, so neither may rely on their
     * value after another row has been bound.
     */
    private String relationValue;

    //关于关注的功能
    private int relationState;

    private ImageView img_near_certify;

    private String job;
    /**
     * When true, every row shows its selection checkbox, checked from PostingBean.isSelected.
     */
    private boolean select;
    /**
     * Holder of the row bound most recently. The follow click listener reads this field when it is
     * clicked, not when it is created.
     */
    private ListViewHolder holder;


    public PostingManageAdapter(AbsListView mListView,
                                List<PostingBean> data,
                                int resourceId) {
        super(mListView, data, resourceId);
        // The 70 dp avatar size is converted to pixels once and used for every Glide request in
        // bindItem.
        avatarSize = ScreenUtil.dp2px(context, 70);
    }

    /**
     * Must be called before any delete, because deletePosting sends this value as-is.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Call before the list binds its rows, or call notifyDataSetChanged afterwards so visible rows
     * pick up the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void convert(ListViewHolder holder, PostingBean item, boolean isScrolling, int position) {
        super.convert(holder, item, isScrolling, position);
        bindItem(holder, item, position);
    }

    /**
     * Redraws all rows so that every visible checkbox appears or disappears at once.
     */
    public void setSelectable(boolean isChecked) {
        select = isChecked;
        notifyDataSetChanged();
    }

    /**
     * Each later step may override an earlier one's visibility. For example, TYPE_FANS hides
     * location, but a non-empty distance shows it again a few steps later, and viewMode 1 hides it
     * once more at the end. position is final so the click listeners can read it later.
     */
    private void bindItem(ListViewHolder holder, PostingBean item, final int position) {
        this.holder = holder;
        relationValue = item.relationType;
        final TextView txt_delete_access = (TextView) holder.findView(R.id.item_txt_delete_access);
        // An empty relationType becomes "0" so Integer.parseInt gets a number. A non-numeric value
        // would make parseInt throw.
        if (TextUtils.isEmpty(relationValue)) {
            relationValue = "0";
        }
        relationState = Integer.parseInt(relationValue);
        if (holder != null) {
            //关注\取消关注设置
            switch (relationState) {
                case RELATION_NONE:
                    holder.findView(R.id.detial_tv_unfollow).setVisibility(View.VISIBLE);
                    holder.findView(R.id.detial_tv_follow).setVisibility(View.GONE);
                    break;
                case RELATION_FOLLOWING:
                    holder.findView(R.id.detial_tv_unfollow).setVisibility(View.GONE);
                    holder.findView(R.id.detial_tv_follow).setVisibility(View.VISIBLE);
                    break;
                case RELATION_FOLLOWED_BY:
                    holder.findView(R.id.detial_tv_unfollow).setVisibility(View.GONE);
                    holder.findView(R.id.detial_tv_follow).setVisibility(View.VISIBLE);
                    break;
                case RELATION_BOTH:
                    holder.findView(R.id.detial_tv_unfollow).setVisibility(View.GONE);
                    holder.findView(R.id.detial_tv_follow).setVisibility(View.GONE);
                    break;
            }


            switch (mode) {
                case TYPE_FOLLOW:
                    holder.findView(R.id.detial_change_follow).setVisibility(View.VISIBLE);
                    holder.findView(R.id.txt_near_by_goddess).setVisibility(View.GONE);
                    break;
                case TYPE_FANS:
                    holder.findView(R.id.detial_change_follow).setVisibility(View.GONE);
                    holder.findView(R.id.txt_near_by_goddess).setVisibility(View.VISIBLE);
                    holder.findView(R.id.txt_near_by_location).setVisibility(View.GONE);
                    holder.findView(R.id.txt_near_by_divider).setVisibility(View.GONE);
                    break;
                case TYPE_DEFAULT:
                    holder.findView(R.id.detial_change_follow).setVisibility(View.GONE);
                    holder.findView(R.id.txt_near_by_goddess).setVisibility(View.GONE);
                    break;
                case TYPE_MINE:
                    holder.findView(R.id.detial_change_follow).setVisibility(View.GONE);
                    holder.findView(R.id.txt_near_by_goddess).setVisibility(View.GONE);
                    // The delete button shows only on the signed-in customer's own entries,
                    // matched by comparing FolkApplication.tokenCustomerId with item.customerId.
                    // tokenCustomerId must be non-null here.
                    if (FolkApplication.tokenCustomerId.equals(item.customerId)) {
                        txt_delete_access.setVisibility(View.VISIBLE);
                    } else {
                        txt_delete_access.setVisibility(View.GONE);
                    }
                    break;
            }

            // The listener reads data.get(position) when it is clicked, so it deletes whatever
            // entry sits at that index at that moment.
            txt_delete_access.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostingBean posting = data.get(position);
                    deletePosting(posting);
                }
            });

            ImageView img_near_by_head = (ImageView) holder.findView(R.id.img_near_by_head);
            // With a photo URL, Glide first shows a 10% size thumbnail, then the full image at
            // avatarSize. Without one, sex "1" gets the default male drawable and any other value
            // gets the female one.
            if (!TextUtils.isEmpty(item.photo)) {
                Glide.with(context).load(item.photo + HttpUrls.PHOTO_SUFFIX)
                        .thumbnail(0.1f)
                        .override(avatarSize, avatarSize)
                        .centerCrop().placeholder(R.drawable.ic_feed_load_failed).error(R.drawable.ic_feed_load_failed)
                        .dontAnimate().into(img_near_by_head);
            } else {
                if ("1".equals(item.sex)) {
                    Glide.with(context).load(R.drawable.ic_normal_male).asBitmap()
                            .override(avatarSize, avatarSize).centerCrop().placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed).dontAnimate()
                            .into(img_near_by_head);
                } else {
                    Glide.with(context).load(R.drawable.ic_normal_female).asBitmap()
                            .override(avatarSize, avatarSize).centerCrop().placeholder(R.drawable.ic_feed_load_failed)
                            .error(R.drawable.ic_feed_load_failed).dontAnimate()
                            .into(img_near_by_head);
                }
            }
            holder.setText3(R.id.txt_near_by_name, item.nickName);

            // An empty age hides the age view. Otherwise the age is shown with 岁 appended, so "25"
            // shows as "25岁".
            if (TextUtils.isEmpty(item.age)) {
                holder.findView(R.id.txt_near_by_age).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.txt_near_by_age).setVisibility(View.VISIBLE);
                holder.setText3(R.id.txt_near_by_age, item.age + "岁");
            }

            job = item.job;
            if (TextUtils.isEmpty(job)) {
                job = "";
            }
            ImageView txt_near_by_sex = (ImageView) holder.findView(R.id.txt_near_by_sex);
            // Only "0" gets the female sex icon. Any other value, null included, gets the male
            // icon.
            if ("0".equals(item.sex)) {
                txt_near_by_sex.setImageResource(R.drawable.ic_near_sex_female);
            } else {
                txt_near_by_sex.setImageResource(R.drawable.ic_near_sex_male);
            }
            holder.setText3(R.id.txt_near_by_autograph, job);
            // The location text is set only when a distance exists. It is shown as distance plus
            // "km", so "3.2" shows as "3.2km".
            if (StringUtils2.isEmpty(item.distance)) {
                holder.findView(R.id.txt_near_by_location).setVisibility(View.GONE);
                holder.findView(R.id.txt_near_by_divider).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.txt_near_by_location).setVisibility(View.VISIBLE);
                holder.findView(R.id.txt_near_by_divider).setVisibility(View.VISIBLE);
                holder.setText3(R.id.txt_near_by_location, item.distance + "km");
            }

            String postTime = item.postTime;
            //粉丝信息
            String fansCnt = item.fansCnt;
            // An empty fan count shows as "0". A non-empty postTime is read as milliseconds and
            // turned into list text. An empty one clears the time view, so a reused row shows no
            // stale time.
            holder.setText3(R.id.txt_home_fans, TextUtils.isEmpty(fansCnt) ? "0" : fansCnt);
            if (!TextUtils.isEmpty(postTime)) {
                holder.setText3(R.id.txt_near_by_time, StringUtils2.toListTimeText(DateUtil.fromMillis
                        (Long.parseLong(postTime))));
            } else {
                holder.setText3(R.id.txt_near_by_time, "");
            }

            //设置女神
            TextView btn = ((TextView) this.holder.findView(R.id.txt_near_by_goddess));
            // opCustomerId "0" gives an enabled button with the set-goddess text. Any other value,
            // null included, gives the disabled grey already-goddess state.
            if ("0".equals(item.opCustomerId)) {
                btn.setBackgroundResource(R.drawable.selector_login_btn);
                btn.setEnabled(true);
                this.holder.setText3(R.id.txt_near_by_goddess, context.getString(R.string.txt_set_goddess));
                btn.setTextColor(Color.WHITE);
            } else {
                btn.setBackgroundResource(R.drawable.shape_have_goddess_bg);
                btn.setEnabled(false);
                btn.setTextColor(Color.parseColor("#aaaaaa"));
                this.holder.setText3(R.id.txt_near_by_goddess, context.getString(R.string.txt_already_goddess));
            }

            // With FolkApplication.ub null, only a login prompt toast shows. Otherwise the follow
            // request starts for this row's position.
            this.holder.findView(R.id.detial_change_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FolkApplication.ub == null) {
                        ToastUtil.showToast(context, context.getString
                                (R.string.login_pre));
                    } else {
                        toggleFollow(position, PostingManageAdapter.this.holder);
                    }

                }
            });

            // With FolkApplication.ub null, this opens LoginActivity. Otherwise it sends type "1",
            // the signed-in customerId and this row's customerId as onCustomerIds[]. On success
            // the entry's opCustomerId becomes "1" and the refresh redraws the button as disabled.
            this.holder.findView(R.id.txt_near_by_goddess).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FolkApplication.ub == null) {
                        ActivityNavigator.startActivity(context, LoginActivity.class, null);
                    } else {
                        Map<String, String> params = new HashMap<>();
                        String customerId = data.get(position).customerId;
                        params.put("type", "1");
                        params.put("customerId", FolkApplication.tokenCustomerId);
                        params.put("onCustomerIds[]", customerId);

                        deleteApi.pushScreeningDataToTable(params, this, new ResultCallback<List<PostingBean>>() {
                            @Override
                            public void onSuccess(List<PostingBean> data) {
                                PostingManageAdapter.this.data.get(position).opCustomerId = "1"; //已设置为女神
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                ToastUtil.showToast(context,context.getString(R.string.toast_net_error_txt));
                            }
                        });
                    }

                }
            });
            // On the signed-in customer's own entry, the follow control is hidden whatever the
            // mode.
            if (FolkApplication.tokenCustomerId.equals(item.customerId)) {
                this.holder.findView(R.id.detial_change_follow).setVisibility(View.GONE);
            }
            //认证
            img_near_certify = (ImageView) holder.findView(R.id.img_near_certify);
            // The certification icon is hidden for sex "1". For sex "0" the image depends on
            // isCertified being "1". An empty isCertified hides the icon for every sex.
            if ("1".equals(item.sex)) {
                img_near_certify.setVisibility(View.GONE);
            } else {
                img_near_certify.setVisibility(View.VISIBLE);
            }

            // viewMode 1 runs after the distance and time steps above, so it hides location and
            // clears time even when data exists.
            if (viewMode == 1) {
                holder.findView(R.id.txt_near_by_location).setVisibility(View.GONE);
                holder.findView(R.id.txt_near_by_divider).setVisibility(View.GONE);
                holder.setText3(R.id.txt_near_by_time, "");
            }
            if ("0".equals(item.sex) && "1".equals(item.isCertified)) {
                img_near_certify.setImageResource(R.drawable.ic_feed_jb_self);
            } else if ("0".equals(item.sex)) {
                img_near_certify.setImageResource(R.drawable.ic_feed_jb_no_self);
            }
            if (TextUtils.isEmpty(item.isCertified)) {
                img_near_certify.setVisibility(View.GONE);
            }

            //设置在线状态
            txt_near_by_status = (TextView) holder.findView(R.id.txt_near_by_status);
            // Only sex "0" with online "2" gets the video icon and online text. Otherwise a female
            // row gets the chat icon and offline text, and a male row gets the chat icon with its
            // text left as the reused view had it. setBounds is required because
            // setCompoundDrawables draws each drawable at its existing bounds.
            if (!TextUtils.isEmpty(item.sex) && "0".equals(item.sex)) {
                if (!TextUtils.isEmpty(item.online) && "2".equals(item.online)) {
                    videoStatusIcon = context.getResources().getDrawable(R.drawable.ic_hot_video_icon);
                    videoStatusIcon.setBounds(0, 0, videoStatusIcon.getMinimumWidth(), videoStatusIcon.getMinimumHeight());
                    txt_near_by_status.setCompoundDrawables(videoStatusIcon, null, null, null);
                    txt_near_by_status.setText(R.string.txt_online);
                } else {
                    chatStatusIcon = context.getResources().getDrawable(R.drawable.ic_hot_chat_icon);
                    chatStatusIcon.setBounds(0, 0, chatStatusIcon.getMinimumWidth(), chatStatusIcon.getMinimumHeight());
                    txt_near_by_status.setCompoundDrawables(chatStatusIcon, null, null, null);
                    txt_near_by_status.setText(R.string.txt_off_line);
                }
            } else {
                chatStatusIcon = context.getResources().getDrawable(R.drawable.ic_hot_chat_icon);
                chatStatusIcon.setBounds(0, 0, chatStatusIcon.getMinimumWidth(), chatStatusIcon.getMinimumHeight());
                txt_near_by_status.setCompoundDrawables(chatStatusIcon, null, null, null);
            }

            // Outside viewMode 10 the status text is cleared, so the online or offline text above
            // stays only in mode 10. In mode 10 the time view shows createTime as yyyy-MM-dd in
            // the default time zone, replacing the postTime text. For example, "86400000" shows as
            // 1970-01-02 in UTC.
            if (viewMode != 10) {
                txt_near_by_status.setText("");
            } else {
                String createTime = item.createTime;
                if (!TextUtils.isEmpty(createTime)) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String createText = "";
                    try {
                        createText = sdf.format(new Date(Long.parseLong(createTime)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    holder.setText3(R.id.txt_near_by_time, createText);
                }
            }

            // Visibility follows the adapter-wide select flag; the checked state follows each
            // entry's own isSelected.
            CheckBox ckb_select = (CheckBox) holder.findView(R.id.item_ckb_select);
            ckb_select.setVisibility(select ? View.VISIBLE : View.GONE);
            ckb_select.setChecked(item.isSelected);
         }
    }

    /**
     * Shows a non-cancelable loading dialog, then sends a key made of customerId, "$" and the
     * createTime date. For example, customer 12 and createTime 86400000 give "12$1970-01-02" in
     * UTC. If createTime is null or non-numeric, parseLong throws NumberFormatException, the
     * builder stays empty and an empty key is sent.
     */
    private void deletePosting(final PostingBean posting) {
        loadingDialog = LoadingDialogFragment.newInstance("正在删除中...");
        // The dialog is shown only if not already added. The context must be an Activity for the
        // cast to work.
        if (loadingDialog != null && !loadingDialog.isAdded()) {
            loadingDialog.show(((Activity) context).getFragmentManager(), "");
        }
        loadingDialog.setCancelable(false);
        StringBuilder builder = new StringBuilder();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String createTime = posting.createTime;
        try {
            String dataStr = sdf.format(new Date(Long.parseLong(createTime)));
            builder.append(posting.customerId).append("$").append(dataStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        LogUtil.d("要删除的项为：" + builder.toString());
        // On success the posting is removed from data by object, the list redraws, and AppConfig
        // records that a deletion happened and which photo it had. On failure the dialog closes
        // and the server's message is shown.
        deleteApi.deleteVisitRecord(token, builder.toString(), this, new ResultCallback<BaseUrlBean<String>>() {
            @Override
            public void onSuccess(BaseUrlBean<String> data) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                PostingManageAdapter.this.data.remove(posting);
                notifyDataSetChanged();
                AppConfig.postingDeleted = true;
                AppConfig.deletedPhoto = posting.photo;
            }

            @Override
            public void onFailure(String code, String message) {
                if (loadingDialog != null && loadingDialog.isAdded()) {
                    loadingDialog.dismiss();
                }
                ToastUtil.showToast(context, message);
            }
        });

    }


    //关注和取消关注功能
    private void toggleFollow(final int position, final ListViewHolder viewHolder) {
        relationValue = data.get(position).relationType;
        if (TextUtils.isEmpty(relationValue)) {
            relationValue = "0";
        }
        relationState = Integer.parseInt(relationValue);
        // Copied to a final local because relationState is a shared field that bindItem overwrites
        // while the request is in flight. The callback restores the clicked row's value from this
        // copy.
        final int stateAtClick = relationState;
        if (FolkApplication.ub == null) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        try {
            //如果已经关注过了，返回不执行任何操作
            if (relationState == RELATION_FOLLOWED_BY || relationState == RELATION_FOLLOWING) {
                return;
            } else if (relationState == RELATION_NONE||relationState == RELATION_PENDING) { //如果无关系，则进行关注
                followApi.followCustomer(FolkApplication.tokenCustomerId, "" + data.get(position).customerId, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With code 0, the mapping is 0→1, 4→1, 1→4 and 2→0. Any other code shows an error toast
        // and keeps stateAtClick. Either way the value is written back to relationType and the
        // list redraws. For example, relationType "0" becomes "1", and the next bind shows the
        // follow label instead of the unfollow one.
        followApi.setListener(new ApiClient.ResponseListener<BaseUrlBean>() {
            @Override
            public void onSuccess(BaseUrlBean data) {
                relationState = stateAtClick;
                if (data.code == 0) {
                    if (relationState == RELATION_FOLLOWED_BY) {
                        relationState = RELATION_NONE;
                    } else if (relationState == RELATION_FOLLOWING) { //已关注，取消关注
                        relationState = RELATION_PENDING;
                    } else if (relationState == RELATION_NONE) { //无关系，为对方关注
                        relationState = RELATION_FOLLOWING;
                    }else if (relationState == RELATION_PENDING) { //已取关 ，再次关注
                        relationState = RELATION_FOLLOWING;
                    }
                }else {
                    ToastUtil.show(StringUtils2.getString(context, R.string.toast_net_error_txt), context);
                }

                // The write happens on both branches. After a failed code it only rewrites the
                // state held at click time.
                PostingManageAdapter.this.data.get(position).relationType = ""+relationState;
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                ToastUtil.show(StringUtils2.getString(context, R.string.toast_net_error_txt), context);
            }
        });
    }
}
