/*
 * Shows and changes the do-not-disturb setting stored in FolkApplication.ub.sendTime. initData
 * checks the radio button that matches the stored value. Each later change in the radio group
 * sends the matching code through ApiServiceImpl.setSendTimeFlag and writes it back to ub on
 * success. Codes are 0 for close, 1 for open and 2 for night.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.ResultCallback;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.service2.ApiServiceImpl;
import com.obsaro.jwrablive.util.ToastUtil;

public class UndisturbActivity extends BaseActivity{

    @Bind(R.id.txt_titlebar_title)
    TextView titleTex;
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton backImgBtn;

    @Bind(R.id.rgop_ub_choose)
    RadioGroup ubChooseRgop;
    @Bind(R.id.rbtn_choose_open)
    RadioButton openRbtn;
    @Bind(R.id.rbtn_choose_night)
    RadioButton nightRbtn;
    @Bind(R.id.rbtn_choose_close)
    RadioButton closeRbtn;



    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_undisturb);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titleTex.setText(R.string.title_undisturb);
    }

    @Override
    protected void initData() {
        super.initData();
        // 0 maps to close and 1 to open, and any other value shows as night. When ub is null, no
        // button is checked.
        if(FolkApplication.ub!=null){
            if(FolkApplication.ub.sendTime==0){
                closeRbtn.setChecked(true);
            }else if(FolkApplication.ub.sendTime==1){
                openRbtn.setChecked(true);
            }else{
                nightRbtn.setChecked(true);
            }
        }

    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The activity itself is the click listener, and its onClick closes the screen for the
        // back button.
        backImgBtn.setOnClickListener(this);
        backImgBtn.setVisibility(View.VISIBLE);
        // RadioGroup also reports checks made by setChecked, so if this ran before initData the
        // loaded value would be sent to the server again.
        ubChooseRgop.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * The id-to-code mapping must match the one in initData, or the stored value would show on the
     * wrong button.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId){
                case R.id.rbtn_choose_open:
                    updateSendTime(1);
                    break;
                case R.id.rbtn_choose_night:
                    updateSendTime(2);
                    break;
                case R.id.rbtn_choose_close:
                    updateSendTime(0);
                    break;
                default:
                    break;
            }
        }
    };

    private void updateSendTime(final int sendTime) {
        // On failure only a toast appears. The checked button is not reverted, and ub keeps its
        // previous value.
        new ApiServiceImpl().setSendTimeFlag(FolkApplication.tokenCustomerId,sendTime,this, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Updates FolkApplication.ub only if it is set when the response arrives.
                if(FolkApplication.ub!=null){
                    FolkApplication.ub.sendTime=sendTime;
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                ToastUtil.showToast(activity,msg);
            }
        });
    }

    /**
     * The superclass handler runs first, and then the back button finishes the screen.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }
}
