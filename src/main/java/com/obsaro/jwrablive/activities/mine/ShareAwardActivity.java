/*
 * Adds ShareAwardFragment into content_container when initData runs, passing the "TOP" extra, or
 * null when it is absent, and an empty second argument.
 */
package com.obsaro.jwrablive.activities.mine;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.fragments.mine.ShareAwardFragment;

/**
 * Share rewards: holds ShareAwardFragment, which has its own title bar. "TOP" is the user's share
 * rank shown there ("0" shows as "- -").
 */
public class ShareAwardActivity extends BaseActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_contected);
    }

    @Override
    protected void initData() {
        // Read as a string; a caller that put an int under "TOP" gets null here.
        String top = getIntent().getStringExtra("TOP");
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_container, ShareAwardFragment.newInstance(top, ""), "ShareAwardFragment")
                .commit();
    }
}
