/*
 * Binds the views of a personal dynamics list screen under a root view: a refresh layout, a
 * RecyclerView, an empty-state layout, a comment input body and the title bar. It routes clicks on
 * the back button and the send-moment image to the activity's setClickListener(View). Every lookup
 * is required, so the layout must be inflated before construction. unbind() nulls the nine
 * activity fields and detaches both listeners, and only its first call succeeds.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class PersonalDynamicsActivity_ViewBinding implements Unbinder {
  private PersonalDynamicsActivity target;

  /**
   * This and viewSendMoment keep the clickable views so unbind() can detach their listeners after
   * the activity fields are cleared.
   */
  private View viewTitlebarBack;

  private View viewSendMoment;

  @UiThread
  public PersonalDynamicsActivity_ViewBinding(PersonalDynamicsActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDynamicsActivity_ViewBinding(final PersonalDynamicsActivity target, View source) {
    this.target = target;

    View view;
    // The refresh field is typed as SwipeRefreshLayout. The lookup throws if the view under this
    // id is not one.
    target.mSpvDynamic = Utils.findRequiredViewAsType(source, R.id.springView_personal_dynamic, "field 'mSpvDynamic'", SwipeRefreshLayout.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.plv_home_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mLlEditTextBody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'mLlEditTextBody'", LinearLayout.class);
    target.mEditCircle = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'mEditCircle'", EditText.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
    // One lookup serves both the field and the listener. The description names both, so a missing
    // id reports both.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'", ImageButton.class);
    viewTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this handler. The activity distinguishes them by the id of v.
        target.setClickListener(v);
      }
    });
    // This view is cast to ImageView, not TextView, so the activity field must accept an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.txt_titlebar_send_moment1, "field 'mTxtSendMoment' and method 'setClickListener'");
    target.mTxtSendMoment = Utils.castView(view, R.id.txt_titlebar_send_moment1, "field 'mTxtSendMoment'", ImageView.class);
    viewSendMoment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.mRlayoutPersonRoot = Utils.findRequiredViewAsType(source, R.id.activity_personal_dynamics, "field 'mRlayoutPersonRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDynamicsActivity target = this.target;
    // A repeated unbind() throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpvDynamic = null;
    target.rvDynamic = null;
    target.mEmptyLayout = null;
    target.mLlEditTextBody = null;
    target.mEditCircle = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;
    target.mTxtSendMoment = null;
    target.mRlayoutPersonRoot = null;

    // The listeners hold the final target, so they are removed to stop the views from keeping the
    // activity reachable.
    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
    viewSendMoment.setOnClickListener(null);
    viewSendMoment = null;
  }
}
