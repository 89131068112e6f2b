/*
 * Shows five reward missions: binding a WeChat account, a QQ account or a phone number, and
 * sharing to WeChat Moments or QZone. The user completes and claims each one here. loadTasks
 * fetches the task list, and updateTaskViews maps its first five entries onto the five check boxes
 * by position, so list index i is always task number i + 1. A click either claims a finished task
 * at once through submitTask or starts the matching Umeng OAuth, share or phone-binding flow. Each
 * flow ends in a callback that fills bindValue and calls submitTask, or calls loadTasks to redraw
 * the boxes. taskIndex and bindValue carry the state from the click to the asynchronous submit.
 */
package com.obsaro.jwrablive.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.net.invite.TaskApi;
import com.obsaro.jwrablive.bean.QqLoginBean;
import com.obsaro.jwrablive.bean.TaskInfoBean;
import com.obsaro.jwrablive.bean.WxLoginBean;
import com.obsaro.jwrablive.dialogs.LoadingDialogFragment;
import com.obsaro.jwrablive.util.ShareUtil;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.FragmentUtil;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MissionAwardActivity extends BaseActivity {

    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;

    @Bind(R.id.txt_mission_wx_bd)
    CheckBox mCbMissionWX;

    @Bind(R.id.txt_mission_qq_bd)
    CheckBox mCbMissionQQ;

    @Bind(R.id.txt_mission_mobile_bd)
    CheckBox mCbMissionMobile;

    @Bind(R.id.txt_mission_share_wx)
    CheckBox mCbMissionShareWX;

    @Bind(R.id.txt_mission_share_qq)
    CheckBox mCbMissionShareQQ;

    @Bind(R.id.empty_layout)
    EmptyLayout mEmptyLayout;


    /**
     * Obtained in initData and used for both OAuth and profile lookup. onActivityResult forwards
     * results to it, which is how those listeners get called back.
     */
    private UMShareAPI shareApi;

    private TaskApi taskApi;

    /**
     * Filled in task order: WeChat bind, QQ bind, phone bind, WeChat share, QQ share.
     * updateTaskViews relies on that order when it pairs boxes with list entries.
     */
    private List<CheckBox> checkBoxes;

    /**
     * Holds the latest server list in place. doClick reads entry taskIndex - 1, so it must already
     * hold at least five entries when a mission box is clicked.
     */
    private List<TaskInfoBean> taskList;

    /**
     * Task number 1 to 5 set by the last click. submitTask reads it only when the asynchronous
     * flow finishes, so it holds whatever the most recent click wrote.
     */
    private int taskIndex;

    //第三方openid或绑定的手机号
    private String bindValue;

    /**
     * Platform passed to doOauthVerify; the listeners take the platform from their own argument
     * instead.
     */
    private SHARE_MEDIA type;

    /**
     * Request code of the phone-binding screen. onActivityResult matches it to tell that result
     * apart from the others that also pass through there.
     */
    private int bindRequestCode = 1;

    /**
     * One instance, created in initListeners and reused by every submitTask.
     */
    private LoadingDialogFragment loadingDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mission_award);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.dialog_sh));

        // checkBoxes is created in initData, so that must already have run or these calls throw.
        // The add order fixes the box-to-task mapping and matches the taskIndex values 1 to 5 used
        // in doClick.
        checkBoxes.add(mCbMissionWX);
        checkBoxes.add(mCbMissionQQ);
        checkBoxes.add(mCbMissionMobile);

        checkBoxes.add(mCbMissionShareWX);
        checkBoxes.add(mCbMissionShareQQ);

    }

    @Override
    protected void initData() {
        super.initData();
        shareApi = UMShareAPI.get(this);
        taskApi = new TaskApi();

        checkBoxes = new ArrayList<>();

        taskList = new ArrayList<>();

        // The request is asynchronous; the boxes keep their layout state until onSuccess calls
        // updateTaskViews.
        loadTasks();

        // Tapping the empty layout retries the load and switches it to state 2 while it waits. A
        // failed load sets state 1 again in loadTasks.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTasks();
                mEmptyLayout.setErrorType(2);
            }
        });

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mTxtTitleBarTitle.setText(R.string.title_mission_award);
        mBack.setVisibility(View.VISIBLE);
    }


    @OnClick({2131755611, 2131755613, 2131755615, 2131755617, 2131755619, 2131755414})
    public void doClick(View view) {
        // Every mission case stores its 1-based task number first and then tests entry taskIndex -
        // 1. For example, a tap on the QQ bind box sets taskIndex 2 and reads taskList.get(1).
        // isGet "2" is the state updateTaskViews draws as checked and enabled, and it is submitted
        // at once; any other value starts the flow that completes the task.
        switch (view.getId()){
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
            case R.id.txt_mission_wx_bd:
                taskIndex = 1;
                if ("2".equals(taskList.get(taskIndex - 1).isGet)) {
                    submitTask();
                } else {
                    // OAuth finishes in oauthListener, which chains to the profile lookup that
                    // supplies the openid for bindValue.
                    type = SHARE_MEDIA.WEIXIN;
                    shareApi.doOauthVerify(MissionAwardActivity.this, type , oauthListener);
                }
                break;
            case R.id.txt_mission_qq_bd:
                taskIndex = 2;
                if ("2".equals(taskList.get(taskIndex - 1).isGet)) {
                    submitTask();
                } else {
                    type = SHARE_MEDIA.QQ;
                    shareApi.doOauthVerify(MissionAwardActivity.this, type , oauthListener);
                }
                break;
            case R.id.txt_mission_mobile_bd:
                taskIndex = 3;
                if ("2".equals(taskList.get(taskIndex - 1).isGet)) {
                    submitTask();
                } else {
                    // The binding screen is opened with flag "2". Its result comes back through
                    // onActivityResult under bindRequestCode.
                    Intent bindTelIntent = new Intent(activity, BindTelVerActivity.class);
                    bindTelIntent.putExtra("flag", "2");
                    startActivityForResult(bindTelIntent, bindRequestCode);
                }
                break;
            case R.id.txt_mission_share_wx:
                taskIndex = 4;
                if ("2".equals(taskList.get(taskIndex - 1).isGet)) {
                    submitTask();
                } else {
                    // Sharing ends in shareListener, whose success path submits with whatever
                    // bindValue holds; loadTasks clears bindValue.
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;

            case R.id.txt_mission_share_qq:
                taskIndex = 5;
                if ("2".equals(taskList.get(taskIndex - 1).isGet)) {
                    submitTask();
                } else {
                    shareTo(SHARE_MEDIA.QZONE);
                }
                break;
        }
    }



    /**
     * bindValue is cleared first, so a direct claim after any reload signs and sends an empty bind
     * value. An openid or phone number only lasts until the submitTask that its own flow calls.
     */
    private void loadTasks() {
        bindValue = "";

        try {
            taskApi.getTaskInfoList(FolkApplication.tokenCustomerId, activity, new ResultCallback<List<TaskInfoBean>>() {
                @Override
                public void onSuccess(List<TaskInfoBean> mTaskList) {
                    // The contents are replaced in place, so doClick keeps reading the same list
                    // object.
                    if(null != taskList) {
                        taskList.clear();
                    }
                    taskList.addAll(mTaskList);
                    // The fresh response is passed rather than taskList; both hold the same
                    // entries at this point.
                    updateTaskViews(mTaskList);
                    // The null checks guard responses that arrive after unbind has cleared the
                    // bound fields.
                    if (null != mEmptyLayout) {
                        mEmptyLayout.dismiss();
                    }
                }

                @Override
                public void onFailure(String code, String desc) {
                    if (null != mEmptyLayout) {
                        mEmptyLayout.setErrorType(1);
                    }
                    ToastUtil.showToast(activity, desc);
                }
            });
        } catch (Exception e) {
            // A synchronous failure to start the request is shown like a failed response, but
            // without a toast.
            e.printStackTrace();
            if (null != mEmptyLayout) {
                mEmptyLayout.setErrorType(1);
            }
        }
    }

    private void updateTaskViews(List<TaskInfoBean> taskInfoList) {
        // Walks the five boxes and reads the response at the same position, so a list with fewer
        // than five entries throws IndexOutOfBoundsException. isGet "1" locks a box with its own
        // text, background and color and disables it. "2" checks and enables it. Any other value
        // unchecks and enables it.
        for (int i = 0; i < checkBoxes.size(); i++) {
            if ("1".equals(taskInfoList.get(i).isGet)) {
                checkBoxes.get(i).setText(getString(R.string.tex_yilinqu));
                checkBoxes.get(i).setBackgroundResource(R.drawable.normal_bg2);
                checkBoxes.get(i).setTextColor(getResources().getColor(R.color.normal_black));
                checkBoxes.get(i).setEnabled(false);

            } else if ("2".equals(taskInfoList.get(i).isGet)) {
                checkBoxes.get(i).setText(getString(R.string.txt_weiliqu));
                checkBoxes.get(i).setChecked(true);
                checkBoxes.get(i).setEnabled(true);
            } else {
                // Positions 0 to 2 are the bind tasks and 3 and 4 the share tasks, matching the
                // add order in initListeners.
                if (i < 3) {
                    checkBoxes.get(i).setText(getString(R.string.txt_mission_bd));
                } else {
                    checkBoxes.get(i).setText(getString(R.string.txt_mission_share));
                }
                checkBoxes.get(i).setChecked(false);
                checkBoxes.get(i).setEnabled(true);
            }
        }
    }

    private void submitTask() {
        // The signature is the MD5 of customer id, task number, token, a string resource and
        // bindValue, concatenated in that order. For a phone claim that is taskIndex 3 followed by
        // the number the binding screen returned. taskIndex and bindValue are also sent in clear
        // alongside it, read from the same fields.
        String taskSign = StringUtils3.md5(FolkApplication.tokenCustomerId + taskIndex + FolkApplication.token
               + getString(R.string.md5_mission_award) + bindValue);

        // Any dialog left under the same tag is removed first, and isAdded keeps the shared
        // instance from being shown twice.
        FragmentUtil.removeDialog(activity, "dialogFragment");
        if (null != loadingDialog && !loadingDialog.isAdded()) {
            loadingDialog.show(getFragmentManager(), "dialogFragment");
        }

        try {
            taskApi.submitTaskSign(FolkApplication.tokenCustomerId, taskIndex + "", bindValue, taskSign, activity, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    if (null != loadingDialog && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                    // Every outcome reloads. That redraws the boxes from server state and clears
                    // bindValue for the next action.
                    loadTasks();
                }

                @Override
                public void onFailure(String code, String desc) {
                    if (null != loadingDialog && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                    }
                    loadTasks();
                    ToastUtil.showToast(activity, desc);
                }
            });
        } catch (Exception e) {
            loadTasks();
            if (null != loadingDialog && loadingDialog.isAdded()) {
                loadingDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    private void shareTo(SHARE_MEDIA platform) {
        // The app logo is decoded on every share and wrapped as the share image.
        Bitmap btmp = BitmapFactory.decodeResource(this.getResources(), R.mipmap.app_logo);
        UMImage image = new UMImage(activity, btmp);

        // The link is built from the customer id and FolkApplication.ub.code. It is sent as the
        // link and also inserted into the share text through the share_wx_qq format string.
        String sign = StringUtils3.buildShareUrl(FolkApplication.tokenCustomerId, FolkApplication.ub.code);

        String shareContent = StringUtils2.format(activity, R.string.share_wx_qq, sign);

        if (null == image) {
            ShareUtil.share(activity, shareContent, shareContent, sign, image, platform, shareListener);
        } else {
            ShareUtil.share(activity, shareContent, shareContent, sign, image, platform, shareListener);
        }

    }

    /**
     * First stage of a bind task: a granted authorization starts getPlatformInfo, whose result
     * goes to loginListener.
     */
    private UMAuthListener oauthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            shareApi.getPlatformInfo(MissionAwardActivity.this, platform, loginListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // Error and cancel reload the tasks. A tap toggles a CheckBox's checked state by
            // itself, so the tapped box is redrawn from server state.
            ToastUtil.showToast(getApplicationContext(), getString(R.string.toast_sq_fail));

            loadTasks();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.toast_sq_cancel));

            loadTasks();
        }
    };

    /**
     * Second stage of a bind task: turns the profile map into a bean to take its openid, then
     * claims taskIndex.
     */
    private UMAuthListener loginListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                if (data != null) {
                    // The map passes through a JSON string and a JSONObject before Gson reads it.
                    // Any parse error lands in the catch, and then nothing is submitted or
                    // reloaded.
                    String value = StringUtils3.mapToJson(data);
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(value);

                    if (SHARE_MEDIA.WEIXIN == platform) {
                        WxLoginBean wxLoginBean = gson.fromJson(jsonObject.toString(),
                                WxLoginBean.class);

                        //openid为String类型
                        bindValue = wxLoginBean.openid;

                    } else if (SHARE_MEDIA.QQ == platform) {
                        QqLoginBean qqLoginBean = gson.fromJson(jsonObject.toString(),
                                QqLoginBean.class);

                        bindValue = qqLoginBean.openid;
                    }

                    // Runs for every platform; for one other than WeChat or QQ, bindValue keeps
                    // its earlier value.
                    submitTask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showToast(getApplicationContext(), "get fail");

            ToastUtil.showToast(activity, getString(R.string.toast_login_fail));

            loadTasks();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showToast(getApplicationContext(), getString(R.string.toast_cancel_login));

            loadTasks();
        }
    };

    /**
     * Completes share tasks: a finished share claims taskIndex, while error and cancel only
     * reload.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.logWithArgs("plat", new Object[]{"platform" + platform});

            ToastUtil.showToast(FolkApplication.mAppContext, getString(R.string.share_success));

            submitTask();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.logWithArgs("plat", new Object[]{"platform" + platform});

            loadTasks();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.log("plat" + "platform" + platform);

            ToastUtil.showToast(FolkApplication.mAppContext, getString(R.string.share_cancel));

            loadTasks();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, so Umeng can deliver an OAuth or share result returning to this
        // activity to its listeners.
        shareApi.onActivityResult(requestCode, resultCode, data);

        if (requestCode == bindRequestCode) {
            if (Activity.RESULT_OK == resultCode) {
                // The phone number comes back in the "mission_mobile" extra and becomes the
                // bindValue that submitTask signs and sends.
                bindValue = data.getStringExtra("mission_mobile");
                submitTask();
            } else {
                loadTasks();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the UMShareAPI instance obtained in initData.
        UMShareAPI.get( this ).release();
    }
}
