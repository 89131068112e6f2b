/*
 * Shows the signed-in user's own posts in a pull-to-refresh list, loads them page by page from
 * RecreationRepository, and opens a share dialog for an item. onResume, a pull down and a tap on
 * the empty layout all call refreshDynamics, which reloads page 1 and replaces the list contents.
 * A pull up calls onLoadmore, which moves pageNumber forward and appends only items not already
 * held. The adapter is built on dynamicList itself, so both loaders change that list in place.
 * Share results pass from onActivityResult into UMShareAPI and then reach shareListener.
 */
package com.obsaro.jwrablive.activities.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter3.RecreationDynamicAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.recreation.EditRecreationDynamicActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.bean.RecreationDynamicBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.ShareDialogFragment;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类是我的动态类
 */
public class SendRecreationDynamicActivity extends BaseActivity implements RecreationDynamicAdapter.ShareListener, SpringView.OnFreshListener {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;

    @Bind(R.id.txt_titlebar_send_moment1)
    ImageView mTxtSendMoment;

    @Bind(R.id.spv_my_dynamic)
    SpringView spvDynamic;

    @Bind(R.id.rv_my_dynamic_list)
    ListView rvDynamicList;

    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Built once in initDynamicList over dynamicList; refresh notifies it, and load-more passes
     * the same list back through setData.
     */
    private RecreationDynamicAdapter dynamicAdapter;

    /**
     * Created in initData and must exist before initDynamicList hands it to the adapter; it is
     * only cleared and refilled, never replaced.
     */
    private List<RecreationDynamicBean> dynamicList;

    /**
     * 1-based page sent to fetchDynamics. refreshDynamics resets it to 1, onLoadmore and a full
     * load-more page raise it, and a failed load-more lowers it by one.
     */
    private int pageNumber = 1;

    private int pageSize = 20;

    /**
     * Highest page onLoadmore has moved to since the last refresh or failure; while pageNumber
     * does not pass it, onLoadmore steps pageNumber one further.
     */
    private int maxPageReached;

    private RecreationRepository apiService;

    /**
     * Set while merging a load-more page if at least one item was new, and reset after every
     * success, so each page is judged on its own.
     */
    private boolean hasNewData = false;

