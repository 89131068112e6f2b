/*
 * Shows a fixed label, taken from the infoLabel XML attribute, beside a value set at runtime. The
 * two-argument constructor inflates the row layout, caches both text views and applies the label;
 * setValue then writes only the value view.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

public class PersonalInfoItem extends LinearLayout {

    private TextView mTxtLabel;
    private TextView mTxtValue;

    public PersonalInfoItem(Context context) {
        super(context);
    }

    public PersonalInfoItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.layout_personal_info_item, this);
        mTxtLabel = (TextView) findViewById(R.id.txt_personal_info_label);
        mTxtValue = (TextView) findViewById(R.id.txt_personal_info_value);

        // A missing infoLabel attribute yields null from getString, which setText displays as
        // empty text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PersonalInfoItem);
        String label = ta.getString(R.styleable.PersonalInfoItem_infoLabel);
        mTxtLabel.setText(label);
    }

    public void setValue(String value) {
        mTxtValue.setText(value);
    }
}
