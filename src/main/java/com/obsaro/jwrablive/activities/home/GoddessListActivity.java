/*
 * Screen that shows the GodGirlFragment under a fixed title. initData reads the "customerId"
 * string extra from the launching intent and passes it on unchanged in the fragment's arguments
 * under the same key. The back button in the title bar closes the screen.
 */
package com.obsaro.jwrablive.activities.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.fragments.contact.GodGirlFragment;

public class GoddessListActivity extends BaseActivity {

    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.frag_container)
    FrameLayout mFragContainer;

    @Override
    public void initView() {
        // The layout must contain txt_titlebar_title, frag_container and titlebar_imgBtn_back,
        // because the binder looks up all three and fails when any of them is missing.
        setContentView(R.layout.activity_goddess_list);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return true;
    }


    @OnClick(R.id.titlebar_imgBtn_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void initData() {
        mTxtTitlebarTitle.setText(R.string.txt_my_goddness);
        // If the launcher sent no extra, this is null and the fragment receives a null
        // "customerId".
        String customerId = getIntent().getStringExtra("customerId");
        FragmentManager manager = getSupportFragmentManager();
        GodGirlFragment girlFragment = new GodGirlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        girlFragment.setArguments(bundle);
        // The tag "GodGirlFragment" lets findFragmentByTag locate this fragment later; the
        // fragment is placed inside frag_container.
        manager.beginTransaction().add(R.id.frag_container, girlFragment, "GodGirlFragment").commit();
    }
}