    private ShareDialogFragment shareDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_send_recreation_dynamic);
    }

    @Override
    protected void initData() {
        super.initData();
        apiService = new RecreationRepository();
        dynamicList=new ArrayList<>();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtTitle.setText("我的动态");
        mImgBtnBack.setVisibility(View.VISIBLE);
        mTxtSendMoment.setVisibility(View.VISIBLE);
        initDynamicList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so posts added after opening the editor from the
        // send icon appear once this screen is shown again.
        refreshDynamics();
    }

    private void initDynamicList() {
        // The header and footer are what let SpringView call onRefresh and onLoadmore on this
        // activity.
        spvDynamic.setType(SpringView.Type.FOLLOW);
        spvDynamic.setHeader(new DefaultHeader(this));
        spvDynamic.setFooter(new DefaultFooter(this));
        spvDynamic.setListener(this);
        dynamicAdapter = new RecreationDynamicAdapter(rvDynamicList, dynamicList, R.layout.layout_recreation_dynamic_item);
        dynamicAdapter.setShareListener(this);
        dynamicAdapter.setMode(1);
        rvDynamicList.setAdapter(dynamicAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshDynamics();
            }
        });
    }

    @OnClick(value = {R.id.titlebar_imgBtn_back,R.id.txt_titlebar_send_moment1})
    public void setClickListener(View view) {
        // Both ids arrive here through the binder's debounced listeners.
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_titlebar_send_moment1:
                // Opens the editor with no bundle.
                ActivityNavigator.startActivityWithBundle(activity, EditRecreationDynamicActivity.class, null);
                break;
        }
    }


    @Override
    public void onRefresh() {
        refreshDynamics();
    }

    /**
     * Example: after a refresh that returned 15 items, pageNumber and maxPageReached are 1; 15 is
     * not 20 × 1, so the first step is skipped, 1 is not above 1, and the else branch requests
     * page 2. After a refresh with 20 items, the first step raises pageNumber to 2, which passes
     * maxPageReached, so maxPageReached becomes 2 and page 2 is requested.
     */
    @Override
    public void onLoadmore() {
        if (dynamicList.size() == pageSize * pageNumber) {
            pageNumber++;
        }
        if (pageNumber > maxPageReached) {
            maxPageReached = pageNumber;
        } else {
            pageNumber++;
        }
        loadMoreDynamics();
    }

    private void loadMoreDynamics() {
        apiService.fetchDynamics(FolkApplication.tokenCustomerId, FolkApplication.tokenCustomerId, pageNumber, pageSize,
                this,new ResultCallback<List<RecreationDynamicBean>>() {
                    @Override
                    public void onSuccess(List<RecreationDynamicBean> recreationDynamicBeens) {
                        // The null check skips the call if unbind has already cleared the bound
                        // field.
                        if (spvDynamic != null) {
                            spvDynamic.onFinishFreshAndLoad();
                        }
                        //满页则页码加一
                        if (recreationDynamicBeens.size()==pageSize){
                            pageNumber ++;
                        }
                        //是否有数据添加
                        for (int i = 0; i < recreationDynamicBeens.size() ; i++) {
                            // contains goes by RecreationDynamicBean equality, so items repeated
                            // from an overlapping page are skipped; a page made only of repeats
                            // adds nothing and ends in the no-more-data toast.
                            if (!dynamicList.contains(recreationDynamicBeens.get(i))){
                                hasNewData = true;
                                dynamicList.add(recreationDynamicBeens.get(i));
                            }
                        }
                        //无数据提示
                        if (!hasNewData) {
                            ToastUtil.showToast(StringUtils2.getString(activity, R.string.txt_no_more_data), activity);
                        }
                        hasNewData = false;
                        // setData receives the same list object the adapter was built on.
                        dynamicAdapter.setData(dynamicList);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // Undoes one step and pins maxPageReached to it, so the same page is
                        // retried. Example: a failure on page 2 leaves both at 1; the next pull up
                        // with 20 items held raises pageNumber to 2, sets maxPageReached to 2 and
                        // asks for page 2 again.
                        pageNumber--;
                        maxPageReached = pageNumber;
                        if (spvDynamic != null) {
                            spvDynamic.onFinishFreshAndLoad();
                        }
                        // A 10002 code shows the same no-more-data text as a page with nothing
                        // new; any other code shows the network-error toast.
                        if (errorCode.equals("10002")) {
                            ToastUtil.showToast(StringUtils2.getString(SendRecreationDynamicActivity.this, R.string.txt_no_more_data), SendRecreationDynamicActivity.this);
                        } else {
                            ToastUtil.showToast(getResources().getString(R.string.toast_net_error_txt), SendRecreationDynamicActivity.this);
                        }
                    }
                });
    }

    private void refreshDynamics() {
        // Both counters are reset before the request, so paging starts again from page 1 after any
        // refresh.
        pageNumber = 1;
        maxPageReached = pageNumber;
        //请求第一页数据
        apiService.fetchDynamics(FolkApplication.tokenCustomerId, FolkApplication.tokenCustomerId, pageNumber, pageSize,
                this, new ResultCallback<List<RecreationDynamicBean>>() {
                    @Override
                    public void onSuccess(List<RecreationDynamicBean> recreationDynamicBeens) {
                        if (emptyLayout != null){
                            emptyLayout.dismiss();
                        }
                        if (spvDynamic!=null){
                            spvDynamic.onFinishFreshAndLoad();
                        }
                        // The list is cleared and refilled in place because the adapter holds this
                        // same object; notifyDataSetChanged then redraws it.
                        dynamicList.clear();
                        dynamicList.addAll(recreationDynamicBeens);
                        dynamicAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (spvDynamic!=null){
                            spvDynamic.onFinishFreshAndLoad();
                        }
                        // A 10002 code on page one turns the empty layout into error type 3 with a
                        // no-posts image and a prompt to post; other failures set type 1. On
                        // either path dynamicList keeps its previous contents.
                        if ("10002".equals(errorCode)){
                            if (emptyLayout!=null){
                                emptyLayout.setErrorType(3);
                                emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                                emptyLayout.setNotifyInfo("您尚未发布过动态，赶快去发布吧");
                            }
                        }else {
                            if (emptyLayout!=null){
                                emptyLayout.setErrorType(1);
                            }
                        }
                    }
                });
    }

    @Override
    public void onShare(PostingBean postingBean) {
        // A new dialog is made on each share and kept in the field, so shareListener.onResult can
        // dismiss the most recent one.
        shareDialog = ShareDialogFragment.newInstance("0", postingBean);
        shareDialog.show(getFragmentManager(), "");
        shareDialog.setShareListener(shareListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are forwarded to UMShareAPI so that it can report them to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A successful share dismisses the dialog and toasts through the application context. An error
     * is only logged. A cancel toasts, except for QQ and QZONE, which are only logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.log("platform" + platform);
            if (shareDialog!=null){
                shareDialog.dismiss();
            }
            ToastUtil.showMessage(FolkApplication.mAppContext,getString(R.string.share_success));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.log(t.getMessage() + "platform" + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log("platplatform" + platform);
            if (platform.equals(SHARE_MEDIA.QQ)) {
                LogUtil.log("-------------platplatform-----" + platform);
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                LogUtil.log("-------------platplatform-----" + platform);
            } else {
                ToastUtil.showMessage(FolkApplication.mAppContext,getString(R.string.share_cancel));
            }
        }
    };

}
