/*
 * Binds the eight views of a SelectAreaActivity layout to its package-visible fields, and clears
 * those fields again. bind looks up each id on the source through the ButterKnife finder, casts
 * the view to the field's declared type and assigns it. unbind nulls the same fields. The activity
 * can use these fields only after bind has run, and they are null again after unbind.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.sortname.SideBar;

public class SelectAreaActivity$$ViewBinder<T extends SelectAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the source's layout; the quoted field
        // name is used only in that error message. Each lookup is followed by a cast to the target
        // field's type before assignment.
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTitlebarTitle'");
        target.mTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTitlebarTitle'");
        view = finder.findRequiredView(source, R.id.txt_search_cancel, "field 'mTvCancel'");
        target.mTvCancel = finder.castView(view, R.id.txt_search_cancel, "field 'mTvCancel'");
        view = finder.findRequiredView(source, R.id.iv_clean_edt, "field 'mIvClean'");
        target.mIvClean = finder.castView(view, R.id.iv_clean_edt, "field 'mIvClean'");
        view = finder.findRequiredView(source, R.id.city_et_search, "field 'mEdtSearch'");
        target.mEdtSearch = finder.castView(view, R.id.city_et_search, "field 'mEdtSearch'");
        view = finder.findRequiredView(source, R.id.lv_area, "field 'mLvArea'");
        target.mLvArea = finder.castView(view, R.id.lv_area, "field 'mLvArea'");
        view = finder.findRequiredView(source, R.id.contact_right_dialog, "field 'mTxtRightDialog'");
        target.mTxtRightDialog = finder.castView(view, R.id.contact_right_dialog, "field 'mTxtRightDialog'");
        view = finder.findRequiredView(source, R.id.contact_right_sidrbar, "field 'mSidrBar'");
        target.mSidrBar = finder.castView(view, R.id.contact_right_sidrbar, "field 'mSidrBar'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, in the same order, so the activity no longer
        // holds the views after unbinding.
        target.mBack = null;
        target.mTitlebarTitle = null;
        target.mTvCancel = null;
        target.mIvClean = null;
        target.mEdtSearch = null;
        target.mLvArea = null;
        target.mTxtRightDialog = null;
        target.mSidrBar = null;
    }
}
