/*
 * An activity that only sets the route-plan layout as its content, with no further behaviour.
 */
package com.obsaro.jwrablive.activities.recreation;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;

public class RecreationRoutePlanActivity extends BaseActivity {
    @Override
    public void initView() {

        setContentView(R.layout.activity_recreation_route_plan);
    }
}
