/*
 * Connects GoddessDynamicActivity to its layout. bind finds each required view in source by id,
 * casts it to the field's type and stores it on the target. It also attaches click listeners that
 * all forward to target.setClickListener. unbind clears the seven view fields, but the click
 * listeners set on the views stay in place.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class GoddessDynamicActivity$$ViewBinder<T extends GoddessDynamicActivity> implements ButterKnife.ViewBinder<T> {
    public GoddessDynamicActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails with the given description when the id is absent from source, so
     * every listed id must exist in the layout set before binding.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mPlvDynamic = finder.castView(finder.findRequiredView(source, R.id.plv_home_dynamic, "field 'mPlvDynamic'"), R.id.plv_home_dynamic, "field 'mPlvDynamic'");
        target.mSpvDynamic = finder.castView(finder.findRequiredView(source, R.id.springView_near_by, "field 'mSpvDynamic'"), R.id.springView_near_by, "field 'mSpvDynamic'");
        target.mEmptyLayout = finder.castView(finder.findRequiredView(source, R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'"), R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'");
        target.mLlEditTextBody = finder.castView(finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mLlEditTextBody'"), R.id.editTextBodyLl, "field 'mLlEditTextBody'");
        target.mEditCircle = finder.castView(finder.findRequiredView(source, R.id.circleEt, "field 'mEditCircle'"), R.id.circleEt, "field 'mEditCircle'");
        target.mTxtTitle = finder.castView(finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitle'");
        // The back button is both a field and a click target, so its view is looked up once and
        // reused for the cast and the listener.
        View view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field \'mImgBtnBack\' and method \'setClickListener\'");
        target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field \'mImgBtnBack\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.setClickListener(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.sendIv, "method \'setClickListener\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.setClickListener(clicked);
            }
        });
        ((View)finder.findRequiredView(source, R.id.txt_titlebar_send_moment, "method \'setClickListener\'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.setClickListener(clicked);
            }
        });
    }

    public void unbind(T target) {
        target.mPlvDynamic = null;
        target.mSpvDynamic = null;
        target.mEmptyLayout = null;
        target.mLlEditTextBody = null;
        target.mEditCircle = null;
        target.mTxtTitle = null;
        target.mImgBtnBack = null;
    }
}
