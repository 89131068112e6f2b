/*
 * Binds the six views of NewMsgActivity's layout to its fields by resource id, and clears them
 * again on unbind. Each lookup goes through findRequiredView, so ButterKnife fails with an error
 * naming the field if the layout lacks that id. castView then fails if the view is not of the
 * field's declared type. The activity's code reads these fields, so bind has to run before it
 * touches them.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class NewMsgActivity$$ViewBinder<T extends NewMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTitleTex'");
    target.mTitleTex = finder.castView(view, R.id.txt_titlebar_title, "field 'mTitleTex'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBackImgBtn'");
    target.mBackImgBtn = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBackImgBtn'");
    view = finder.findRequiredView(source, R.id.rlayout_msg_undisturb, "field 'mUndisturbRlauout'");
    target.mUndisturbRlauout = finder.castView(view, R.id.rlayout_msg_undisturb, "field 'mUndisturbRlauout'");
    view = finder.findRequiredView(source, R.id.nim_rl, "field 'mNimRlauout'");
    target.mNimRlauout = finder.castView(view, R.id.nim_rl, "field 'mNimRlauout'");
    view = finder.findRequiredView(source, R.id.nim_tv, "field 'mNimTex'");
    target.mNimTex = finder.castView(view, R.id.nim_tv, "field 'mNimTex'");
    view = finder.findRequiredView(source, R.id.txt_msg_status, "field 'mStatusTex'");
    target.mStatusTex = finder.castView(view, R.id.txt_msg_status, "field 'mStatusTex'");
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its views once unbound.
   */
  @Override public void unbind(T target) {
    target.mTitleTex = null;
    target.mBackImgBtn = null;
    target.mUndisturbRlauout = null;
    target.mNimRlauout = null;
    target.mNimTex = null;
    target.mStatusTex = null;
  }
}
