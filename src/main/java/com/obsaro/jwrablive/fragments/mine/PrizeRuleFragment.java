/*
 * Shows a fixed prize-rule page under a title bar whose back button pops the fragment back stack.
 * initData stores the fragment manager, and doClick later pops the stack through it.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.fragments.base.BaseFragment;

public class PrizeRuleFragment extends BaseFragment {


    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    private FragmentManager fragmentManager;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout parameters are not
        // resolved against any container.
        return inflater.inflate(R.layout.fragment_prize_rule, null);
    }

    @Override
    protected void initData() {
        fragmentManager = getFragmentManager();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mBack.setVisibility(View.VISIBLE);
        // The title is a fixed literal here, not a string resource.
        mTxtTitleBarTitle.setText("奖励规则");

    }



    @OnClick(R.id.titlebar_imgBtn_back)
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                // popBackStack is asynchronous: the pop happens when the manager next runs its
                // pending transactions, not before this call returns.
                fragmentManager.popBackStack();
                break;
            default:
                break;
        }
    }

}
