/*
 * Copies the title text, back button and list views that CityActivity uses from a layout source
 * into its fields. bind finds each id with findRequiredView, which reports the quoted field name
 * when the id is absent, and casts the view to the field's type. unbind nulls the same three
 * fields.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class CityActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.CityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.list_city, "field 'cityList'");
        target.cityList = finder.castView(view, R.id.list_city, "field 'cityList'");
    }

    /**
     * After this call the three fields are null, so view work has to happen before it.
     */
    @Override
    public void unbind(T target) {
        target.mTxtTitleBarTitle = null;
        target.mBack = null;
        target.cityList = null;
    }
}
