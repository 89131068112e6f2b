/*
 * Shows the activity_male_foribid screen with the txt_lm_guide title and closes when either the
 * bound close image or the txt_i_know view is tapped. initListeners wires both taps and sets the
 * title, relying on the fields that were bound from the layout.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.util.StringUtils2;

public class MaleForbidActivity extends BaseActivity {

    @Bind(R.id.img_limit_male) ImageView mImgClose;
    @Bind(R.id.txt_titlebar_title) TextView mTxtTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_male_foribid);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This view has no bound field, so it is looked up directly. The layout must contain
        // txt_i_know, or the lookup returns null.
        this.findViewById(R.id.txt_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTxtTitle.setText(StringUtils2.getString(activity, R.string.txt_lm_guide));
    }
}
