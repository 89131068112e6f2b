/*
 * Hosts the contacts screen: a ViewPager with four pages (chatted, friends, focus, fans) under a
 * TabLayout, plus a title bar whose buttons change with the selected page. createView binds the
 * views and initData builds the labels, page fragments and adapter, in that order. Relation counts
 * live in static AppConfig fields shared with other screens. loadRelationCounts refreshes those
 * fields from the server, and updateRelationCount lets pages report changes. The title bar text is
 * always tabLabels[currentTab], so any change to the counts must rebuild tabLabels before the
 * title is set again. When no user is logged in, a login prompt covers the pages.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.contact.ChatedConnectedActivity;
import com.obsaro.jwrablive.activities.contact.ContactAddFriendsActivity;
import com.obsaro.jwrablive.activities.contact.ContactListActivity;
import com.obsaro.jwrablive.activities.contact.ContactSearchActivity;
import com.obsaro.jwrablive.activities.home.SelectFeedConditionActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.BeanParser;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.AppConfig;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.FindRelationCountBean;
import com.obsaro.jwrablive.bean.RelationType;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactListFragment extends BaseFragment {
    private ViewPager viewPager;
    /**
     * Page order here fixes tab indexes: 0 chatted, 1 friends, 2 focus, 3 fans; currentTab,
     * tabLabels, tabTitles and the search mapping all rely on it.
     */
    private List<BaseFragment> pageFragments;
    /**
     * Public and reassigned by the pager adapter, so it points at the chatted page instance
     * actually attached, not only the one built in createFragments.
     */
    public ChatedConnectedFragment chatedFragment;
    private ContactRelationFragment friendsFragment;
    private ContactRelationFragment focusFragment;
    private ContactRelationFragment fansFragment;
    private TabLayout tabLayout;
    private ImageView searchIcon;
    public TextView titleText;
    private View titleBackView;
    private TextView selectText, inviteText, deleteText;
    /**
     * tabTitles are the plain tab captions; tabLabels add the "(count)" suffix and are shown only
     * in the title bar.
     */
    private String[] tabLabels, tabTitles;
    private FragmentManager childFragmentManager;
    /**
     * Index of the selected page, written by the page listener and read to pick the title label
     * and search type.
     */
    public int currentTab = 0;
    private ChatService relationRequester;
    private View unlogContainer;
    private ContactPagerAdapter pagerAdapter;
    private ContactPageListener pageListener;

    /**
     * Binds the views and routes all title bar clicks and the login button to this fragment's
     * onViewClick; it only binds, so labels and pages are set up later in initData.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager_contact_list);
        tabLayout = (TabLayout) view.findViewById(R.id.contact_table);
        searchIcon = (ImageView) view.findViewById(R.id.titlebar_imge_search);
        selectText = (TextView) view.findViewById(R.id.txt_titlebar_select);
        unlogContainer = view.findViewById(R.id.unlog_container);
        titleText = (TextView) view.findViewById(R.id.txt_titlebar_title);
        inviteText = (TextView) view.findViewById(R.id.txt_titlebar_invite);
        deleteText = (TextView) view.findViewById(R.id.txt_titlebar_delete);
        titleBackView = view.findViewById(R.id.iv_title_back);
        searchIcon.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        inviteText.setOnClickListener(this);
        selectText.setOnClickListener(this);
        titleBackView.setOnClickListener(this);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        return view;
    }

    /**
     * A count of -1 means one relation was removed, so the matching AppConfig counter is
     * decremented; any other value replaces it. For example, friendsCount 5 with count -1 becomes
     * 4, and with count 7 it becomes 7. Unknown types change no counter but still refresh the
     * title.
     */
    public void updateRelationCount(int count, int type) {
        if (type == RelationType.FRIENDSLIST) {
            if (count == -1)
                AppConfig.friendsCount--;
            else
                AppConfig.friendsCount = count;
        } else if (type == RelationType.FOCUSLIST) {
            if (count == -1)
                AppConfig.focusCount--;
            else
                AppConfig.focusCount = count;
        } else if (type == RelationType.FANSLIST) {
            if (count == -1)
                AppConfig.fansCount--;
            else
                AppConfig.fansCount = count;
        }
        // Labels are rebuilt before the title is read; if the fragment is detached, refreshTitles
        // leaves the old labels and the title shows the previous count.
        refreshTitles();
        titleText.setText(tabLabels[currentTab]);
    }

    /**
     * The back arrow is shown only when hosted by ContactListActivity, where the fragment fills
     * its own screen.
     */
    @Override
    protected void initData() {
        if (getActivity() instanceof ContactListActivity) {
            titleBackView.setVisibility(View.VISIBLE);
        }

        tabTitles = new String[]{
                getString(R.string.contact_chated),
                getString(R.string.contact_friends),
                getString(R.string.contact_focus),
                getString(R.string.contact_fans)
        };

        // Starting labels come from whatever counts AppConfig already holds, so the title shows
        // cached numbers until loadRelationCounts replies.
        tabLabels = new String[]{getString(R.string.contact_chated) + "(" + AppConfig.chatedCount + ")",
                getString(R.string.contact_friends) + "(" + AppConfig.friendsCount + ")",
                getString(R.string.contact_focus) + "(" + AppConfig.focusCount + ")",
                getString(R.string.contact_fans) + "(" + AppConfig.fansCount + ")"};
        // The delete action starts hidden when the chatted count equals "0", since page 0 is the
        // initial page; search, invite and select are hidden because they belong to other pages or
        // to none yet.
        deleteText.setVisibility("0".equals(AppConfig.chatedCount) ? View.GONE : View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        inviteText.setVisibility(View.GONE);
        selectText.setVisibility(View.GONE);
        childFragmentManager = getChildFragmentManager();
        relationRequester = new ChatService();
        // createFragments must run before setupPager, because the adapter's getItem and getCount
        // read pageFragments.
        createFragments();
        setupPager();
    }

    private void setupPager() {
        // A limit of 4 with only four pages keeps every page alive, so switching tabs does not
        // destroy and rebuild page views.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new ContactPagerAdapter(childFragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // Tab captions come from the adapter's getPageTitle, which reads tabTitles, so the tabs
        // show names without counts.
        tabLayout.setupWithViewPager(viewPager);
        pageListener = new ContactPageListener();
        viewPager.addOnPageChangeListener(pageListener);
    }

    private void createFragments() {
        chatedFragment = new ChatedConnectedFragment();
        fansFragment = ContactRelationFragment.newInstance(RelationType.FANSLIST);
        focusFragment = ContactRelationFragment.newInstance(RelationType.FOCUSLIST);
        friendsFragment = ContactRelationFragment.newInstance(RelationType.FRIENDSLIST);
        // Order added here is the pager order and must match the label arrays and the cases in
        // onPageSelected.
        pageFragments = new ArrayList<>();
        pageFragments.add(chatedFragment);
        pageFragments.add(friendsFragment);
        pageFragments.add(focusFragment);
        pageFragments.add(fansFragment);
    }

    /**
     * Each resume refreshes the counts when a user is logged in. Inside MainActivity the request
     * is sent only while its currentTabIndex is 2; in any other host it always is.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (FolkApplication.ub != null) {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                if (activity.currentTabIndex == 2) {
                    loadRelationCounts();
                }
            } else {
                loadRelationCounts();
            }
            unlogContainer.setVisibility(View.GONE);
        } else {
            // With no user, the login prompt covers the pages, the title actions are hidden and
            // the title falls back to the plain screen name.
            unlogContainer.setVisibility(View.VISIBLE);
            selectText.setVisibility(View.GONE);
            deleteText.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
            titleText.setText(getString(R.string.tab_rbtn_contact_list));
        }
    }

    public void refreshTitles() {
        // getString needs an attached fragment, so a detached fragment keeps its previous labels.
        if (isAdded()) {
            tabLabels = new String[]{
                    getString(R.string.contact_chated) + "(" + AppConfig.chatedCount + ")",
                    getString(R.string.contact_friends) + "(" + AppConfig.friendsCount + ")",
                    getString(R.string.contact_focus) + "(" + AppConfig.focusCount + ")",
                    getString(R.string.contact_fans) + "(" + AppConfig.fansCount + ")"
            };
        }
    }

    /**
     * Fetches the user's relation counts and writes them into AppConfig. An exception while
     * sending the request is only printed, so the cached counts stay in use.
     */
    private void loadRelationCounts() {
        try {
            relationRequester.fetchCustomerRaw(FolkApplication.tokenCustomerId, this, new ResultCallback<String>() {
                @Override
                public void onSuccess(String webResult) {
                    // The reply may arrive after the fragment is detached, when getString and the
                    // views can no longer be used.
                    if (!isAdded()) return;
                    FindRelationCountBean countBean = BeanParser.parseRelationCount(webResult);
                    // Nothing is written if parsing fails or the user logged out while the request
                    // was in flight.
                    if (countBean != null && FolkApplication.ub != null) {
                        // Friends, fans and focus are stored as the server value plus one; goddess
                        // and chatted counts are stored unchanged.
                        AppConfig.friendsCount = countBean.isFriend + 1;
                        AppConfig.fansCount = countBean.isFans + 1;
                        AppConfig.focusCount = countBean.isAttention + 1;
                        AppConfig.goddessCount = countBean.isGoddess;
                        AppConfig.chatedCount = countBean.isChated;
                        tabLabels = new String[]{
                                getString(R.string.contact_chated) + "(" + AppConfig.chatedCount + ")",
                                getString(R.string.contact_friends) + "(" + AppConfig.friendsCount + ")",
                                getString(R.string.contact_focus) + "(" + AppConfig.focusCount + ")",
                                getString(R.string.contact_fans) + "(" + AppConfig.fansCount + ")"
                        };
                        titleText.setText(tabLabels[currentTab]);
                        // On the chatted page with a count of "0", all title actions are hidden,
                        // matching what initData and onPageSelected do for that page.
                        if (currentTab == 0 && "0".equals(AppConfig.chatedCount)) {
                            deleteText.setVisibility(View.GONE);
                            searchIcon.setVisibility(View.GONE);
                            inviteText.setVisibility(View.GONE);
                            selectText.setVisibility(View.GONE);
                        }
                    }
                }

                // Failures are ignored, so the title keeps its earlier counts.
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing or hiding the fragment only toggles the login prompt; counts are not reloaded here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (FolkApplication.ub != null) {
            unlogContainer.setVisibility(View.GONE);
        } else {
            selectText.setVisibility(View.GONE);
            unlogContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.btn_login:
                getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.txt_titlebar_delete:
                // Actions on personal data first check for a logged-in user and show a login hint
                // if there is none.
                if (FolkApplication.ub == null) {
                    ToastUtil.show(getActivity(), R.string.login_pre);
                } else {
                    // The chatted management screen opens only from page 0 with a nonzero chatted
                    // count; otherwise a tip toast is shown.
                    if (currentTab == 0 && AppConfig.chatedCount != 0 && !"0".equals(AppConfig.chatedCount)) {
                        getActivity().startActivity(new Intent(getActivity(), ChatedConnectedActivity.class));
                    } else {
                        ToastUtil.show(getActivity(), getString(R.string.toast_contact_tips));
                    }
                }
                break;
            case R.id.titlebar_imge_search:
                openSearch();
                break;
            case R.id.txt_titlebar_invite:
                if (FolkApplication.ub == null) {
                    ToastUtil.show(getActivity(), R.string.login_pre);
                } else {
                    getActivity().startActivity(new Intent(getActivity(), ContactAddFriendsActivity.class));
                }
                break;
            case R.id.txt_titlebar_select:
                if (FolkApplication.ub == null) {
                    // Unlike the other actions, select opens the login screen directly when no
                    // user is logged in.
                    ActivityNavigator.startActivity(context, LoginActivity.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    // Opens the condition picker with request code 22 and an "isNearOrHot" extra
                    // of "2"; the reply comes back through onActivityResult.
                    bundle.putString("isNearOrHot", "2");
                    Intent intent = new Intent(context, SelectFeedConditionActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 22);
                }
                break;
            case R.id.iv_title_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * Opens the search screen for the current relation page. On page 0 no case matches and nothing
     * starts, which fits the search icon being hidden there.
     */
    private void openSearch() {
        if (FolkApplication.ub == null) {
            ToastUtil.show(getActivity(), R.string.login_pre);
        } else {
            Intent intent = new Intent(context, ContactSearchActivity.class);
            // Tab index to search type: friends -> 2, focus -> 1, fans -> 3
            switch (currentTab) {
                case 1:
                    intent.putExtra("searchType", 2);
                    getActivity().startActivity(intent);
                    break;
                case 2:
                    intent.putExtra("searchType", 1);
                    getActivity().startActivity(intent);
                    break;
                case 3:
                    intent.putExtra("searchType", 3);
                    getActivity().startActivity(intent);
                    break;
            }
        }
    }

    /**
     * A result code of 22 makes the focus page reload its list; other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 22) {
            if (focusFragment != null)
                focusFragment.refresh();
        }
    }

    /**
     * Keeps currentTab, the title text and the title bar actions in step with the visible page,
     * and reloads that page's list.
     */
    class ContactPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Select is hidden first; no case below shows it again.
            selectText.setVisibility(View.GONE);
            currentTab = position;
            // The title is set from the current labels, so counts changed since the last rebuild
            // are not reflected until tabLabels is rebuilt.
            titleText.setText(tabLabels[currentTab]);
            switch (currentTab) {
                case 0:
                    deleteText.setVisibility("0".equals(AppConfig.chatedCount) ? View.GONE : View.VISIBLE);
                    searchIcon.setVisibility(View.GONE);
                    inviteText.setVisibility(View.GONE);
                    selectText.setVisibility(View.GONE);
                    // Goes through the chatedFragment field, which instantiateItem keeps pointing
                    // at the attached page.
                    chatedFragment.refreshList();
                    break;
                case 1:
                case 2:
                case 3:
                    // Relation pages are looked up in pageFragments, the prebuilt instances rather
                    // than any instance restored by the adapter.
                    BaseFragment fragment = pageFragments.get(currentTab);
                    if (fragment instanceof ContactRelationFragment) {
                        ((ContactRelationFragment) fragment).refresh();
                    }
                    // Relation pages offer search and invite, but deleting applies only to the
                    // chatted page.
                    searchIcon.setVisibility(View.VISIBLE);
                    inviteText.setVisibility(View.VISIBLE);
                    selectText.setVisibility(View.GONE);
                    deleteText.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * getItem hands out the same prebuilt instances from pageFragments. A page restored by the
     * state adapter is a new object, so instantiateItem keeps chatedFragment on the page shown.
     */
    class ContactPagerAdapter extends FragmentStatePagerAdapter {
        public ContactPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The parent adapter may return a fragment restored from saved state instead of
            // calling getItem, so the returned item is checked for page 0.
            Object item = super.instantiateItem(container, position);
            if (position == 0 && item instanceof ChatedConnectedFragment) {
                chatedFragment = (ChatedConnectedFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns captions without counts; counts appear only in the title bar.
            return tabTitles[position];
        }

        // Always recreate pages when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }


}
