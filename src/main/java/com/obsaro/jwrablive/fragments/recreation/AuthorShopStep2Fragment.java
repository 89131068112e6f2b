/*
 * Second step of a shop certification flow: it shows the chosen service, lets the user pick or
 * edit one in RecreationPublishServiceActivity, and submits the whole form. On submit, five stored
 * image paths go to ImageCompressor.compressAll, and the returned paths feed submitShopInfo, which
 * posts the form through RecreationRepository.shopCertification and, on success, finishes the host
 * activity with RESULT_OK. The authorInfo read from the arguments is shared state:
 * onActivityResult writes its serviceId, and submitAuthorInfo requires that serviceId. The
 * submitting flag blocks a second submit until a callback resets it.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.recreation.RecreationPublishServiceActivity;
import com.obsaro.jwrablive.activities.recreation.StoreRegisterSuccessActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.data.recreation.RecreationRepository;
import com.obsaro.jwrablive.bean.AuthorInfoBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.dialogs.builder.CustomDialog;
import com.obsaro.jwrablive.fragments.base.BaseFragment;
import com.obsaro.jwrablive.util.ImageCompressor;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作者认证第二步：添加服务并提交信息
 */
public class AuthorShopStep2Fragment extends BaseFragment {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.title_bar)
    RelativeLayout mTitleBar;
    @Bind(R.id.tv_step1)
    TextView mTvStep1;
    @Bind(R.id.tv_step2)
    TextView mTvStep2;
    @Bind(R.id.rl_step2_container)
    RelativeLayout mRlStep2Container;
    @Bind(R.id.tv_txt_step1)
    TextView mTvTxtStep1;
    @Bind(R.id.tv_txt_step2)
    TextView mTvTxtStep2;
    @Bind(R.id.tv_ser_name)
    TextView mTvSerName;
    @Bind(R.id.tv_ser_price)
    TextView mTvSerPrice;
    @Bind(R.id.rl_ser_container)
    RelativeLayout mRlSerContainer;
    @Bind(R.id.rl_add_server)
    RelativeLayout mRlAddServer;
    /**
     * authorShopApi and formParams are created together, lazily, on the first submit. formParams
     * is then reused and cleared on every submit.
     */
    private RecreationRepository authorShopApi;
    private Map<String, String> formParams;
    private FragmentManager fragmentManager;
    private AuthorInfoBean authorInfo;
    /**
     * The same code is used for both service launches and is matched in onActivityResult, where
     * the parameter shadows it, hence this.requestCode there.
     */
    private int requestCode = 0x11;
    private LoadingDialogFragment loadingDialog;
    /**
     * Set just before compression starts and reset in every failure callback and in the success
     * path, so onViewClicked ignores submit taps while a request is in flight.
     */
    private boolean submitting = false;
    private LoadingDialogFragment pendingDialog;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_auth_step2, null);
    }

    @Override
    protected void initData() {
        mTxtTitlebarTitle.setText(R.string.txt_zz_auth);
        fragmentManager = getFragmentManager();
        Bundle arguments = getArguments();
        // Precondition: the arguments must carry a Serializable under "authorInfo"; without it the
        // next line throws.
        authorInfo = (AuthorInfoBean) arguments.getSerializable("authorInfo");
        // A service already present in the arguments replaces the add button with the service row.
        // The price is shown with a yen prefix, so servicePrice "99" displays as "￥99".
        if (!TextUtils.isEmpty(authorInfo.serviceName)) {
            mRlAddServer.setVisibility(View.GONE);
            mRlSerContainer.setVisibility(View.VISIBLE);
            mTvSerName.setText(authorInfo.serviceName);
            mTvSerPrice.setText("￥" + authorInfo.servicePrice);
        }
        // Created once and reused across submits; the isAdded check in submitAuthorInfo keeps it
        // from being shown twice.
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.txt_submit_info_tips));
        updateStepStyles();//更新界面风格
    }

    /**
     * 更新界面风格
     */
    private void updateStepStyles() {
        // Step 1 gets the gray style as the finished step, and step 2 the pink background with
        // white number text and pink label as the current one.
        int common = context.getResources().getColor(R.color.txt_time_color2);
        int customize = context.getResources().getColor(R.color.colorPink);
        Drawable commonDrawable = ContextCompat.getDrawable(context,R.drawable.shape_round_gray_back);
        Drawable customizeDrawable = ContextCompat.getDrawable(context,R.drawable.shape_round_pink_back);
        mTvStep1.setBackground(commonDrawable);
        mTvStep1.setTextColor(common);
        mTvTxtStep1.setTextColor(common);
        mTvStep2.setBackground(customizeDrawable);
        mTvStep2.setTextColor(Color.WHITE);
        mTvTxtStep2.setTextColor(customize);
    }

    @OnClick({R.id.titlebar_imgBtn_back, R.id.rl_ser_container, R.id.rl_add_server, R.id.show_pic_dialog, R.id.btn_submit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back://退回 上一页面
                getActivity().onBackPressed();
                break;
            // Tapping an existing service passes its serviceId so the service page can open it,
            // while the add button below starts the same page with no id; both results come back
            // under the same request code.
            case R.id.rl_ser_container: //服务选择容器
                intent = new Intent(context, RecreationPublishServiceActivity.class);
                intent.putExtra("serviceId", authorInfo.serviceId);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.rl_add_server: //添加服务
                intent = new Intent(context, RecreationPublishServiceActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.show_pic_dialog: //展示图片的一个对话框
                showPicDemoDialog(R.drawable.pic_pic_server);
                break;
            case R.id.btn_submit: //提交信息
                if (!submitting)
                    submitAuthorInfo();
                break;
        }
    }

    //展示图片的一个对话框
    private void showPicDemoDialog(@DrawableRes int drawableRes) {
        // The dialog is sized to 80% of the dimensions stored on FolkApplication, for example 1080
        // by 1920 gives 864 by 1536.
        int dialogWidth = (int) (FolkApplication.width * 0.8);//宽
        int dialogHeight = (int) (FolkApplication.height * 0.8);//高
        new CustomDialog.Builder(context)
                .setCustomLayout(R.layout.dialog_auth_pic_demo)
                .setSize(dialogWidth, dialogHeight)
                .create()
                .setImageRes(R.id.iv_pic_show, drawableRes);
    }

    /**
     * 提交作者的信息
     */
    private void submitAuthorInfo() {
        // With no service id a toast is shown and nothing else changes, so submitting stays false
        // and the user can tap submit again.
        if (TextUtils.isEmpty(authorInfo.serviceId)) {//服务id
            ToastUtil.show(context, getString(R.string.txt_add_ser_tips));
            return;
        }
        submitting = true;
        // Shown through the activity's framework FragmentManager, not the support manager stored
        // in initData.
        if (loadingDialog != null && !loadingDialog.isAdded())
            loadingDialog.show(getActivity().getFragmentManager(), "loadingDialogFragment");

        // Order matters: submitShopInfo reads the results by position, indices 0 to 2 as ID card
        // photos and 3 to 4 as licence photos, so compressAll must return five paths in this
        // order.
        List<String> originPaths = new ArrayList<>();
        originPaths.add(authorInfo.IdUp);//身份证的 上 图像
        originPaths.add(authorInfo.IdBack);//身份证的 下 图像
        originPaths.add(authorInfo.IdHand);//身份证的 手持 图像
        originPaths.add(authorInfo.shopCardUp);//工商执照的 上 图像
        originPaths.add(authorInfo.shopCardHand);//工商执照的 手持 图像

        ImageCompressor imageCompressor = new ImageCompressor(context);
        imageCompressor.compressAll(originPaths, new ApiCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> serverPaths) {//上传 后的地址
                LogUtil.log("上传 后的地址" + serverPaths + "====");
                submitShopInfo(serverPaths);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                LogUtil.log("errCode===" + errCode + "errMsg==" + errMsg);
                ToastUtil.show(context, errMsg);
                // Dismissing the dialog and clearing submitting lets the user retry after a failed
                // compression or upload.
                loadingDialog.dismiss();
                submitting = false;
            }
        });
    }

    /**
     * 请求网络数据 提交信息
     */
    private void submitShopInfo(List<String> serverPaths) {
        if (authorShopApi == null) {
            authorShopApi = new RecreationRepository();
            formParams = new HashMap<>();
        }
        formParams.clear();
        formParams.put("shopId", FolkApplication.tokenCustomerId);//用户id
        formParams.put("ownerName", authorInfo.name);//姓名
        formParams.put("telephone", authorInfo.phoneNum);//手机号码
        formParams.put("idCard", authorInfo.IDNum);//身份证号码

        StringBuilder stringBuilder = new StringBuilder();//身份证照片地址
        // Paths are joined with commas. For results a, b, c, d, e, idCardPhoto becomes "a,b,c" and
        // businessLicense becomes "d,e".
        stringBuilder.append(serverPaths.get(0)).append(",");
        stringBuilder.append(serverPaths.get(1)).append(",");
        stringBuilder.append(serverPaths.get(2));
        formParams.put("idCardPhoto", stringBuilder.toString());

        StringBuilder builder = new StringBuilder();//工商执照
        builder.append(serverPaths.get(3)).append(",");
        builder.append(serverPaths.get(4));
        formParams.put("businessLicense", builder.toString());

        authorShopApi.shopCertification(formParams, context, new ApiCallback<String>() {
            @Override
            public void onSuccess(String t) {
                // The toast shows the string returned by the server. The getActivity check covers
                // a fragment already detached when the callback arrives. The caller receives
                // RESULT_OK with shopStatus 1.
                if (null != loadingDialog) {
                    ToastUtil.show(context, t);
                    loadingDialog.dismiss();
                    submitting = false;
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), StoreRegisterSuccessActivity.class);
                        intent.putExtra("shopStatus", 1);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                ToastUtil.show(context, errMsg);
                loadingDialog.dismiss();
                submitting = false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//startActivityForResult()方法启动的activity，返回值在关闭的时候调用这个方法
        super.onActivityResult(requestCode, resultCode, data);
        // Only this fragment's request code with RESULT_OK is handled; a cancelled service page
        // leaves the screen as it was.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {//服务编辑页面返回
            //获取回传的参数
            String serviceId = data.getStringExtra("serviceId");
            String serviceName = data.getStringExtra("serviceName");
            String servicePrice = data.getStringExtra("servicePrice");

            //更新界面参数
            mRlAddServer.setVisibility(View.GONE);
            mRlSerContainer.setVisibility(View.VISIBLE);
            mTvSerName.setText(serviceName);
            mTvSerPrice.setText("￥" + servicePrice);
            // Only serviceId is written back to authorInfo, and it is the field submitAuthorInfo
            // checks. An empty id keeps the previous one, even though the new name and price are
            // already displayed.
            if (!TextUtils.isEmpty(serviceId))
                this.authorInfo.serviceId = serviceId;
        }
    }
}
