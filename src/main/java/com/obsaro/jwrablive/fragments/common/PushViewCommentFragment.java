/*
 * Shows a paged list of rating comments for one customer, with tabs for all, good, middle and
 * negative levels. initData reads the customer id from the arguments and picks the user role.
 * initView checks the all tab and triggers the first load; pull-to-refresh, the empty-layout retry
 * and ReplyMsgEvent posts on the EventBus also reload. Each refresh sets a new adapter over the
 * shared judgeGroups list and calls requestJudges for page 1, whose reply updates the tab counts
 * and replaces the list. onLoadMore picks the next pageIndex, and fetchPage appends only the
 * groups not already in judgeGroups.
 */
package com.obsaro.jwrablive.fragments.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.CommentListAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.bean.EventMessage.ReplyMsgEvent;
import com.obsaro.jwrablive.bean.JudgeAllBean;
import com.obsaro.jwrablive.bean.JudgeBean;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullToRefreshLayout;
import com.obsaro.jwrablive.widgets.PullToRefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @functional: 可以回复的评论的列表显示
 */
public class PushViewCommentFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener
{

    /**
     * ButterKnife fills these fields through the view binder and nulls them on unbind, so the
     * network callbacks check mRbtnAll and emptyLayout before using them.
     */
    @Bind( R.id.prl_comments_detail ) PullToRefreshLayout mPullToRefreshLayout;
    @Bind( R.id.plv_comments_detail ) PullableListView mPlvCommentDetail;
    @Bind( R.id.comments_detail_empty_layout ) EmptyLayout emptyLayout;
    @Bind( R.id.comment_rgp ) RadioGroup mCommentRgp;
    @Bind( R.id.view_divider_comment_detail ) View viewDivider;
    @Bind( R.id.comment_title_all ) RadioButton mRbtnAll;
    @Bind( R.id.comment_title_good ) RadioButton mRbtnGood;
    @Bind( R.id.comment_title_middle ) RadioButton mRbtnMiddle;
    @Bind( R.id.comment_title_negtive ) RadioButton mRbtnNegative;
    private String customerId;
    private int commentType = -1;//评论显示的类型

    private CommentListAdapter commentAdapter;
    /**
     * Loaded comments as a list of groups, each a list of JudgeBean; it is created empty in
     * initData, passed to every new CommentListAdapter, and onLoadMore counts items by summing the
     * group sizes.
     */
    private List<List<JudgeBean>> judgeGroups = null;
    private ApiServiceImpl commentApi;//评论访问类接口

    /**
     * pageIndex is the page last asked for and loadedPageIndex the highest one fetched;
     * requestJudges resets both to 1, and fetchPage's failure path rolls both back.
     */
    private int pageIndex = 1;
    private int pageSize = 8;
    /**
     * Remembers the layout passed to the latest requestJudges so its callback can end that
     * refresh; it is null when the load came from a tab click or a retry.
     */
    private PullToRefreshLayout refreshLayout; //实时声明的 RefreshLayout 对象
    /**
     * 101 when the signed-in customer's id equals the customerId argument, otherwise 102,
     * including when nobody is signed in; it is passed to the adapter.
     */
    private int userRole = 0;
    /**
     * Level filter sent with refreshes and pages: "0" all, "1" good, "2" middle, "3" negative,
     * following the tab mapping in setClickListener.
     */
    private String judgeLevel = "0";//默认显示全部评论

    private int loadedPageIndex;
    /**
     * Set by fetchPage when a page adds a group not yet in judgeGroups and reset after each page,
     * so the no-more toast shows only when nothing new arrived.
     */
    private boolean hasNewItems = false;//是否有新数据加载


