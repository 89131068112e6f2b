/*
 * Looks up the six views of AddCardVerTelFragment by resource id and assigns them to its fields,
 * then clears those fields on unbind. No click listeners are attached here, because the fragment
 * registers itself on these views in initData. Binding must therefore happen before initData runs.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class AddCardVerTelFragment$$ViewBinder<T extends AddCardVerTelFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView call fails with the quoted field description when the id is
        // missing from the inflated layout, and castView converts the found view to the field's
        // declared type.
        target.mTxtTitleBarTitle = finder.castView((View) finder.findRequiredView(source,
                R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"),
                R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");

        target.mBack = finder.castView((View) finder.findRequiredView(source,
                R.id.titlebar_imgBtn_back, "field 'mBack'"),
                R.id.titlebar_imgBtn_back, "field 'mBack'");

        target.mTxtFillVerify = finder.castView((View) finder.findRequiredView(source,
                R.id.txt_fill_verify, "field 'mTxtFillVerify'"),
                R.id.txt_fill_verify, "field 'mTxtFillVerify'");

        target.mBtnNext = finder.castView((View) finder.findRequiredView(source,
                R.id.btn_next, "field 'mBtnNext'"),
                R.id.btn_next, "field 'mBtnNext'");

        target.mTexTime = finder.castView((View) finder.findRequiredView(source,
                R.id.txt_fill_time, "field 'mTexTime'"),
                R.id.txt_fill_time, "field 'mTexTime'");

        target.mEditVer = finder.castView((View) finder.findRequiredView(source,
                R.id.edit_phone, "field 'mEditVer'"),
                R.id.edit_phone, "field 'mEditVer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the views, so any use of them
        // after unbind meets null.
        target.mTxtTitleBarTitle = null;
        target.mBack = null;
        target.mTxtFillVerify = null;
        target.mBtnNext = null;
        target.mTexTime = null;
        target.mEditVer = null;
    }
}
