/*
 * Screen whose content is inflated from activity_video_charging in initView. Its annotated fields
 * and its onClick method are wired by VideoChargingActivity$$ViewBinder, and a tap on the close
 * button finishes the activity.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;

public class VideoChargingActivity extends BaseActivity {
    @Bind(R.id.img_root_bg)
    ImageView imgRootBg;
    @Bind(R.id.imgBtn_service_close)
    ImageButton imgBtnServiceClose;
    @Bind(R.id.imgBtn_service_report)
    ImageButton imgBtnServiceReport;
    @Bind(R.id.btn_service_to_evaluate)
    Button btnServiceToEvaluate;
    @Bind(R.id.rlayout_play_end_dialog_root)
    RelativeLayout rlayoutPlayEndDialogRoot;

    @Override
    public void initView() {
        // The @Bind fields stay null until the binder runs against this inflated layout.
        setContentView(R.layout.activity_video_charging);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    @OnClick({R.id.imgBtn_service_close, R.id.imgBtn_service_report, R.id.btn_service_to_evaluate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtn_service_close:
                finish();
                break;
        }
    }


}
