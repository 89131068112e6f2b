/*
 * Shows a pull-to-refresh list for the direct-request screen, or a login prompt when
 * FolkApplication.ub is null. updateLoginState switches between the login layout and the list.
 * autoRefreshIfVisible, run from onResume, starts the list's autoRefresh on the first load once a
 * user is logged in, and later only when checkIsTop is true. A refresh from the pull layout or the
 * empty layout only records the layout in pendingRefreshLayout, while load-more is disabled and
 * reports success at once. The adapter always reports five rows, each an inflated
 * item_direct_invitation view.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.IntentUtil;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class DirectRequestListFragment extends BaseFragment implements
        PullToRefreshLayout.OnRefreshListener {
    private InvitationAdapter invitationAdapter;
    private List<PostingBean> invitations = null;
    /**
     * Stays true until an auto refresh has actually been started, so a resume while logged out
     * leaves the first load pending.
     */
    private boolean firstLoad = true;

    @Bind(R.id.emptyLayout_my_send_invitation)
    EmptyLayout emptyLayout;

    @Bind(R.id.plv_my_send_invitation)
    PullableListView mPlvMySendInvitation;
    @Bind(R.id.btn_login_reg)
    Button btnLogin;
    @Bind(R.id.prl_my_send_invitation)
    PullToRefreshLayout mPrlMySendIvtation;

    @Bind(R.id.llayout_login_or_register)
    LinearLayout mLlaoutLoginOrRegister;

    /**
     * Last layout passed to onRefresh, or null when the retry came from tapping the empty layout.
     */
    private PullToRefreshLayout pendingRefreshLayout;

    /**
     * Keeps the id in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static DirectRequestListFragment newInstance(String targetCustomerId) {
        DirectRequestListFragment mySendInvitationFragment = new DirectRequestListFragment();
        Bundle bd = new Bundle();
        bd.putString("targetCustomerId", targetCustomerId);
        mySendInvitationFragment.setArguments(bd);

        return mySendInvitationFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_to_one_my_send_invitation,
                container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        invitations = new ArrayList<>();
        invitationAdapter = new InvitationAdapter();
        mPlvMySendInvitation.setAdapter(invitationAdapter);
        mPrlMySendIvtation.setOnRefreshListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Load-more is turned off and the empty layout starts hidden.
        mPrlMySendIvtation.setLoadMoreDisable();
        emptyLayout.dismiss();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the empty layout clears any pending pull layout and shows the loading
                // state.
                rememberRefreshLayout(null);
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens LoginActivity, the same action as setClickListener.
                IntentUtil.startActivity(context, LoginActivity.class, null);
            }
        });
    }

    private void rememberRefreshLayout(PullToRefreshLayout refreshLayout) {
        pendingRefreshLayout = refreshLayout;

        if (FolkApplication.ub == null) {
            return;
        }
    }

    /**
     * 自动刷新入口
     *
     * @param checkIsTop 非首次加载时是否刷新
     */
    public void autoRefreshIfVisible(boolean checkIsTop) {
        updateLoginState();

        // On the first load, a refresh happens only when a user is logged in and the view is
        // bound; otherwise firstLoad stays true and the next call tries again.
        if (firstLoad) {
            if (FolkApplication.ub != null && mPrlMySendIvtation != null) {
                mPrlMySendIvtation.autoRefresh();
                firstLoad = false;
            }
        } else if (checkIsTop &&FolkApplication.ub != null &&mPrlMySendIvtation != null) {
            mPrlMySendIvtation.autoRefresh();
            firstLoad = false;
        }
    }

    @OnClick(R.id.btn_login_reg)
    public void setClickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_login_reg:
                IntentUtil.startActivity(context, LoginActivity.class, null);
                break;
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoginState();
        autoRefreshIfVisible(false);
    }

    private void updateLoginState() {
        // When logged out, the empty layout and list are hidden and the login prompt is shown; the
        // logged-in branch is skipped while the views are unbound.
        if (FolkApplication.ub == null) {
            emptyLayout.dismiss();
            mLlaoutLoginOrRegister.setVisibility(View.VISIBLE);
            mPrlMySendIvtation.setVisibility(View.GONE);
        } else if (mLlaoutLoginOrRegister != null) {
            mLlaoutLoginOrRegister.setVisibility(View.GONE);
            mPrlMySendIvtation.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        rememberRefreshLayout(pullToRefreshLayout);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Reports success at once so the load-more indicator stops.
        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    public static class InvitationViewHolder {
        ImageView headImage;
        TextView inviteText;
        TextView timeText;
        TextView moneyText;
    }

    class InvitationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is fixed at five and getItem returns null, so the rows do not depend on
            // invitations.
            return 5;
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            InvitationViewHolder holder = null;

            // The holder travels with a recycled view as its tag, but the four lookups below run
            // on every call.
            if (convertView == null) {
                holder = new InvitationViewHolder();
                convertView = View.inflate(getActivity(), R.layout.item_direct_invitation, null);
                convertView.setTag(holder);
            } else
                holder = (InvitationViewHolder) convertView.getTag();

            holder.headImage = (ImageView) convertView.findViewById(R.id.img_direct_head);
            holder.inviteText = (TextView) convertView.findViewById(R.id.txt_recharge_yaoq);
            holder.timeText = (TextView) convertView.findViewById(R.id.txt_recharge_time);
            holder.moneyText = (TextView) convertView.findViewById(R.id.txt_recharge_money);


            return convertView;
        }
    }
}
