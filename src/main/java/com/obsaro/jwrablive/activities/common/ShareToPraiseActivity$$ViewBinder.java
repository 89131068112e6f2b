/*
 * Connects ShareToPraiseActivity's annotated fields to views found by id in the given source, and
 * wires three clickable views to its setClickListener. bind must run before the activity reads any
 * of these fields, and unbind afterwards sets every bound field back to null.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class ShareToPraiseActivity$$ViewBinder<T extends ShareToPraiseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field or method
    // that needed the view; castView then checks the view against the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.share_gv_dialog, "field 'mGvDialog'");
    target.mGvDialog = (GridView) finder.castView(view, R.id.share_gv_dialog, "field 'mGvDialog'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'titlebarImgBtnBack' and method 'setClickListener'");
    target.titlebarImgBtnBack = (ImageButton) finder.castView(view, R.id.titlebar_imgBtn_back, "field 'titlebarImgBtnBack'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not call setClickListener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'txtTitlebarTitle'");
    target.txtTitlebarTitle = (TextView) finder.castView(view, R.id.txt_titlebar_title, "field 'txtTitlebarTitle'");
    view = (View) finder.findRequiredView(source, R.id.txt_share_count, "field 'mTxtShareCount'");
    target.mTxtShareCount = (TextView) finder.castView(view, R.id.txt_share_count, "field 'mTxtShareCount'");
    view = (View) finder.findRequiredView(source, R.id.txt_titlebar_confirm, "field 'mTxtShareAward' and method 'setClickListener'");
    target.mTxtShareAward = (TextView) finder.castView(view, R.id.txt_titlebar_confirm, "field 'mTxtShareAward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
    target.mEmptyLayout = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'mEmptyLayout'");
    // This view has no field; it is looked up only to attach the listener, so unbind has nothing
    // to clear for it.
    view = (View) finder.findRequiredView(source, R.id.txt_share_type, "method 'setClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mGvDialog = null;
    target.titlebarImgBtnBack = null;
    target.txtTitlebarTitle = null;
    target.mTxtShareCount = null;
    target.mTxtShareAward = null;
    target.mEmptyLayout = null;
  }
}
