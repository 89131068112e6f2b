/*
 * Connects the chat-log fragment's three view fields to views in an inflated layout and clears
 * them again. bind finds each view by resource id, casts it to the field's type and assigns it,
 * and unbind sets the same three fields back to null.
 */
package com.obsaro.jwrablive.fragments.contact;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class ChatedConnectedFragment$$ViewBinder<T extends com.obsaro.jwrablive.fragments.contact.ChatedConnectedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent, and castView fails on a wrong view type; both
   * put the quoted field description in their error so the failing field is named.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.springView_chat_log, "field 'mSpvChatLog'");
    target.mSpvChatLog = (SpringView) finder.castView(view, R.id.springView_chat_log, "field 'mSpvChatLog'");
    view = finder.findRequiredView(source, R.id.plv_chat_log, "field 'mPlvCallLog'");
    target.mPlvCallLog = (ListView) finder.castView(view, R.id.plv_chat_log, "field 'mPlvCallLog'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
  }

  /**
   * Nulling the fields lets the fragment's async callbacks see that the view is gone;
   * ChatedConnectedFragment checks mSpvChatLog and mEmptyLayout for null before touching them.
   */
  @Override public void unbind(T target) {
    target.mSpvChatLog = null;
    target.mPlvCallLog = null;
    target.mEmptyLayout = null;
  }
}
