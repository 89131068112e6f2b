/*
 * Reads the UpdateBean from the intent in initData and uses it only when Update is pressed; either
 * button closes the notice.
 */
package com.obsaro.jwrablive.activities.jchat;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.bean.UpdateBean;

/**
 * Tells that a new version is out ("updateBean", from CheckUpdateService). Update opens the
 * package's address; later closes the notice.
 */
public class UpdateNoticeActivity extends BaseActivity {

    private UpdateBean updateBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_update_notice);
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    @Override
    protected void initData() {
        // Null when the extra is missing; the click handler checks before using it.
        updateBean = (UpdateBean) getIntent().getSerializableExtra("updateBean");
        findViewAndBindClick(R.id.btn_update_now, true);
        findViewAndBindClick(R.id.btn_update_later, true);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_now:
                if (updateBean != null && !TextUtils.isEmpty(updateBean.appUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateBean.appUrl));
                    // resolveActivity is null when no app can handle the address. Then nothing is
                    // started, which avoids an ActivityNotFoundException.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                // The notice closes whether or not the address was opened.
                finish();
                break;
            case R.id.btn_update_later:
                finish();
                break;
            default:
                break;
        }
    }
}
