/*
 * Shows the current shop's staff in a pull-to-refresh list that loads in pages. A tap opens a
 * member's personal page, and a long press switches to a multi-select mode for deleting members.
 * initData builds the repository, list and adapter. onResume and pull-to-refresh reload page one
 * and replace the list, while load-more appends later pages and skips items already present. The
 * callbacks share postings, selectedIds, inSelectMode and the paging counters pageIndex and
 * highestPage, and updateSelectMode keeps the title bar and adapter in line with inSelectMode.
 * Deletion sends the selected customer ids joined by commas, and only after success removes the
 * selected items locally.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.activities.home.PersonalHomePagerActivity;
import com.obsaro.jwrablive.activities.mine.SelectFriendActivity;
import com.obsaro.jwrablive.adapter.PostingManageAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.container.DefaultFooter;
import com.obsaro.jwrablive.widgets.springview.container.DefaultHeader;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecreationMyStaffActivity extends BaseActivity implements SpringView.OnFreshListener {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBtnBack;
    @Bind(R.id.titlebar_tv_save)
    TextView mTxtAddStaff;
    @Bind(R.id.spv_my_staff)
    SpringView mSpvMyStaff;
    @Bind(R.id.lv_my_staff)
    ListView mLvMyStaff;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.titlebar_tv_cancel)
    TextView mTvcancel;
    @Bind(R.id.titlebar_tv_count)
    TextView mTvcount;
    @Bind(R.id.titlebar_tv_selectall)
    TextView mTvselectall;
    @Bind(R.id.tv_delete)
    TextView mTvDelete;
    @Bind(R.id.titlebar_unselect_container)
    RelativeLayout mRlunSelectContainer;
    @Bind(R.id.titlebar_select_container)
    RelativeLayout mRlSelectContainer;


    private     Context context;


    /**
     * Issues both the paged staff query and the delete request. It is created in setupStaffList.
     */
    private RecreationRepository shopApi;

    /**
     * The 1-based page that the next loadNextPage requests. onLoadmore and the load callbacks move
     * it up or down.
     */
    private int pageIndex = 1;

    /**
     * The highest page requested so far. loadFirstPage resets it to 0, and onLoadmore compares
     * pageIndex against it to decide whether to step forward again.
     */
    private int highestPage;


    private int pageSize = 20;

    /**
     * Set by loadNextPage when a fetched item was not already in postings, then reset to false
     * after each response.
     */
    private boolean hasNewItems = false;

    /**
     * The rows shown by the adapter. loadFirstPage replaces this reference with the server's list,
     * so every change is passed back to the adapter through setData.
     */
    private     List<PostingBean> postings;


    private PostingManageAdapter adapter;

    private     boolean inSelectMode = false;   //默认处于非选择模式
    /**
     * Customer ids of the selected rows, kept in step with each PostingBean's isSelected flag.
     */
    private     List<String>    selectedIds;


    private     LoadingDialogFragment  loadingDialog;

    @Override
    public void initView() {

        setContentView(R.layout.activity_recreation_my_staff);
    }


    @Override
    protected void initData() {
        super.initData();
        context = this;

        // Created once and shown only while a delete request is in progress.
        loadingDialog = LoadingDialogFragment.newInstance("正在请求中...");

        setupStaffList();
    }

    /**
     * Creates the lists, repository and adapter that every later load and click handler uses, so
     * it must run before the first loadFirstPage.
     */
    private void setupStaffList(){


        selectedIds                 =   new ArrayList<>();
        shopApi =    new RecreationRepository();
        postings                    =   new ArrayList<>();

        mSpvMyStaff.setType(SpringView.Type.FOLLOW);
        mSpvMyStaff.setHeader(new DefaultHeader(this));
        mSpvMyStaff.setFooter(new DefaultFooter(this));
        mSpvMyStaff.setListener(this);


        // The adapter starts with the same empty list instance that this activity holds.
        adapter= new PostingManageAdapter(mLvMyStaff,postings,R.layout.layout_home_near_by_item);

        mLvMyStaff.setAdapter(adapter);

    }



    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, which includes returning from the add screen
        // opened by titlebar_tv_save.
        loadFirstPage();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        mTxtAddStaff.setVisibility(View.VISIBLE);
        mImgBtnBack.setVisibility(View.VISIBLE);
        mTxtTitle.setText("设置员工");

        //非选择模式
        mTvcount.setText("选择用户");
        mTxtAddStaff.setText("添加");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mSpvMyStaff.setListener(this);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                loadFirstPage();
            }
        });

        mLvMyStaff.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click at a position equal to the list size is past the last posting and is
                // ignored, so postings.get never goes out of range.
                if(position != postings.size()) {

                    if(inSelectMode){
                        PostingBean postingBean = postings.get(position);

                        // Selection is toggled in place on the bean. selectedIds adds or removes
                        // the same customerId so the count below matches the checked rows.
                        postingBean.isSelected = !postingBean.isSelected;
                        if(postingBean.isSelected)  {
                            selectedIds.add(postingBean.customerId);
                        }else{
                            selectedIds.remove(postingBean.customerId);
                        }
                        // For example, two rows checked gives message_title formatted with "2".
                        // Unchecking the last row falls back to the plain title.
                        int count = selectedIds.size();
                        if(count > 0) {
                            mTvcount.setText(StringUtils2.formatString(activity, R.string.message_title, "" + count));
                        }else{
                            mTvcount.setText("选择用户");
                        }


                        // setData is called to redraw the list, since the flag changed in place.
                        adapter.setData(postings);
                    }else {

                        Bundle bundle = new Bundle();
                        bundle.putString("customerId", postings.get(position).customerId);

                        ActivityNavigator.startActivity(activity, PersonalHomePagerActivity.class, bundle);
                    }
                }
            }
        });

        mLvMyStaff.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {


                if(position != postings.size()) {

                    // A long press only enters select mode and clears any earlier selection. It
                    // does not select the pressed row itself.
                    if(!inSelectMode){

                        inSelectMode = true;

                        if(selectedIds == null){
                            selectedIds = new ArrayList<String>();
                        }else{
                            selectedIds.clear();
                        }

                        updateSelectMode();
                    }


                }

                // Returning true consumes the long press, so the same gesture does not also fire
                // the item click.
                return true;
            }
        });
    }


    /**
     * Applies inSelectMode to the title bar, the delete button and the adapter's selectable state.
     * It always resets the title text to select_msg, whatever the current count.
     */
    private void updateSelectMode(){

        mTvcount.setText(getString(R.string.select_msg));
        adapter.setSelectable(inSelectMode);
        mRlunSelectContainer.setVisibility(inSelectMode ? View.GONE : View.VISIBLE);
        mRlSelectContainer.setVisibility(inSelectMode ? View.VISIBLE : View.GONE);
        mTvDelete.setVisibility(inSelectMode ? View.VISIBLE : View.GONE);
    }


    @OnClick({R.id.titlebar_imgBtn_back, R.id.tv_delete,R.id.titlebar_tv_save,R.id.titlebar_tv_cancel,R.id.titlebar_tv_selectall})
    public void setClickListener(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back://关闭
                finish();
                break;
            case R.id.tv_delete://删除
                // The guard ensures deleteSelected always has at least one id, which its
                // trailing-comma trim depends on.
                if(selectedIds.size()==0){
                    return;
                }
                deleteSelected();
                break;

            case R.id.titlebar_tv_save:
                Bundle bundle = new Bundle();
                bundle.putString("activity","SelectFriendActivity");
                ActivityNavigator.startActivity(RecreationMyStaffActivity.this, SelectFriendActivity.class,bundle);
                break;

            case R.id.titlebar_tv_cancel://取消
                // Only the row flags are cleared here, not selectedIds. The next long press clears
                // selectedIds before select mode starts again.
                inSelectMode = false;
                for(PostingBean postingBean : postings){
                    postingBean.isSelected = false;

                }
                updateSelectMode();

                break;

            case R.id.titlebar_tv_selectall: //全选

                selectAll();

                break;


        }
    }


    /**
     * Joins the selected ids into one comma-separated string and asks the server to remove them.
     * On success the selected rows are dropped locally without a reload.
     */
    private void deleteSelected(){
        if(loadingDialog!=null&&!loadingDialog.isAdded()){
            loadingDialog.show(getFragmentManager(),"");
        }

        String customerIds = "";
        for(int i=0;i<selectedIds.size();i++){

            // For example, ids "a" and "b" build "a,b,". The substring below then cuts the last
            // character to give "a,b".
            customerIds+=selectedIds.get(i)+",";
        }



        customerIds=customerIds.substring(0,customerIds.length()-1);

        LogUtil.log("customerIds---"+customerIds);



       Map<String, String> map = new HashMap<String, String>();
        map.put("type","2");
        map.put("customerId",customerIds);
        map.put("shopId",FolkApplication.tokenCustomerId);
        shopApi.fetchServiceParams(map, this,new ResultCallback<String>() {
            @Override
            public void onSuccess(String message) {


                if(loadingDialog!=null&&loadingDialog.isAdded()){
                    loadingDialog.dismiss();
                }
                inSelectMode = false;

                // Removal goes through the iterator, because removing from postings inside a
                // for-each loop would throw ConcurrentModificationException.
                Iterator<PostingBean> it = postings.iterator();
                while (it.hasNext()) {
                    PostingBean postingBean = it.next();
                    if (postingBean.isSelected) {
                        it.remove();
                    }
                }
                adapter.setData(postings);
                updateSelectMode();
                ToastUtil.showToast(activity,"删除成功");



                // Once the last member is deleted, the empty layout shows the no-staff message
                // instead of an empty list.
                if(postings.size()==0&&emptyLayout!=null){
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                    emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                    emptyLayout.setNotifyInfo("您尚未设置员工，赶快去添加吧");
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {

                // On failure the rows and selection are left as they were, so the user can try
                // again.
                if(loadingDialog!=null&&loadingDialog.isAdded()){
                    loadingDialog.dismiss();
                }

                ToastUtil.showToast(RecreationMyStaffActivity.this.activity, msg);
            }
        });

    }


    private void selectAll(){
        // The list is cleared first so that pressing select-all twice does not add duplicate ids.
        selectedIds.clear();

        for(PostingBean postingBean : postings){

            postingBean.isSelected = true;

            selectedIds.add(postingBean.customerId);
        }


        int count = selectedIds.size();
        if(count > 0) {
            mTvcount.setText(StringUtils2.formatString(this, R.string.message_title, "" + count));
        }else{
            mTvcount.setText(getString(R.string.select_msg));
        }
        // notifyDataSetChanged is enough here, because only flags on the existing beans changed.
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onRefresh() {
        loadFirstPage();
    }




    @Override
    public void onLoadmore() {
        // Pages advance only when the list holds exactly pageIndex full pages. For example, with
        // pageSize 20, pageIndex 1 and 20 rows, pageIndex becomes 2, which exceeds highestPage 0,
        // so highestPage becomes 2 and page 2 is requested. With 7 rows, page 1 is requested
        // again, and its duplicates are filtered out in loadNextPage.
        if(postings.size() == pageSize * pageIndex){
            pageIndex ++;
        }

        if(pageIndex > highestPage){
            highestPage = pageIndex;
        }else{
            pageIndex ++;
        }

        loadNextPage();
    }


    private void loadFirstPage() {


        // Paging restarts from page 1 so that later load-more calls count from the fresh list.
        pageIndex = 1;
        highestPage = 0;
        Map<String, String> map = new HashMap<String, String>();
                map.put("shopId", FolkApplication.tokenCustomerId);
        map.put("pageIndex", pageIndex + "");
        map.put("pageItemCount", pageSize + "");
        shopApi.fetchCustomersForShop(map, this, new ResultCallback<List<PostingBean>>() {
            @Override
            public void onSuccess(List<PostingBean> postings) {
                if (emptyLayout != null) emptyLayout.dismiss();
                if (mSpvMyStaff != null)
                    mSpvMyStaff.onFinishFreshAndLoad();

                // The list is replaced rather than merged. Old selections no longer apply, so
                // selectedIds is cleared and select mode is left.
                RecreationMyStaffActivity.this.postings = postings;
                adapter.setData(RecreationMyStaffActivity.this.postings);
                selectedIds.clear();
                if (inSelectMode) {
                    inSelectMode = false;
                    updateSelectMode();
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (mSpvMyStaff != null)
                    mSpvMyStaff.onFinishFreshAndLoad();
                // Error code 10002 shows the no-staff empty state, and any other failure shows the
                // network-error state.
                if("10002".equals(errorCode)){
                    if (emptyLayout != null) {
                        emptyLayout.setErrorType(EmptyLayout.NODATA);
                        emptyLayout.setInfoImg(R.drawable.ic_no_feed);
                        emptyLayout.setNotifyInfo("您尚未设置员工，赶快去添加吧");
                    }

                }else if (emptyLayout != null) {
                    emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                }
            }
        });

    }



    private void loadNextPage() {

        Map<String, String> map = new HashMap<String, String>();

        map.put("shopId", FolkApplication.tokenCustomerId);
        map.put("pageIndex", pageIndex + "");
        map.put("pageItemCount", pageSize + "");

        shopApi.fetchCustomersForShop(map, this, new ResultCallback<List<PostingBean>>() {
            @Override
            public void onSuccess(List<PostingBean> postings) {

                if (mSpvMyStaff != null)
                    mSpvMyStaff.onFinishFreshAndLoad();
                // A full page means more may follow, so pageIndex moves past the page just loaded.
                if (postings.size() == pageSize) {
                    pageIndex++;
                }
                for (int i = 0; i < postings.size(); i++) {
                    // Rows already in the list, compared with PostingBean's equals, are skipped,
                    // so re-requesting a page adds nothing twice.
                    if(!RecreationMyStaffActivity.this.postings.contains(postings.get(i))){
                        hasNewItems = true;
                        RecreationMyStaffActivity.this.postings.add(postings.get(i));
                    }

                }

                if (!hasNewItems) {
                    ToastUtil.showMessage(StringUtils2.getString(context, R.string.txt_no_more_data), context);
                }
                hasNewItems = false;
                adapter.setData(RecreationMyStaffActivity.this.postings);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                // The page counter steps back after a failure, and highestPage follows it, so the
                // next load-more retries from there.
                pageIndex--;
                highestPage = pageIndex;
                if (mSpvMyStaff != null)
                    mSpvMyStaff.onFinishFreshAndLoad();
                // Error code 10002 gets the no-more-data toast, and any other code gets the
                // network-error toast.
                if(errorCode.equals("10002")){
                    ToastUtil.showMessage(StringUtils2.getString(context, R.string.txt_no_more_data), context);

                }else {
                    ToastUtil.showMessage(getResources().getString(R.string.toast_net_error_txt), context);

                }
            }
        });
    }


}
