/*
 * Looks up each view the activity's layout must contain, casts it to the type of the matching
 * field on the target and stores it there. The back button and the send icon also get click
 * listeners that both call the target's setClickListener, which tells them apart by view id.
 * unbind clears the same six fields so that the activity stops holding the views.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class SendRecreationDynamicActivity$$ViewBinder<T extends SendRecreationDynamicActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is missing from source, so
        // every id listed here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
        target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
        target.mImgBtnBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'");
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap calls setClickListener only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.txt_titlebar_send_moment1, "field 'mTxtSendMoment' and method 'setClickListener'");
        target.mTxtSendMoment = finder.castView(view, R.id.txt_titlebar_send_moment1, "field 'mTxtSendMoment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClickListener(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.spv_my_dynamic, "field 'spvDynamic'");
        target.spvDynamic = finder.castView(view, R.id.spv_my_dynamic, "field 'spvDynamic'");
        view = finder.findRequiredView(source, R.id.rv_my_dynamic_list, "field 'rvDynamicList'");
        target.rvDynamicList = finder.castView(view, R.id.rv_my_dynamic_list, "field 'rvDynamicList'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    }

    @Override
    public void unbind(T target) {
        // Once these are null, the activity's null checks on spvDynamic and emptyLayout make late
        // network callbacks skip those views.
        target.mTxtTitle = null;
        target.mImgBtnBack = null;
        target.mTxtSendMoment = null;
        target.spvDynamic = null;
        target.rvDynamicList = null;
        target.emptyLayout = null;
    }
}
