/*
 * Renders a pick row: a name, the selected text, and a warning marker whose visibility marks the
 * field as required. XML attributes set the name, hint, hint colour and required flag at
 * construction. Callers push values through setSelectItem, where a call with isInit fixes the
 * baseline for change detection. They read results back through fillInfo, isFillIn and
 * isChangeSelect; the first two treat the two placeholder strings as empty.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

public class PickItemView extends RelativeLayout {
    private String mInitSelect;
    private String mHintSelect;
    private int mItemHintColor;
    private String mPickName;
    private TextView mSeletTv;
    private boolean mIsShowWarn;
    private TextView mWarnTips;
    private TextView mItemName;
    private boolean isChangeSelect;
    public PickItemView(Context context) {
        this(context, null);
    }
    public PickItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because initView looks up the inflated children.
        inflate(context, R.layout.pick_item,this);
        initAttrs(attrs);
        initView();
    }
    /**
     * init  fitemview 的准备
     *
     * @param attrs
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PickItemView);
        try {
            // Unset attributes default to required and to the txt_time_color2 colour; recycling in
            // finally releases the array even if a read throws.
            mIsShowWarn = typedArray.getBoolean(R.styleable.PickItemView_pickShowWarn, true);
            mHintSelect = typedArray.getString(R.styleable.PickItemView_pickHint);
            mPickName = typedArray.getString(R.styleable.PickItemView_pickName);
            mItemHintColor = typedArray.getColor(R.styleable.PickItemView_pickHintColor, getResources().getColor(R.color.txt_time_color2));
        } finally {
            typedArray.recycle();
        }
    }
    private void initView() {
        mSeletTv = ((TextView) findViewById(R.id.text_item_select));
        mWarnTips = ((TextView) findViewById(R.id.text_item_warn));
        mItemName = ((TextView) findViewById(R.id.text_item_name));

        mWarnTips.setVisibility(mIsShowWarn ? VISIBLE : INVISIBLE);

        mItemName.setText(TextUtils.isEmpty(mPickName) ? "" : mPickName);

        // Without a hint attribute, the text from the inflated layout is kept.
        if (!TextUtils.isEmpty(mHintSelect)) {
            mSeletTv.setText(mHintSelect);
        }
        setItemHintColor(mItemHintColor);
    }
    public void setWarnTips(boolean isShowWarn) {
        mWarnTips.setVisibility(isShowWarn ? VISIBLE : INVISIBLE);
        // An optional row with no real value shows the not-written placeholder instead of staying
        // blank.
        if(!isShowWarn && TextUtils.isEmpty(fillInfo())){
            mSeletTv.setText(R.string.text_person_no_write);
        }
        mIsShowWarn = isShowWarn;
    }

    public boolean getRequire(){
        return mIsShowWarn;
    }
    /**
     * Returns true when the row is required but its text is empty or one of the two placeholders,
     * so true means a missing value; unlike fillInfo it does not trim first.
     */
    public boolean isFillIn(){
        String info = mSeletTv.getText().toString();
        return mIsShowWarn && (getResources().getString(R.string.text_person_no_write).equals(info)
                || getResources().getString(R.string.txt_must_fill).equals(info)
                || TextUtils.isEmpty(info));
    }
    public void setItemHintColor(@ColorInt int resid){
        mSeletTv.setTextColor(resid);
    }

    /**
     * Maps both placeholder strings and blank text to "", so callers get only real values.
     */
    public String fillInfo() {
        String info = mSeletTv.getText().toString().trim();
        if(getResources().getString(R.string.text_person_no_write).equals(info)
        || getResources().getString(R.string.txt_must_fill).equals(info)
        || TextUtils.isEmpty(info)){
            return "";
        }
        return info;
    }
    public String getItemName() {
        return mItemName.getText().toString().trim();
    }

    /**
     * 选择设置时和初始选择是否一致
     * @param item
     */

    public void setSelectItem(String item) {
        setSelectItem(item,false);
    }
    public void setSelectItem(String item,boolean isInit) {
        // Empty input is ignored entirely, leaving text, baseline and change flag untouched.
        if(TextUtils.isEmpty(item)){
            return;
        }
        mSeletTv.setText(item);
        // An init call records the baseline; any other call resets the text colour to
        // txt_time_color2, replacing a custom hint colour.
        if(isInit){
            mInitSelect = item;
        }else{
            setItemHintColor(getResources().getColor(R.color.txt_time_color2));
        }
        // Example: setSelectItem("A", true) then setSelectItem("B") sets the flag true, and a
        // later setSelectItem("A") sets it back to false; with no init call the baseline is null,
        // so any selection counts as a change.
        isChangeSelect = !(mSeletTv.getText().toString().trim().equals(mInitSelect)) ? true:false;
    }

    public boolean isChangeSelect() {
        return isChangeSelect;
    }
}
