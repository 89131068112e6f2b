/*
 * Binds the views of a SearchHomeActivity through Butter Knife. bind finds 14 views by id and
 * casts each to the declared type of its field, so a missing id or a wrong widget type in
 * activity_search_home fails here rather than later. Six of them (area picker, the three
 * search-type tabs, cancel and clear) get a debounced listener that passes the clicked view to the
 * activity's single onClick(View), which tells them apart by id. unbind nulls the same 14 fields
 * and leaves the listeners on the views.
 */
package com.obsaro.jwrablive.activities.home;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class SearchHomeActivity$$ViewBinder<T extends com.obsaro.jwrablive.activities.home.SearchHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs before the activity uses any of these fields, so all of them are non-null after this
   * call.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used to build the error message when the view is absent or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.rv_selct, "field 'mRvSelct' and method 'onClick'");
    target.mRvSelct = finder.castView(view, R.id.rv_selct, "field 'mRvSelct'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_btn_other, "field 'mSeltOther' and method 'onClick'");
    target.mSeltOther = finder.castView(view, R.id.select_btn_other, "field 'mSeltOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_btn_name, "field 'mSeltName' and method 'onClick'");
    target.mSeltName = finder.castView(view, R.id.select_btn_name, "field 'mSeltName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_btn_id, "field 'mSeltId' and method 'onClick'");
    target.mSeltId = finder.castView(view, R.id.select_btn_id, "field 'mSeltId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box gets no click listener here; the activity adds its own text, editor-action
    // and touch listeners to it.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_cancel, "field 'mTxtTitlebarCancel' and method 'onClick'");
    target.mTxtTitlebarCancel = finder.castView(view, R.id.txt_titlebar_cancel, "field 'mTxtTitlebarCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain field only; the activity toggles its visibility to show the empty-result
    // tip.
    view = finder.findRequiredView(source, R.id.tv_empty_tips, "field 'mTxtEmtView'");
    target.mTxtEmtView = finder.castView(view, R.id.tv_empty_tips, "field 'mTxtEmtView'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_clear, "field 'mTxtTitlebarClear' and method 'onClick'");
    target.mTxtTitlebarClear = finder.castView(view, R.id.txt_titlebar_clear, "field 'mTxtTitlebarClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_send_invitation_title, "field 'mTxtSendInvitationTitle'");
    target.mTxtSendInvitationTitle = finder.castView(view, R.id.txt_send_invitation_title, "field 'mTxtSendInvitationTitle'");
    view = finder.findRequiredView(source, R.id.hot_rec_list, "field 'mHotRecList'");
    target.mHotRecList = finder.castView(view, R.id.hot_rec_list, "field 'mHotRecList'");
    view = finder.findRequiredView(source, R.id.hot_container, "field 'mHotContainer'");
    target.mHotContainer = finder.castView(view, R.id.hot_container, "field 'mHotContainer'");
    view = finder.findRequiredView(source, R.id.search_rec_list, "field 'mSearchRecList'");
    target.mSearchRecList = finder.castView(view, R.id.search_rec_list, "field 'mSearchRecList'");
    view = finder.findRequiredView(source, R.id.result_container, "field 'mResultContainer'");
    target.mResultContainer = finder.castView(view, R.id.result_container, "field 'mResultContainer'");
    // The SpringView drives paging: the activity registers itself as its listener to receive
    // load-more events.
    view = finder.findRequiredView(source, R.id.sp_container, "field 'mSpringView'");
    target.mSpringView = finder.castView(view, R.id.sp_container, "field 'mSpringView'");
  }

  /**
   * After this call the activity must not touch any of these views; onRetry checks mSpringView for
   * null for that reason.
   */
  @Override
  public void unbind(T target) {
    target.mRvSelct = null;
    target.mSeltOther = null;
    target.mSeltName = null;
    target.mSeltId = null;
    target.mEtSearch = null;
    target.mTxtTitlebarCancel = null;
    target.mTxtEmtView = null;
    target.mTxtTitlebarClear = null;
    target.mTxtSendInvitationTitle = null;
    target.mHotRecList = null;
    target.mHotContainer = null;
    target.mSearchRecList = null;
    target.mResultContainer = null;
    target.mSpringView = null;
  }
}