    @Override
    protected View createView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register( this );
        return inflater.inflate( R.layout.fragment_comment_invitation, container, false );
    }

    @Override
    protected void initData()
    {
        super.initData();
        // getArguments() must be non-null and carry "customerId"; a missing "CommentType" int
        // reads as 0.
        customerId = getArguments().getString( "customerId" );
        commentApi = new ApiServiceImpl();
        commentType = getArguments().getInt( "CommentType" );
        if ( FolkApplication.ub != null )
        {
            // equals is called on the signed-in id, so ub.customerId must be non-null; a null
            // customerId argument simply yields 102.
            if ( FolkApplication.ub.customerId.equals( customerId ) )
            {
                userRole = 101;
            } else
            {
                userRole = 102;
            }
        } else
        {
            userRole = 102;
        }
        initJudgeGroups();

    }


    private void initJudgeGroups()
    {
        judgeGroups = new ArrayList<>();
    }

    @Override
    protected void initListeners()
    {
        super.initListeners();
        mPullToRefreshLayout.setOnRefreshListener( this );
        emptyLayout.setOnLayoutClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                emptyLayout.setErrorType( EmptyLayout.NETWORK_LOADING );
                // Passing null means no pull layout gets refreshFinish; the empty layout shows
                // loading until the reply changes it.
                refreshComments( null );
            }
        } );
    }

    @Override
    protected void initView( View mRoot )
    {
        super.initView( mRoot );
        // Checking the all tab matches judgeLevel's default "0" used by this first load.
        mRbtnAll.setChecked( true );
        refreshComments( null );
    }


    /**
     * Any ReplyMsgEvent reloads page 1 at the current level; with no threadMode it is delivered on
     * the posting thread.
     */
    @Subscribe
    public void onReplyMsg( ReplyMsgEvent event )
    {
        refreshComments( null );
    }

    private void refreshComments( PullToRefreshLayout refreshLayout )
    {
        // A new adapter over judgeGroups is set on every refresh; the list itself is replaced only
        // when requestJudges succeeds.
        commentAdapter = new CommentListAdapter( mPlvCommentDetail, judgeGroups, R.layout.item_comment_detail_layout, userRole, 1 );
        mPlvCommentDetail.setAdapter( commentAdapter );
        requestJudges( "2", judgeLevel, refreshLayout );
        LogUtil.debug( "作为邀请者" );

    }

    private void requestJudges( String judgeType, String judgeLevel, final PullToRefreshLayout refreshLayout )
    {
        // Kept in the field because the anonymous callback reads the field, not the parameter, and
        // so ends whichever layout the latest call passed.
        this.refreshLayout = refreshLayout;
        // A first-page request resets paging: after pages 1 to 3 were loaded, a tab click sets
        // both indexes back to 1.
        pageIndex = 1;
        loadedPageIndex = pageIndex;
        Map<String, String> params = new HashMap<>();
        params.put( "customerId", customerId );
        params.put( "judgeType", judgeType );
        params.put( "judgeLevel", judgeLevel );
        params.put( "pageIndex", "1" );
        params.put( "pageItemCount", "" + pageSize );
        commentApi.findJudgeDetails( params, this, new ResultCallback<JudgeAllBean>()
        {
            @Override
            public void onSuccess( JudgeAllBean judgeAll )
            {
                // A null mRbtnAll means the views are unbound, and then the whole reply is
                // ignored, refreshFinish included.
                if ( mRbtnAll != null )
                {
                    // Labels show the server totals whatever level is selected, e.g. amount 12
                    // gives "全部(12)".
                    mRbtnAll.setText( "全部(" + judgeAll.amount + ")" );
                    mRbtnGood.setText( "好评(" + judgeAll.high + ")" );
                    mRbtnMiddle.setText( "中评(" + judgeAll.middle + ")" );
                    mRbtnNegative.setText( "差评(" + judgeAll.low + ")" );
                    // The adapter gets the new list, then judgeGroups is cleared and refilled with
                    // the same groups, so later load-more appends start from this page.
                    commentAdapter.setData( judgeAll.JudgementList );
                    judgeGroups.clear();
                    judgeGroups.addAll( judgeAll.JudgementList );
                    // An empty first page shows the no-comments state; otherwise the empty layout
                    // is hidden.
                    if ( judgeGroups.size() == 0 )
                    {
                        if ( emptyLayout != null )
                        {
                            emptyLayout.setErrorType( EmptyLayout.NODATA );
                            emptyLayout.setNotifyInfo( getResources().getString( R.string.toast_no_judge_data_txt ) );
                            emptyLayout.setInfoImg( R.drawable.ic_no_judge );
                        }
                    } else
                    {
                        if ( emptyLayout != null )
                            emptyLayout.dismiss();
                    }
                    if ( PushViewCommentFragment.this.refreshLayout != null )
                        PushViewCommentFragment.this.refreshLayout.refreshFinish( PullToRefreshLayout.SUCCEED );
                }
            }

            @Override
            public void onFailure( String code, String msg )
            {
                // A "10002" code is shown like an empty result and ends the pull with NO_MORE;
                // code must be non-null here.
                if ( code.equals( "10002" ) )
                {
                    if ( emptyLayout != null )
                    {
                        emptyLayout.setErrorType( EmptyLayout.NODATA );
                        emptyLayout.setNotifyInfo( getResources().getString( R.string.toast_no_judge_data_txt ) );
                        emptyLayout.setInfoImg( R.drawable.ic_no_judge );
                    }
                    if ( PushViewCommentFragment.this.refreshLayout != null )
                        PushViewCommentFragment.this.refreshLayout.refreshFinish( PullToRefreshLayout.NO_MORE );
                } else
                {
                    // For other codes, an empty list gets the full-screen network error view,
                    // while a list that already shows comments keeps them and only shows a toast.
                    if ( judgeGroups == null || judgeGroups.size() == 0 )
                    {
                        if ( emptyLayout != null )
                            emptyLayout.setErrorType( EmptyLayout.NETWORK_ERROR );
                    } else
                        ToastUtil.showToast( getActivity(), getResources().getString( R.string.toast_net_error_txt ) );
                    if ( PushViewCommentFragment.this.refreshLayout != null )
                        PushViewCommentFragment.this.refreshLayout.refreshFinish( PullToRefreshLayout.FAIL );
                }
            }
        } );
    }

    private void hideTabs()
    {
        mCommentRgp.setVisibility( View.GONE );
        viewDivider.setVisibility( View.GONE );
    }

    /**
     * Each tab reloads page 1 for its level through loadByLevel.
     */
    @OnClick( { R.id.comment_title_all, R.id.comment_title_good, R.id.comment_title_middle, R.id.comment_title_negtive } )
    public void setClickListener( View view )
    {
        switch ( view.getId() )
        {
        case R.id.comment_title_all:
            // loadByLevel passes the level itself, so this request does not read judgeLevel; the
            // assignment after it makes later refreshes and fetchPage use the same level.
            loadByLevel( "0" );
            judgeLevel = "0";
            break;
        case R.id.comment_title_good:
            loadByLevel( "1" );
            judgeLevel = "1";
            break;
        case R.id.comment_title_middle:
            loadByLevel( "2" );
            judgeLevel = "2";
            break;
        case R.id.comment_title_negtive:
            loadByLevel( "3" );
            judgeLevel = "3";
            break;
        default:
            break;
        }
    }


    private void loadByLevel( String levelType )
    {
        // No layout is passed, so a tab load calls no refreshFinish, and unlike refreshComments
        // the adapter is not rebuilt.
        requestJudges( "2", levelType, null );
    }


    @Override
    public void onRefresh( PullToRefreshLayout pullToRefreshLayout )
    {
        // Pull-down reloads page 1 and lets the callback end this layout's refresh.
        refreshComments( pullToRefreshLayout );
    }

    @Override
    public void onLoadMore( PullToRefreshLayout pullToRefreshLayout )
    {
        // Counts items across all groups to tell whether the loaded pages are full.
        int current_item_count = 0;
        for ( int i = 0; i < judgeGroups.size(); i++ )
        {
            current_item_count += judgeGroups.get( i ).size();
        }
        // E.g. after a full first page of 8, the count 8 equals 8×1, so pageIndex becomes 2, which
        // exceeds loadedPageIndex 1, so loadedPageIndex becomes 2 and page 2 is fetched.
        if ( current_item_count == pageSize * pageIndex )
        {
            pageIndex++;
        }
        if ( pageIndex > loadedPageIndex )
        {
            loadedPageIndex = pageIndex;
            fetchPage( pullToRefreshLayout );
        } else
        {
            // When pageIndex has not moved past loadedPageIndex it is still stepped once: a first
            // page of 5 leaves both at 1, so page 2 is fetched and loadedPageIndex stays 1.
            pageIndex++;
            fetchPage( pullToRefreshLayout );
        }

    }


    /**
     * 获取下一页评论
     */
    private void fetchPage( final PullToRefreshLayout pullToRefreshLayout )
    {
        Map<String, String> params = new HashMap<>();
        params.put( "customerId", customerId );
        params.put( "judgeType", "2" );
        params.put( "judgeLevel", judgeLevel );
        // Unlike requestJudges, the page number comes from pageIndex as set by onLoadMore.
        params.put( "pageIndex", "" + pageIndex );
        params.put( "pageItemCount", "" + pageSize );
        commentApi.findJudgeDetails( params, this, new ResultCallback<JudgeAllBean>()
        {
            @Override
            public void onSuccess( JudgeAllBean judgeAll )
            {
                // A page of pageSize groups advances pageIndex here; e.g. after a full page 2,
                // pageIndex is 3, 16 items differ from 8×3, and onLoadMore fetches page 3 because
                // 3 exceeds loadedPageIndex 2.
                if ( judgeAll.JudgementList.size() == pageSize )
                    pageIndex++;
                for ( int i = 0; i < judgeAll.JudgementList.size(); i++ )
                {
                    // contains compares group lists with equals, so a page that overlaps what is
                    // shown adds only the missing groups.
                    if ( !judgeGroups.contains( judgeAll.JudgementList.get( i ) ) )
                    {
                        hasNewItems = true;
                        judgeGroups.add( judgeAll.JudgementList.get( i ) );
                    }
                }
                if ( !hasNewItems )
                {
                    ToastUtil.showText( StringUtils2.getString( getActivity(), R.string.txt_no_more_data ), getActivity() );
                }
                hasNewItems = false;
                commentAdapter.setData( judgeGroups );
                if ( pullToRefreshLayout != null )
                {
                    pullToRefreshLayout.refreshFinish( PullToRefreshLayout.SUCCEED );
                }
            }

            @Override
            public void onFailure( String code, String msg )
            {
                // Rolls back the page step so a retry asks for the same page, and pulls
                // loadedPageIndex down with it.
                pageIndex--;
                loadedPageIndex = pageIndex;
                if ( code.equals( "10002" ) )
                {
                    if ( pullToRefreshLayout != null )
                    {
                        pullToRefreshLayout.refreshFinish( PullToRefreshLayout.NO_MORE );
                        // This toast appears only when a pull layout was passed in.
                        ToastUtil.showText( "没有更多数据了", context );
                    }
                } else
                {
                    ToastUtil.showToast( getActivity(), getResources().getString( R.string.toast_net_error_txt ) );
                    if ( pullToRefreshLayout != null )
                    {
                        pullToRefreshLayout.refreshFinish( PullToRefreshLayout.FAIL );
                    }
                }
            }
        } );

    }


    @Override
    public void onDestroyView()
    {
        // Unregistering here stops ReplyMsgEvent from reaching refreshComments once the view is
        // being destroyed.
        EventBus.getDefault().unregister( this );
        super.onDestroyView();
    }
}
