/*
 * Sets the activity's content to the edit-video layout in initView and adds nothing else.
 */
package com.obsaro.jwrablive.activities.home;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;

/**
 * @describe：编辑视频界面
 */
public class EditVideoActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_video);
    }

}
