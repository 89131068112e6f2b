/*
 * Shows one relation list, chosen by the relationType argument, as a letter-indexed ListView with
 * pull-to-refresh and paged loading. initData builds the adapter, headers, footer, listeners and
 * friendRequester, so it must run before loadData or any refresh. refresh, the SpringView
 * callbacks and the error-view retry all lead to requestFriends. requestFriends fetches one page,
 * merges it into friendList, assigns sort letters, sorts the list and hands it to the adapter. The
 * fields isLoading, hasMore, pageIndex and requestSeq are shared between these calls and the
 * asynchronous callbacks. Once the last page has arrived, the count is reported to the parent
 * ContactListFragment.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.FriendBaseAdapter;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.home.SelectFeedConditionActivity;
import com.obsaro.jwrablive.activities.recreation.RecreationDetailActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.request.FriendListApi;
import com.obsaro.jwrablive.bean.FriendBean;
import com.obsaro.jwrablive.bean.RelationType;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.ErrorMessages;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.util.sortname.LetterComparator;
import com.obsaro.jwrablive.util.sortname.PinyinHelper;
import com.obsaro.jwrablive.widgets.LoadingStateView;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactRelationFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SpringView.OnFreshListener {

    @Bind(R.id.plv_call_log)
    ListView mPlvListView;
    @Bind(R.id.springView_call_log)
    SpringView mSpringView;
    @Bind(R.id.contact_right_dialog)
    TextView mTvdaiLog;
    @Bind(R.id.contact_right_sidrbar)
    SideBar mSideBar;
    @Bind(R.id.net_load_view)
    LoadingStateView mNetLoadView;

    /**
     * Sent to the server as a string, and also the threshold for deciding whether more pages
     * exist: a reply of at least 49 items counts as a full page.
     */
    private static int pageSize = 50;

    private ContactListFragment parentListFragment;
    private List<FriendBean> friendList = new ArrayList<>();
    private FriendBaseAdapter adapter;
    private FriendListApi friendRequester;

    private View fitGirlHeaderView;
    private View footerView;
    private TextView footerTextView;

    /**
     * Read from the arguments in initData. It selects which list is requested, whether the second
     * header is built, and which AppConfig count gates the error view.
     */
    int relationType;
    /**
     * One-based page number. refresh resets it to 1, loadMore advances it, and a failed later page
     * steps it back.
     */
    private int pageIndex = 1;
    private boolean isLoading;
    private boolean hasMore;
    /**
     * Incremented for each request. Every callback compares its captured id with this value, so
     * only the newest request's reply is applied.
     */
    private int requestSeq;

    /**
     * The relation type travels in the arguments bundle, so it survives fragment re-creation;
     * initData reads it back with a default of 0.
     */
    public static ContactRelationFragment newInstance(int relationType) {
        ContactRelationFragment fragment = new ContactRelationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("relationType", relationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHeaderViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateHeaderViews();
    }

    /**
     * Keeps the second header only for the focus list and only while the current user's sex is not
     * "0". A header count of 1 means only the placeholder is attached, and 2 means the extra
     * header is attached too. Because of these checks, repeated calls from onResume and
     * onHiddenChanged never add the header twice or remove it twice.
     */
    private void updateHeaderViews() {
        if (null == FolkApplication.ub) {
            return;
        }
        if (relationType == RelationType.FOCUSLIST) {
            int headerViewsCount = mPlvListView.getHeaderViewsCount();
            if ("0".equals(FolkApplication.ub.sex)) {
                if (headerViewsCount == 2) {
                    mPlvListView.removeHeaderView(fitGirlHeaderView);
                }
            } else {
                if (headerViewsCount == 1) {
                    mPlvListView.addHeaderView(fitGirlHeaderView);
                }
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact_follow2, null);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        relationType = args.getInt("relationType", 0);
        parentListFragment = (ContactListFragment) getParentFragment();
        mSpringView.setFooter(new DefaultFooter(context));
        mSpringView.setListener(this);

        adapter = new FriendBaseAdapter(context, friendList, relationType, FolkApplication.tokenCustomerId);
        mPlvListView.setOnItemClickListener(this);
        // load more view
        footerView = View.inflate(context, R.layout.item_foot, null);
        footerTextView = (TextView) footerView.findViewById(R.id.lv_tv_footview);
        mPlvListView.addFooterView(footerView);

        // 做一个占位,使得adapter第0项为HeadView
        View headerView = View.inflate(context, R.layout.item_servicer_head, null);
        // The placeholder header and the optional second header, like the footer, are all added
        // before setAdapter, which older Android versions require.
        mPlvListView.addHeaderView(headerView);
        // 关注
        if (relationType == RelationType.FOCUSLIST) {
            fitGirlHeaderView = View.inflate(context, R.layout.item_fit_girl_head, null);
            mPlvListView.addHeaderView(fitGirlHeaderView);
        }
        mPlvListView.setAdapter(adapter);
        mSideBar.setTextView(mTvdaiLog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A value of -1 means no row for that letter, so the list does not move. Otherwise
                // the +1 shifts past the placeholder header at list position 0.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mPlvListView.setSelection(position + 1);
                }
            }
        });
        friendRequester = new FriendListApi();
        // The retry and removal listeners are only wired when FolkApplication.ub is set. Each
        // removal lowers the parent's count for this relation by one.
        if (null != FolkApplication.ub) {
            mNetLoadView.setOnErrorListener(new LoadingStateView.OnErrorListener() {
                @Override
                public void errorClick() {
                    refresh();
                }
            });

            adapter.setOnRemovedListener(new FriendBaseAdapter.OnRemovedListener() {
                @Override
                public void onRemoved() {
                    parentListFragment.updateRelationCount(-1, relationType);
                }
            });
        }
    }

    @Override
    protected void loadData() {
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadmore() {
        loadMore();
    }

    /**
     * Clears isLoading so a request still in flight does not block the new page-1 request; the
     * reply to the older request is later dropped by the requestSeq check.
     */
    public void refresh() {
        pageIndex = 1;
        hasMore = true;
        isLoading = false;
        requestFriends();
    }

    /**
     * Ignored while a request is running. When no more pages exist, it only stops the SpringView
     * animation and shows a toast; otherwise it advances pageIndex before requesting.
     */
    private void loadMore() {
        if (isLoading) {
            return;
        }
        if (hasMore) {
            pageIndex++;
            requestFriends();
        } else {
            if (null != mSpringView)
                mSpringView.onFinishFreshAndLoad();
            ToastUtil.showToast(getActivity(), getString(R.string.not_more_data));
        }
    }

    public void requestFriends() {
        // isLoading drops any call made while a request is in flight. A refresh clears it first,
        // and replies to requests that were superseded are ignored.
        if (null == FolkApplication.ub || isLoading) {
            return;
        }
        isLoading = true;
        // Example: page 2 is pending as request 2, and the user pulls to refresh. refresh issues
        // request 3, so when request 2's reply arrives it sees 2 != 3 and returns untouched.
        final int requestId = ++requestSeq;
        try {
            friendRequester.getFriendList(FolkApplication.tokenCustomerId, relationType, pageIndex,
                    pageSize + "", this, new ResultCallback<List<FriendBean>>() {
                                @Override
                                public void onSuccess(List<FriendBean> data) {
                                    if (requestId != requestSeq) {
                                        return;
                                    }
                                    isLoading = false;
                                    if (null != mNetLoadView) {
                                        // A null reply is treated as an empty page, so the paging
                                        // and footer logic below still run.
                                        if (data == null) {
                                            data = new ArrayList<FriendBean>();
                                        }
                                        if (null != mSpringView)
                                            mSpringView.onFinishFreshAndLoad();
                                        // Page 1 replaces the whole list and hides the loading
                                        // view; later pages append to it.
                                        if (pageIndex == 1) {
                                            friendList.clear();
                                            mNetLoadView.dismiss();
                                        }
                                        // For a full page, any item already in friendList is
                                        // dropped and marks the end of the data. Example: 50 items
                                        // arrive and 2 are already present, so 48 are appended and
                                        // hasMore becomes false. Fewer than 49 items also ends
                                        // paging.
                                        if (data.size() >= pageSize - 1) {
                                            hasMore = true;
                                            for (int i = 0; i < data.size(); i++) {
                                                if (friendList.contains(data.get(i))) {
                                                    hasMore = false;
                                                    data.remove(i);
                                                    i--;
                                                }
                                            }
                                        } else {
                                            hasMore = false;
                                        }
                                        friendList.addAll(data);

                                        // With no friends, the footer fills the list height minus
                                        // 48dp to act as an empty-state area with larger text. For
                                        // example, a 1200px list at density 3 gives 1200 - 144 =
                                        // 1056px. With data, the footer shrinks back to 48dp.
                                        if (friendList.size() == 0) {
                                            // 设置无数据时的高度
                                            int scrollViewHeight = mPlvListView.getHeight();
                                            ViewGroup.LayoutParams params = footerView.getLayoutParams();
                                            if (params != null) {
                                                params.height = scrollViewHeight - ScreenUtil.dpToPx(context, 48f);
                                                footerView.setLayoutParams(params);
                                            }
                                            footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                                        } else {
                                            ViewGroup.LayoutParams params = footerView.getLayoutParams();
                                            if (params != null) {
                                                params.height = ScreenUtil.dpToPx(context, 48f);
                                                footerView.setLayoutParams(params);
                                            }
                                            footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                        }
                                        // The sort is done in place on friendList itself before it
                                        // is passed to the adapter.
                                        assignSortLetters(friendList);
                                        adapter.setFriends(friendList);
                                        if (!hasMore) {
                                            // Only once the last page is in does the parent
                                            // receive a count, which is the loaded size plus one.
                                            parentListFragment.updateRelationCount(friendList.size() + 1,
                                                    relationType);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errorCode, String msg) {
                                    if (requestId != requestSeq) {
                                        return;
                                    }
                                    isLoading = false;
                                    if (null != mSpringView) {
                                        mSpringView.onFinishFreshAndLoad();
                                        // For an empty first page, the error view is shown only if
                                        // the AppConfig count for this relation is above 1.
                                        // Relation types other than these three show nothing.
                                        if (pageIndex == 1 && friendList.size() == 0) {
                                            if (relationType == RelationType.FRIENDSLIST) {
                                                if (AppConfig.friendsCount > 1) {
                                                    mNetLoadView.setNetError(msg);
                                                }
                                            } else if (relationType == RelationType.FOCUSLIST) {
                                                if (AppConfig.focusCount > 1) {
                                                    mNetLoadView.setNetError(msg);
                                                }
                                            } else if (relationType == RelationType.FANSLIST) {
                                                if (AppConfig.fansCount > 1) {
                                                    mNetLoadView.setNetError(msg);
                                                }
                                            }
                                        } else {
                                            if (pageIndex > 1) {
                                                // A later page failed, so pageIndex is stepped back
                                                // and the next loadMore asks for the same page
                                                // again.
                                                pageIndex--;
                                            }
                                            mNetLoadView.dismiss();
                                        }
                                    }
                                }
                            }

            );
        } catch (Exception e) {
            // An exception thrown while issuing the request gets the same rollback as a failed
            // reply. Clearing isLoading here keeps later requests from being blocked.
            isLoading = false;
            if (pageIndex > 1) {
                pageIndex--;
            }
            if (null != mSpringView)
                mSpringView.onFinishFreshAndLoad();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.log(position + "=======position=====id=" + id);
        // When the extra header is present, list position 1 is that header; it opens
        // SelectFeedConditionActivity with request code 22.
        if (mPlvListView.getHeaderViewsCount() == 2 && position == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("isNearOrHot", "2");
            Intent intent = new Intent(getActivity(), SelectFeedConditionActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 22);
        } else {
            Bundle bundle = new Bundle();
            // Position 0 is the placeholder header, and a negative id comes from a header or
            // footer row, since the ListView's header wrapper reports -1 for those. Both cases
            // open the personal home page for a fixed customer id.
            if (position == 0 || id < 0) {
                bundle.putString("customerId", "10019");
                ActivityNavigator.startActivity(getActivity(), PersonalHomePagerActivity.class, bundle);
            } else {
                // The row id is used directly as the index into friendList.
                String customerId = friendList.get((int) id).customerId + "";
                if (id < 0 || TextUtils.isEmpty(customerId)) {
                    return;
                }
                bundle.putString("customerId", customerId);
                // Ids accepted by ErrorMessages.isShopId open the recreation detail screen with a
                // ShopId extra instead of the personal home page.
                if (ErrorMessages.isShopId(friendList.get((int) id).customerId)) {
                    bundle.putString("ShopId", friendList.get((int) id).customerId);
                    ActivityNavigator.startActivity(getActivity(), RecreationDetailActivity.class, bundle);
                } else {
                    ActivityNavigator.startActivity(getActivity(), PersonalHomePagerActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Gives each item a sortLetters value from the first character of getPinyin's result for its
     * nickName, then sorts the list in place with LetterComparator. A result starting with "z"
     * gives "Z", and one starting with a digit gives "#". Items whose result is empty keep their
     * previous sortLetters.
     */
    private void assignSortLetters(List<FriendBean> items) {
        PinyinHelper pinyinHelper = new PinyinHelper();
        for (int i = 0; i < items.size(); i++) {
            // 获取FriendBean信息
            FriendBean item = items.get(i);
            String name = item.nickName;
            // 取第一个首字母
            String character_result = pinyinHelper.getPinyin(name);
            if (TextUtils.isEmpty(character_result) || character_result.length() <= 0) {
                continue;
            }
            String firstChar = character_result.substring(0, 1).toUpperCase();
            if (firstChar.matches("[A-Z]")) {
                item.sortLetters = firstChar.toUpperCase();
            } else {
                item.sortLetters = "#";
            }
        }
        try {
            // 按照首字母排列
            if (items != null && items.size() > 0) {
                Collections.sort(items, new LetterComparator());
            }
        } catch (Exception e) {
        }
    }
}
