/*
 * Binds eight required views of a FeedBackActivity from a root view into the activity's fields.
 * They include the two text inputs, a picture grid and a button. No click listeners are wired
 * here, so the activity attaches its own. unbind nulls every field it set and throws
 * IllegalStateException on a second call.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the decor view as the root, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // The field mTxtSendRight is filled from the view with id txt_titlebar_send_moment; the field
    // name and the id differ, so renaming either side must keep this pairing.
    target.mTxtSendRight = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_send_moment, "field 'mTxtSendRight'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.questionEdit = Utils.findRequiredViewAsType(source, R.id.edit_feed_context, "field 'questionEdit'", EditText.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.edit_feed_tel, "field 'telEdit'", EditText.class);
    target.mGvReportPic = Utils.findRequiredViewAsType(source, R.id.gv_report_pic, "field 'mGvReportPic'", GridView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", Button.class);
    // Bound as LinearLayout; if the layout puts a different view type under this id, the cast
    // fails when binding.
    target.mRlayoutPersonRoot = Utils.findRequiredViewAsType(source, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks a cleared binding; setting it here makes any later unbind throw.
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mTxtSendRight = null;
    target.mBack = null;
    target.questionEdit = null;
    target.telEdit = null;
    target.mGvReportPic = null;
    target.nextBtn = null;
    target.mRlayoutPersonRoot = null;
  }
}
