/*
 * Binds the views of an inflated GirlDynamicFragment layout to the fragment's annotated fields and
 * routes taps on the send button to its setClickListener. unbind sets those fields back to null.
 * bind needs a source that already contains every listed id.
 */
package com.obsaro.jwrablive.fragments.discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class GirlDynamicFragment$$ViewBinder<T extends GirlDynamicFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is missing. castView then
        // converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.plv_home_dynamic, "field 'mPlvDynamic'");
        target.mPlvDynamic = finder.castView(view, R.id.plv_home_dynamic, "field 'mPlvDynamic'");
        view = finder.findRequiredView(source, R.id.springView_near_by, "field 'mSpvDynamic'");
        target.mSpvDynamic = finder.castView(view, R.id.springView_near_by, "field 'mSpvDynamic'");
        view = finder.findRequiredView(source, R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mLlEditTextBody'");
        target.mLlEditTextBody = finder.castView(view, R.id.editTextBodyLl, "field 'mLlEditTextBody'");
        view = finder.findRequiredView(source, R.id.circleEt, "field 'mEditCircle'");
        target.mEditCircle = finder.castView(view, R.id.circleEt, "field 'mEditCircle'");

        // The send button is looked up but not kept in a field. The debouncing listener drops
        // rapid repeat taps before it calls the fragment.
        view = finder.findRequiredView(source, R.id.sendIv, "method 'setClickListener'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClickListener(v);
            }
        });
    }

    /**
     * Only the five view fields are cleared. The click listener set in bind stays on the button.
     */
    @Override public void unbind(T target) {
        target.mPlvDynamic = null;
        target.mSpvDynamic = null;
        target.mEmptyLayout = null;
        target.mLlEditTextBody = null;
        target.mEditCircle = null;
    }
}
