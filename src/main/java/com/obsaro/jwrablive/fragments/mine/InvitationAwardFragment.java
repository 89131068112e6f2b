/*
 * Shows a paged list of invitation awards for the signed-in customer. loadInvitations fetches page
 * one, replaces the list, attaches the adapter and picks the empty-state or list view. onLoadmore,
 * fired from the SpringView footer, calls loadMoreInvitations only while pageIndex is ahead of
 * loadedPage, and that method appends the next page. The fragment and its InvitationAdapter share
 * one ArrayList, so changing it and then calling notifyDataSetChanged updates the ListView.
 * Tapping a row opens that customer's home page.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.ShareBean;
import com.obsaro.jwrablive.bean.ShareTopBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;

/**
 * 直接邀请
 */
public class InvitationAwardFragment extends BaseFragment implements SpringView.OnFreshListener {

    @Bind(R.id.lv_near_by)
    ListView mPlvMySendInvitation;
    @Bind(R.id.springView_near_by)
    SpringView mSpvNearBy;
    @Bind(R.id.emptyLayout_my_send_invitation)
    EmptyLayout emptyLayout;
    private InvitationAdapter adapter;
    private ArrayList<ShareTopBean> shareTopList = null;
    /**
     * Next page to request, starting at 1; it only moves forward when a page comes back completely
     * full.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Highest page already requested; onLoadmore compares it with pageIndex so the same page is
     * not fetched twice.
     */
    private int loadedPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_person_invitation, container, false);
    }

    /**
     * Stores the given id under the "targetCustomerId" argument key.
     */
    public static InvitationAwardFragment newInstance(String customerId) {
        InvitationAwardFragment fragment = new InvitationAwardFragment();
        Bundle args = new Bundle();
        args.putString("targetCustomerId", customerId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The success callback of loadInvitations reads shareTopList and adapter, so both must exist
     * before that callback runs.
     */
    @Override
    protected void initData() {
        super.initData();

        loadInvitations();

        shareTopList = new ArrayList<>();
        adapter = new InvitationAdapter();

        mSpvNearBy.setListener(this);
        mSpvNearBy.setFooter(new DefaultFooter(getActivity()));

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty or error layout retries the first-page load and shows the loading
        // state in the meantime.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadInvitations();
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
        // The row position is used directly as an index into shareTopList, which is the same list
        // the adapter displays, so the two stay aligned.
        mPlvMySendInvitation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("customerId", shareTopList.get(position).customerId);
                ActivityNavigator.start(getActivity(), PersonalHomePagerActivity.class, bundle);
            }
        });
    }

    /**
     * Nothing is requested when FolkApplication.ub is null. The string arguments "1" and "0" are
     * passed through unchanged, and the page index and page size are sent as strings.
     */
    private void loadInvitations() {
        if (FolkApplication.ub != null) {
            BannerApi bannerApi = new BannerApi();
            String customerId = FolkApplication.ub.customerId;
            try {
                bannerApi.listPagedPictures(customerId, "1", "0", "" + pageIndex, "" + pageSize, getActivity(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (mSpvNearBy != null) mSpvNearBy.onFinishFreshAndLoad();
                        // A first-page result resets paging, so pageIndex and loadedPage both
                        // become 1 before the size check below.
                        pageIndex = 1;
                        loadedPage = pageIndex;
                        ShareBean bean = BeanParser.parseShare(response);
                        if (bean == null) {
                            if (emptyLayout != null) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setNotifyInfo(context.getString(R.string.em_notify_info_award));
                                emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                            }
                            return;
                        }
                        // This local variable hides the field of the same name, which is why the
                        // field is reached through InvitationAwardFragment.this.
                        ArrayList<ShareTopBean> shareTopList = bean.topInfo;
                        if (shareTopList != null) {
                            if (emptyLayout != null) emptyLayout.dismiss();
                            InvitationAwardFragment.this.shareTopList.clear();
                            InvitationAwardFragment.this.shareTopList.addAll(shareTopList);
                            adapter.setData(InvitationAwardFragment.this.shareTopList);
                            // The adapter is attached only after the first data has arrived,
                            // because getCount reads the list that setData assigns.
                            mPlvMySendInvitation.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // Worked example: with 10 rows and a pageSize of 10, pageIndex goes to
                            // 2 while loadedPage stays 1, which allows one load-more. If only 7
                            // rows come back, pageIndex stays 1 and load-more only shows a toast.
                            if (InvitationAwardFragment.this.shareTopList.size() == pageSize) {
                                pageIndex++;
                            }
                        } else {
                            if (emptyLayout != null) {
                                emptyLayout.setErrorType(EmptyLayout.NODATA);
                                emptyLayout.setNotifyInfo(context.getString(R.string.em_notify_info_award));
                                emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtil.showMessage(getActivity(), msg);
                        if (mSpvNearBy != null) mSpvNearBy.onFinishFreshAndLoad();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // The refresh and load indicators are finished on every exit path (success,
                // failure or a thrown exception), so the spinner never stays visible.
                if (mSpvNearBy != null) mSpvNearBy.onFinishFreshAndLoad();
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Uses the current pageIndex, which onLoadmore has already recorded in loadedPage. Unlike
     * loadInvitations, it has no null check on FolkApplication.ub.
     */
    private void loadMoreInvitations() {
        BannerApi bannerApi = new BannerApi();
        String customerId = FolkApplication.ub.customerId;
        try {
            bannerApi.listPagedPictures(customerId, "1", "0", "" + pageIndex, "" + pageSize, getActivity(), new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    if (mSpvNearBy != null) mSpvNearBy.onFinishFreshAndLoad();
                    ShareBean bean = BeanParser.parseShare(response);
                    // an unparseable response is treated like an empty page
                    ArrayList<ShareTopBean> shareTopList = bean == null ? null : bean.topInfo;
                    if (shareTopList != null) {
                        // A full page moves pageIndex forward so the next onLoadmore passes its
                        // check. A shorter page leaves pageIndex equal to loadedPage, which ends
                        // paging.
                        if (shareTopList.size() == pageSize) pageIndex++;
                        // New rows are appended, not replaced, and the position numbers shown in
                        // the adapter continue from the existing rows.
                        InvitationAwardFragment.this.shareTopList.addAll(shareTopList);
                        adapter.setData(InvitationAwardFragment.this.shareTopList);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(StringUtils2.getString(getActivity(), R.string.refresh_null), getActivity());
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    if (mSpvNearBy != null) mSpvNearBy.onFinishFreshAndLoad();
                    // Only failure code "10002" produces the no-more-data toast. Other failure
                    // codes just stop the indicator.
                    if (code.equals("10002")) {
                        ToastUtil.show(StringUtils2.getString(getActivity(), R.string.refresh_null), getActivity());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (mSpvNearBy != null) mSpvNearBy.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onLoadmore() {
        // Example: after a full first page, pageIndex is 2 and loadedPage is 1, so page 2 is
        // fetched and loadedPage becomes 2. If page 2 was also full, pageIndex becomes 3 and the
        // next pull fetches page 3.
        if (pageIndex > loadedPage) {
            loadedPage = pageIndex;
            loadMoreInvitations();
        } else {
            if (mSpvNearBy != null) mSpvNearBy.onFinishFreshAndLoad();
            ToastUtil.show(StringUtils2.getString(getActivity(), R.string.refresh_null), getActivity());
        }
    }

    /**
     * Holds the four views of one list row. It is stored as the row view's tag so the row can be
     * reused.
     */
    public static class ViewHolder2 {
        TextView indexText;
        TextView timeText;
        TextView nickNameText;
        ImageView headImage;
    }

    /**
     * Reads directly from the list reference passed to setData, so callers must call
     * notifyDataSetChanged after they change that list.
     */
    class InvitationAdapter extends BaseAdapter {
        private ArrayList<ShareTopBean> shareTopList;

        public void setData(ArrayList<ShareTopBean> data) {
            shareTopList = data;
        }

        @Override
        public int getCount() {
            // Throws if setData has not been called yet, because the list would still be null.
            return shareTopList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = null;
            // A new row is inflated only when the ListView has no recycled view to offer.
            // Otherwise the holder is taken from the recycled view's tag.
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = View.inflate(getActivity(), R.layout.item_direct_invitation, null);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }
            holder.headImage = (ImageView) convertView.findViewById(R.id.img_direct_head);

            holder.indexText = (TextView) convertView.findViewById(R.id.txt_recharge_yaoq);
            holder.timeText = (TextView) convertView.findViewById(R.id.txt_recharge_time);
            holder.nickNameText = (TextView) convertView.findViewById(R.id.txt_recharge_nick_name);

            // The displayed rank is one-based: position 0 is shown as "1".
            holder.indexText.setText((position + 1) + "");

            // The award amount is placed between two string resources and the result is parsed as
            // HTML, so any markup in those resources is rendered.
            holder.timeText.setText(Html.fromHtml(getString(R.string.text_invitation_award) + shareTopList.get(position).amt + getString(R.string.text_liaobi)));
            String headUrl = shareTopList.get(position).photo;
            String nickName = shareTopList.get(position).nickName;
            holder.nickNameText.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
            // A missing or empty photo URL loads a default head image, and both paths use the same
            // circular transform and placeholder.
            if (!TextUtils.isEmpty(headUrl)) {
                Glide.with(context)
                        .load(headUrl)
                        .transform(new GlideCircleTransform(context))
                        .placeholder(R.drawable.ic_male_forbid)
                        .into(holder.headImage);
            } else {
                Glide.with(context)
                        .load(R.drawable.ic_none_head)
                        .transform(new GlideCircleTransform(context))
                        .placeholder(R.drawable.ic_male_forbid)
                        .into(holder.headImage);
            }

            return convertView;
        }
    }
}
