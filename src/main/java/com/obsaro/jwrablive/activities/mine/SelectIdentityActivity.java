/*
 * Shows the identity selection layout; only initView is overridden, so BaseActivity supplies all
 * other behaviour.
 */
package com.obsaro.jwrablive.activities.mine;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;

public class SelectIdentityActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_select_identity);
    }
}
