/*
 * Connects the fragment's views to its fields. bind looks up three required views in the source by
 * layout id, casts each one and assigns it to the target's list, spring container and empty-state
 * fields. unbind sets the same three fields back to null, so the target no longer holds those
 * views.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class InvitationAwardFragment$$ViewBinder<T extends InvitationAwardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup passes a field description, which the finder can use to name the field
    // if the id is not present in the source.
    view = finder.findRequiredView(source, R.id.lv_near_by, "field 'mPlvMySendInvitation'");
    target.mPlvMySendInvitation = finder.castView(view, R.id.lv_near_by, "field 'mPlvMySendInvitation'");
    view = finder.findRequiredView(source, R.id.springView_near_by, "field 'mSpvNearBy'");
    target.mSpvNearBy = finder.castView(view, R.id.springView_near_by, "field 'mSpvNearBy'");
    view = finder.findRequiredView(source, R.id.emptyLayout_my_send_invitation, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout_my_send_invitation, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.mPlvMySendInvitation = null;
    target.mSpvNearBy = null;
    target.emptyLayout = null;
  }
}
