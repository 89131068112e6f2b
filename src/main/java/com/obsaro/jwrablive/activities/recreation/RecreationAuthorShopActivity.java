/*
 * Hosts the author shop steps as fragments. initData copies shop and service strings from the
 * launching Intent into an AuthorInfoBean and passes it as a Serializable argument to a step 1
 * fragment. That fragment is added under the tag "AuthorShopStep1Fragment" only if none with that
 * tag exists. onBackPressed looks fragments up by tag: it finishes while step 1 is visible,
 * returns from a visible step 2 to step 1, and otherwise falls back to the default.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.bean.AuthorInfoBean;
import com.obsaro.jwrablive.fragments.recreation.AuthorShopStep1Fragment;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class RecreationAuthorShopActivity extends BaseActivity {

    @Bind(R.id.emptyLayout_income)
    EmptyLayout mEmptyLayoutIncome;

    private AuthorInfoBean mAuthorInfo;

    private FragmentManager mFragmentManager;

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_self_info_activty);
    }

    @Override
    protected void initData() {
        // The empty-state view is hidden straight away, because the content comes from the
        // fragments.
        mEmptyLayoutIncome.dismiss();
        mAuthorInfo = new AuthorInfoBean();
        Intent intent = getIntent();
        // getStringExtra returns null for any extra that is missing, so absent fields stay null in
        // the bean.
        mAuthorInfo.serviceId = intent.getStringExtra("serviceId");
        mAuthorInfo.shopAddress = intent.getStringExtra("shopAddress");
        mAuthorInfo.shopName = intent.getStringExtra("shopName");
        mAuthorInfo.serviceName = intent.getStringExtra("serviceName");
        mAuthorInfo.servicePrice = intent.getStringExtra("servicePrice");
        mFragmentManager = getSupportFragmentManager();
        AuthorShopStep1Fragment authorShopStep1Fragment = new AuthorShopStep1Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("authorInfo", mAuthorInfo);
        authorShopStep1Fragment.setArguments(bundle);
        // The tag check stops a second step 1 from being added when the FragmentManager already
        // holds one, for example after recreation. The fragment built above is then simply not
        // used.
        if (mFragmentManager.findFragmentByTag("AuthorShopStep1Fragment") == null) {
            mFragmentManager.beginTransaction().add(R.id.content_container, authorShopStep1Fragment, "AuthorShopStep1Fragment").commit();
        }
    }


    @Override
    public void onBackPressed() {
        Fragment authorShopStep1Fragment = mFragmentManager.findFragmentByTag("AuthorShopStep1Fragment");
        Fragment authorShopStep2Fragment = mFragmentManager.findFragmentByTag("AuthorShopStep2Fragment");
        // Step 1 is checked first, so when step 1 is visible back always closes the activity.
        if (authorShopStep1Fragment != null && !authorShopStep1Fragment.isHidden()) {
            finish();
        } else if (authorShopStep2Fragment != null && !authorShopStep2Fragment.isHidden() && authorShopStep1Fragment != null) {
            // Returning needs step 1 to still exist, because it is shown again rather than
            // recreated.
            mFragmentManager.beginTransaction().show(authorShopStep1Fragment).hide(authorShopStep2Fragment).commit();
        } else {
            super.onBackPressed();
        }
    }
}
