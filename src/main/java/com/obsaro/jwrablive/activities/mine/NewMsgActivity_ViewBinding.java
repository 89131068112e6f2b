/*
 * Fills six view fields of a message-settings screen from a root view, and sets them back to null
 * in unbind(). No click listeners are attached here, so the activity must wire up any clicks
 * itself. The constructor needs the layout already inflated, since each lookup is required.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class NewMsgActivity_ViewBinding implements Unbinder {
  private NewMsgActivity target;

  @UiThread
  public NewMsgActivity_ViewBinding(NewMsgActivity target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMsgActivity_ViewBinding(NewMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is missing
    // or the view is not the given class.
    target.mTitleTex = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTitleTex'", TextView.class);
    target.mBackImgBtn = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBackImgBtn'", ImageButton.class);
    target.mUndisturbRlauout = Utils.findRequiredViewAsType(source, R.id.rlayout_msg_undisturb, "field 'mUndisturbRlauout'", RelativeLayout.class);
    target.mNimRlauout = Utils.findRequiredViewAsType(source, R.id.nim_rl, "field 'mNimRlauout'", RelativeLayout.class);
    target.mNimTex = Utils.findRequiredViewAsType(source, R.id.nim_tv, "field 'mNimTex'", TextView.class);
    target.mStatusTex = Utils.findRequiredViewAsType(source, R.id.txt_msg_status, "field 'mStatusTex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMsgActivity target = this.target;
    // Only the first unbind() succeeds. Later calls throw because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTex = null;
    target.mBackImgBtn = null;
    target.mUndisturbRlauout = null;
    target.mNimRlauout = null;
    target.mNimTex = null;
    target.mStatusTex = null;
  }
}
