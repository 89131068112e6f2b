/*
 * Shows a dialog with a grid of recommended profiles. The user toggles profiles in the grid and
 * can send the selected ones to the server. initData builds one list shared with the adapter and
 * starts the first fetch. needsRuntimePermission refills that list from ChatService and drives the
 * loading view between loading, shown and error states. Item taps flip each bean's isSelect flag.
 * addSelectedGoddesses joins the selected customerIds into one comma-separated value and posts it
 * through SocialApi. On success it switches a hosting MainActivity to its contact fragment and
 * closes the dialog.
 */
package com.obsaro.jwrablive.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.adapter.ChatedAdapter;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.api.posting.SocialApi;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.BaseUrlBean;
import com.obsaro.jwrablive.bean.ChatedBean;
import com.obsaro.jwrablive.bean.PostingBean;
import com.obsaro.jwrablive.dialogs.base.BaseDialogFragment;
import com.obsaro.jwrablive.request.ChatService;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.ScreenUtil;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.widgets.LoadingStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**女神推荐*/
public class RecGodnessDialogFragment extends BaseDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Both views are assigned by the generated view binder and set back to null on unbind, which
     * is why the callbacks null-check mNetLoading.
     */
    @Bind(R.id.rec_gv)
    GridView mRecGv;
    @Bind(R.id.net_load_view)
    LoadingStateView mNetLoading;

    private ChatService recApi;
    /**
     * This is the one list instance the adapter was built with. Refreshes clear and refill it in
     * place rather than replacing it.
     */
    private List<ChatedBean> goddessList;
    private ChatedAdapter adapter;
    private SocialApi postApi;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recgodness_dialog_layout,container,false);
    }

    @Override
    public void onStart() {
        super.onStart();
        //此处可尽情拉伸
        setDialogSize(0.8,0.9);
    }

    /**
     * Both dimensions are scaled from the screen width. On a 1080-px-wide screen, 0.8 and 0.9 give
     * a window of 864 by 972 px whatever the screen height.
     */
    private void setDialogSize(double proportionW, double proportionH) {
        Dialog dialog = getDialog();
        if (dialog!=null){
            dialog.getWindow().setLayout((int)(ScreenUtil.getScreenWidth(getActivity()) * proportionW),
                    (int)(ScreenUtil.getScreenWidth(getActivity()) * proportionH));
        }
    }

    /**
     * The services, list and adapter are all created before the first needsRuntimePermission call,
     * so the callback has somewhere to put its data. mNetLoading is dereferenced directly here, so
     * the views must already be bound.
     */
    @Override
    protected void initData() {
        recApi = new ChatService();
        postApi = new SocialApi();
        mNetLoading.setOnErrorListener(new LoadingStateView.OnErrorListener() {
            @Override
            public void errorClick() {
                needsRuntimePermission();
            }
        });
        mRecGv.setOnItemClickListener(this);
        goddessList = new ArrayList<>();
        adapter = new ChatedAdapter(mRecGv,goddessList, R.layout.item_gv_goddess,getActivity());
        mRecGv.setAdapter(adapter);
        needsRuntimePermission();
    }

    //---------------------------------------接口部分-------------------------------------start
    private void needsRuntimePermission(){
        // Loads the fixed request "1", "8" for the current customer and replaces the grid's
        // contents with the result. The same method serves the first load, the refresh button and
        // a tap on the loading view's error state.
        if (mNetLoading != null){
            mNetLoading.setLoading();
        }
        try {
            recApi.fetchChatedPage(FolkApplication.tokenCustomerId, "1", "8",
                    this, new ResultCallback<List<ChatedBean>>() {
                @Override
                public void onSuccess(List<ChatedBean> data) {
                    if (mNetLoading != null){
                        mNetLoading.dismiss();
                    }
                    if (goddessList != null){
                        // Clearing before addAll keeps repeated refreshes from stacking duplicate
                        // entries in the shared list.
                        goddessList.clear();
                        goddessList.addAll(data);
                    }
                    if (adapter != null){
                        adapter.setData(goddessList);
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    if (mNetLoading != null){
                        mNetLoading.setNetError();
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while issuing the request shows the same error state as a failed
            // response, and the user can tap that state to retry.
            e.printStackTrace();
            mNetLoading.setNetError();
        }
    }
    //---------------------------------------接口部分-------------------------------------end

    //---------------------------------------点击事件-------------------------------------start
    @OnClick({R.id.rec_tv_cancel,R.id.rec_btn_add,R.id.rec_tv_refresh})
    public void onClick(View view){
        // Each id corresponds to one of the three views the binder attached listeners to.
        switch (view.getId()){
            case R.id.rec_tv_cancel: //取消
                dismiss();
                break;
            case R.id.rec_btn_add: //添加
                addSelectedGoddesses();
                break;
            case R.id.rec_tv_refresh://刷新
                needsRuntimePermission();
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is stored on the bean objects themselves, so a refresh that replaces the list
        // contents drops the current selection. notifyDataSetChanged redraws every cell so the
        // toggled state becomes visible.
        ChatedBean bean = adapter.getItem(position);
        bean.isSelect=!bean.isSelect;
        adapter.notifyDataSetChanged();
    }

    private void addSelectedGoddesses(){
        Map<String, String> postParam = new HashMap<>();
        //添加到通讯录的女神ID
        StringBuilder onCustomerIds = new StringBuilder();
        // Every selected id is followed by a comma. Selecting customerIds 12 and 34 builds
        // "12,34,".
        for (int i = 0; i < goddessList.size(); i++) {
            if (goddessList.get(i).isSelect) {
                onCustomerIds.append(goddessList.get(i).customerId).append(",");
            }
        }
        // With nothing selected the builder is empty (length 0). A selection whose id is an empty
        // string leaves only "," (length 1) and is rejected as well.
        if(onCustomerIds.length()<2){
            ToastUtil.show(getActivity(), getString(R.string.txt_notic_goddness));
            return;
        }
            // Removes the trailing comma, turning "12,34," into "12,34".
            onCustomerIds.delete(onCustomerIds.length() - 1, onCustomerIds.length());
        postParam.put("type", "1");
        postParam.put("customerId", FolkApplication.tokenCustomerId);
        // All selected ids travel as one comma-joined string under this single key.
        postParam.put("onCustomerIds[]", onCustomerIds.toString());
        LogUtil.log("onCustomerIds[]" + onCustomerIds.toString());
        try {
            postApi.pushScreeningDataToTable(postParam, this,
                    new ResultCallback<BaseUrlBean<List<PostingBean>>>() {
                        @Override
                        public void onSuccess(BaseUrlBean<List<PostingBean>> data) {
                            ToastUtil.show(getActivity(), getString(R.string.toast_add_sueccess));
                            // The fragment switch happens only when the host is a MainActivity.
                            // Under any other host the dialog just closes.
                            if (getActivity() instanceof MainActivity){
                                ((MainActivity)getActivity()).switchFragment(
                                        ((MainActivity)getActivity()).contactFragment,2);
                            }
                            dismiss();
                        }
                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            // A failed response and an exception thrown while sending (below) both
                            // show the same failure toast.
                            ToastUtil.show(getActivity(), R.string.txt_operation_failed);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getActivity(), R.string.txt_operation_failed);
        }
    }
    //---------------------------------------点击事件-------------------------------------end
}
