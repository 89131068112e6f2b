/*
 * Shows the withdrawal-rules screen with its title set and the back button visible, and closes it
 * when the back button is tapped.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;

/**
 *提现规则界面
 *
 */
public class IncomeRuleActivity extends BaseActivity
{


    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mImgBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitle;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_income_rule);

    }
    @Override
    protected void initData()
    {
        super.initData();
        mTxtTitle.setText("提现规则");
        mImgBack.setVisibility(View.VISIBLE);
    }

    /**
     * Reached through the binder's debounced listener. Only the back button id is handled, and it
     * finishes the activity; any other id does nothing.
     */
    @OnClick({ R.id.titlebar_imgBtn_back})
    public void setClickListener( View view)
    {

        switch (view.getId())
        {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }

    }

}
