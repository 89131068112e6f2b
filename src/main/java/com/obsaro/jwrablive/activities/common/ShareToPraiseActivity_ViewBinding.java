/*
 * Binds ShareToPraiseActivity's grid, title bar, share count and empty-state views to its fields,
 * and sends three clicks to its setClickListener method. Each required lookup throws an
 * IllegalStateException naming the field if its id is missing or the view has another type. The
 * three clickable views are also stored here so unbind can remove their listeners after it nulls
 * the activity's fields. Construct only after the content view is set, and unbind only once.
 */
package com.obsaro.jwrablive.activities.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class ShareToPraiseActivity_ViewBinding implements Unbinder {
  private ShareToPraiseActivity target;

  /**
   * backView, awardView and shareTypeView hold the three clickable views so unbind can detach
   * them; the activity gets no field through them.
   */
  private View backView;

  private View awardView;

  private View shareTypeView;

  @UiThread
  public ShareToPraiseActivity_ViewBinding(ShareToPraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareToPraiseActivity_ViewBinding(final ShareToPraiseActivity target, View source) {
    this.target = target;

    View view;
    target.mGvDialog = Utils.findRequiredViewAsType(source, R.id.share_gv_dialog, "field 'mGvDialog'", GridView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'titlebarImgBtnBack' and method 'setClickListener'");
    target.titlebarImgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'titlebarImgBtnBack'", ImageButton.class);
    backView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has been
    // handled; the tapped view is passed on so setClickListener can tell the three sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    target.txtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitlebarTitle'", TextView.class);
    target.mTxtShareCount = Utils.findRequiredViewAsType(source, R.id.txt_share_count, "field 'mTxtShareCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_titlebar_confirm, "field 'mTxtShareAward' and method 'setClickListener'");
    target.mTxtShareAward = Utils.castView(view, R.id.txt_titlebar_confirm, "field 'mTxtShareAward'", TextView.class);
    awardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // This view gets a click handler but no field on the activity, so shareTypeView is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.txt_share_type, "method 'setClickListener'");
    shareTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareToPraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared right after the check, so a second unbind throws there instead of failing
    // with a NullPointerException on the view references nulled below.
    this.target = null;

    target.mGvDialog = null;
    target.titlebarImgBtnBack = null;
    target.txtTitlebarTitle = null;
    target.mTxtShareCount = null;
    target.mTxtShareAward = null;
    target.mEmptyLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    awardView.setOnClickListener(null);
    awardView = null;
    shareTypeView.setOnClickListener(null);
    shareTypeView = null;
  }
}
