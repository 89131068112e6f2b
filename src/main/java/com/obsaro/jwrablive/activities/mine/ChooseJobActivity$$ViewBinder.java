/*
 * Copies the four views ChooseJobActivity uses from a layout source into its bound fields, and
 * clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field name in its message when the id is absent. It then casts the view to the field's type.
 * unbind sets the same four fields to null so the activity no longer holds the views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class ChooseJobActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.mine.ChooseJobActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
        view = finder.findRequiredView(source, R.id.list_job_parent, "field 'mListJobParent'");
        target.mListJobParent = finder.castView(view, R.id.list_job_parent, "field 'mListJobParent'");
        view = finder.findRequiredView(source, R.id.list_job_sub, "field 'mListJobSub'");
        target.mListJobSub = finder.castView(view, R.id.list_job_sub, "field 'mListJobSub'");
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    }

    /**
     * After this call all four fields are null, so any code that touches them has to run before
     * it.
     */
    @Override
    public void unbind(T target) {
        target.mTxtTitleBarTitle = null;
        target.mListJobParent = null;
        target.mListJobSub = null;
        target.mBack = null;
    }
}
