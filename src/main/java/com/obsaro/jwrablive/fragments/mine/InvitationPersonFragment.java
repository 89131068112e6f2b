/*
 * Shows a paged list of the people or shops the signed-in user has shared to, fetched through
 * BannerApi for a share type passed in by newInstance. loadInvitations fetches the first page and
 * replaces the rows, while loadMoreInvitations appends the next pages; the refresh container calls
 * both through the fragment as its listener. pageIndex and loadedPageIndex together decide whether
 * another page may be asked for: a full page advances pageIndex, and load-more only fires while
 * pageIndex is ahead of loadedPageIndex. An empty-state layout covers the no-data and error cases
 * and retries when clicked, and tapping a row opens either a personal home page or a shop detail
 * screen.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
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
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.SharePersonBean;
import com.obsaro.jwrablive.bean.ShareTopPersonBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.net.invite.BannerApi;
import com.obsaro.jwrablive.util.DateUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.roundconner.GlideCircleTransform;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;

public class InvitationPersonFragment extends BaseFragment implements
        SpringView.OnFreshListener {

    /**
     * Share type read from the "type" argument. It is sent with every request, and when it equals
     * "5" it chooses the shop wording for the no-data message.
     */
    private String shareType;

    @Bind(R.id.lv_near_by)
    ListView mPlvMySendInvitation;

    @Bind(R.id.springView_near_by)
    SpringView mSpvNearBy;

    @Bind(R.id.emptyLayout_my_send_invitation)
    EmptyLayout emptyLayout;

    private InvitationAdapter listAdapter;
    /**
     * Backing rows for the list: a first-page load clears and refills it, load-more appends to it,
     * and the row click handler reads it by position.
     */
    private ArrayList<ShareTopPersonBean> shareList = null;
    private String selectedCustomerId; // 选中项目的ID

    /**
     * Page number sent with the next request. It starts at 1, goes back to 1 on refresh, and grows
     * by one only after a page comes back with exactly pageSize rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Highest page already handed to load-more. onLoadmore only proceeds while pageIndex is
     * greater than it, so a page is not asked for again until a refresh resets both counters.
     */
    private int loadedPageIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the returned view is not yet added to the
        // container.
        View view = inflater.inflate(R.layout.fragment_person_invitation, container, false);
        return view;
    }

    //参数
    public static InvitationPersonFragment newInstance(String ivitationType) {
        // The share type travels in the arguments bundle under "type", which initData reads back.
        InvitationPersonFragment ivitationFragment = new InvitationPersonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", ivitationType);
        ivitationFragment.setArguments(bundle);
        return ivitationFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on the arguments bundle that newInstance sets; without it, getArguments() returns
        // null.
        shareType = getArguments().getString("type");
        shareList = new ArrayList<>();
        // The adapter starts without rows. It gets its rows and is attached to the list only when
        // a first-page load succeeds, and getCount needs persons to be set first.
        listAdapter = new InvitationAdapter();

        // The fragment itself receives the pull-down refresh and pull-up load-more events, which
        // arrive in onRefresh and onLoadmore.
        mSpvNearBy.setListener(this);
        mSpvNearBy.setHeader(new DefaultHeader(getActivity()));
        mSpvNearBy.setFooter(new DefaultFooter(getActivity()));
    }

    @Override
    protected void loadData() {
        super.loadData();
        this.loadInvitations();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Tapping the empty-state layout retries the first-page load and switches the layout to
        // its loading look while the request runs.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvitationPersonFragment.this.loadInvitations();
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });

        mPlvMySendInvitation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes shareList directly, which lines up with the adapter because
                // both hold the same list object.
                selectedCustomerId = shareList.get(position).shareToCustomerId;
                // A row with an empty id does nothing when tapped.
                if (!TextUtils.isEmpty(selectedCustomerId)) {
                    // ErrorMessages.isShopId splits the ids: ordinary ids open the personal home
                    // page under the key "customerId", and shop ids open the shop detail screen
                    // under the key "ShopId".
                    if (!ErrorMessages.isShopId(selectedCustomerId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("customerId", selectedCustomerId);
                        ActivityNavigator.startActivityWithBundle(getActivity(), PersonalHomePagerActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("ShopId", selectedCustomerId);
                        ActivityNavigator.startActivityWithBundle(getActivity(), RecreationDetailActivity.class, bundle);
                    }
                }
            }
        });
    }

    /***
     * 加载我的各个邀请
     */
    private void loadInvitations() {
        // Without a signed-in user, nothing is requested and the views keep their current state.
        if (FolkApplication.ub != null) {
            BannerApi bannerApi = new BannerApi();
            String customerId = FolkApplication.ub.customerId;
            try {
                // The arguments are the customer id, the share type, a fixed "0", then the page
                // number and page size as strings, for example "1" and "10" on a refresh.
                bannerApi.getSharePersons(customerId, shareType, "0",
                        pageIndex + "", pageSize + "", getActivity(), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                // The view fields are nulled on unbind, so each callback checks
                                // them before use. The refresh container is told to stop its
                                // header and footer animation on every outcome.
                                if (null != mSpvNearBy) {
                                    mSpvNearBy.onFinishFreshAndLoad();
                                }

                                // A successful first-page load always restarts paging: pageIndex
                                // goes back to 1 and loadedPageIndex follows it, whatever page was
                                // current before.
                                pageIndex = 1;
                                loadedPageIndex = pageIndex;

                                SharePersonBean sharePersonBean = BeanParser.parseSharePerson(response);
                                // An unparsable response and one without topInfo both show the
                                // no-data state. Share type "5" gets the shop message, and any
                                // other type gets the general one.
                                if (sharePersonBean == null) {
                                    if (null != emptyLayout) {
                                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                                        if (shareType.equals("5")) {
                                            emptyLayout.setNotifyInfo(getString(R.string.em_notify_shop));
                                        } else {
                                            emptyLayout.setNotifyInfo(getString(R.string.em_notify_info));
                                        }

                                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                                    }
                                } else {
                                    ArrayList<ShareTopPersonBean> personList = sharePersonBean.topInfo;
                                    if (personList == null) {
                                        if (null != emptyLayout) {
                                            emptyLayout.setErrorType(EmptyLayout.NODATA);
                                            if (shareType.equals("5")) {
                                                emptyLayout.setNotifyInfo(getString(R.string.em_notify_shop));
                                            } else {
                                                emptyLayout.setNotifyInfo(getString(R.string.em_notify_info));
                                            }
                                            emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                                        }
                                    } else {
                                        // A non-null but empty list still dismisses the empty
                                        // layout and clears the rows.
                                        if (null != emptyLayout)
                                            emptyLayout.dismiss();
                                        int size = personList.size();
                                        // Clearing and refilling the same list object keeps the
                                        // adapter and the click handler pointing at one shared
                                        // list.
                                        shareList.clear();
                                        shareList.addAll(personList);
                                        listAdapter.setPersons(shareList);
                                        mPlvMySendInvitation.setAdapter(listAdapter);
                                        listAdapter.notifyDataSetChanged();

                                        // Only a full page suggests there is more data. With
                                        // pageSize 10, ten rows move pageIndex to 2 so the next
                                        // pull-up loads page 2; nine rows leave it at 1, and
                                        // load-more then just shows the no-more-data toast.
                                        if (size == pageSize) {
                                            pageIndex++;
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorNo, String strMsg) {
                                // A failed request toasts the server message and turns the empty
                                // layout into its network error state, from which a tap retries.
                                ToastUtil.showToast(getActivity(), strMsg);

                                if (null != mSpvNearBy) {
                                    mSpvNearBy.onFinishFreshAndLoad();
                                }
                                if (null != emptyLayout)
                                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            }
                        });
            } catch (Exception e) {
                // An exception thrown while issuing the request is handled like a failed response,
                // except that no toast is shown.
                e.printStackTrace();
                if (null != mSpvNearBy) {
                    mSpvNearBy.onFinishFreshAndLoad();
                }

                if (null != emptyLayout)
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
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

    /***
     * 加载更多推荐的各个人
     */
    private void loadMoreInvitations() {
        // Appends the page at pageIndex to the rows. onLoadmore has already raised loadedPageIndex
        // to this page before calling.
        BannerApi bannerApi = new BannerApi();
        String customerId = FolkApplication.ub.customerId;
        try {
            bannerApi.getSharePersons(customerId, shareType, "0",
                    pageIndex + "", pageSize + "", getActivity(), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            if (null != mSpvNearBy) {
                                mSpvNearBy.onFinishFreshAndLoad();
                            }

                            SharePersonBean sharePersonBean = BeanParser.parseSharePerson(response);
                            // A null parse result is treated the same as a missing list.
                            ArrayList<ShareTopPersonBean> personList = sharePersonBean == null ? null : sharePersonBean.topInfo;
                            if (personList == null) {
                                // No list means no more data: a toast is shown and the rows stay
                                // as they were.
                                ToastUtil.showToast((StringUtils2.getStringRes(getActivity(), R.string.refresh_null)), getActivity());
                            } else {
                                int size = personList.size();
                                // A full page moves pageIndex on so the next pull-up is allowed. A
                                // short page leaves pageIndex equal to loadedPageIndex, which ends
                                // load-more.
                                if (size == pageSize) {
                                    pageIndex++;
                                }
                                shareList.addAll(personList);
                                // setPersons receives the same shareList the adapter already
                                // holds, and the notify redraws the list with the appended rows.
                                listAdapter.setPersons(shareList);
                                listAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(String errorNo, String strMsg) {
                            if (null != mSpvNearBy) {
                                mSpvNearBy.onFinishFreshAndLoad();
                            }

                            // Only error code "10002" is reported to the user, with the same
                            // no-more-data message; any other failure just stops the footer
                            // animation.
                            if (errorNo.equals("10002")) {
                                ToastUtil.showToast((StringUtils2.getStringRes(getActivity(), R.string.refresh_null)), getActivity());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            if (null != mSpvNearBy) {
                mSpvNearBy.onFinishFreshAndLoad();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page.
        pageIndex = 1;
        loadInvitations();
    }

    @Override
    public void onLoadmore() {
        // Example: after a refresh returns a full page, pageIndex is 2 and loadedPageIndex is 1.
        // This call then raises loadedPageIndex to 2 and fetches page 2. If that page is short,
        // both stay at 2 and the next pull-up falls to the else branch.
        if (pageIndex > loadedPageIndex) { // 如果目前的页号大于已经加载的页号，才加载更多
            loadedPageIndex = pageIndex;
            loadMoreInvitations();
        } else {
            if (null != mSpvNearBy)
                mSpvNearBy.onFinishFreshAndLoad();//停止加载更多
            ToastUtil.showToast((StringUtils2.getStringRes(getActivity(), R.string.refresh_null)), getActivity());
        }
    }

    /**
     * Binds each ShareTopPersonBean to a row with avatar, nickname and registration date. It keeps
     * the very list passed to setPersons, so changes to shareList appear after
     * notifyDataSetChanged.
     */
    class InvitationAdapter extends BaseAdapter {
        private ArrayList<ShareTopPersonBean> persons;

        public void setPersons(ArrayList<ShareTopPersonBean> persons) {
            this.persons = persons;
        }

        @Override
        public int getCount() {
            // setPersons must be called before the list asks for a count.
            return persons.size();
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
            ViewHolder2 holder;

            // A new row gets an empty holder stored in its tag, and a recycled row reuses its
            // holder. The three views are still looked up again on every call.
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = View.inflate(getActivity(),R.layout.item_invitation_award, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_direct_head);//头像
            holder.nicknameView = (TextView) convertView.findViewById(R.id.txt_recharge_yaoq);//昵称
            holder.dateView = (TextView) convertView.findViewById(R.id.txt_recharge_time);//注册时间

            String registDate = persons.get(position).shareToDate;
            String headUrl = persons.get(position).shareToPhoto;
            String nickname = persons.get(position).shareToNickName;

            // A missing nickname is shown as blank text.
            if (TextUtils.isEmpty(nickname))
                nickname = "";

            holder.nicknameView.setText(nickname);

            if (!TextUtils.isEmpty(registDate)) {
                // The date field is a numeric string, parsed with Long.valueOf before DateUtil
                // formats it.
                holder.dateView.setText("注册时间:" + DateUtil.formatDate(Long.valueOf(registDate)));
            }

            // A row with a photo URL loads it cropped to a circle. A row without one shows the
            // default head image, also circled. Both use the same placeholder while loading.
            if (!TextUtils.isEmpty(headUrl)) {
                Glide.with(context).load(headUrl).transform(new GlideCircleTransform(context))//圆形头像
                        .placeholder(R.drawable.ic_male_forbid).into(holder.avatarView);
            } else {
                Glide.with(context).load(R.drawable.ic_none_head).transform(new GlideCircleTransform(context))//圆形头像
                        .placeholder(R.drawable.ic_male_forbid).into(holder.avatarView);
            }

            return convertView;
        }
    }

    /**
     * Holds the three views of one row, so a recycled row's views can be reached through its tag.
     */
    public static class ViewHolder2 {
        ImageView avatarView;
        TextView nicknameView;
        TextView dateView;
    }

}
