/*
 * Binds the views of a user video evaluation screen onto fields of UserVideoEvaluateActivity, and
 * sends clicks on the back button and on the four comment filter radio buttons to its
 * setClickListener method. The constructor finds each view by resource id under a source view and
 * assigns it to the activity field. It also keeps its own reference to each clickable view, and
 * unbind uses those references to detach listeners after it has cleared the activity fields.
 * Binding must come after the activity's layout is set, and unbind may run only once.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class UserVideoEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, and a second unbind call detects
   * that null.
   */
  private UserVideoEvaluateActivity target;

  /**
   * Held apart from the activity field so unbind can still reach this view to remove its listener
   * after the activity fields are nulled.
   */
  private View backView;

  private View negativeView;

  private View allView;

  private View goodView;

  private View middleView;

  @UiThread
  public UserVideoEvaluateActivity_ViewBinding(UserVideoEvaluateActivity target) {
    // Searches from the window's decor view, which holds these views only after the layout is set;
    // binding earlier makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVideoEvaluateActivity_ViewBinding(final UserVideoEvaluateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another class, and the
    // quoted text names the field in that error message.
    target.spvUserVideoEvaluate = Utils.findRequiredViewAsType(source, R.id.spv_user_video_evaluate, "field 'spvUserVideoEvaluate'", SwipeRefreshLayout.class);
    target.rvUserVideoEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_user_video_evaluate, "field 'rvUserVideoEvaluate'", RecyclerView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'setClickListener'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    backView = view;
    // The debouncing listener drops a click that follows another before the main thread has moved
    // on, so a double tap reaches setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.mCommentRgp = Utils.findRequiredViewAsType(source, R.id.comment_rgp, "field 'mCommentRgp'", RadioGroup.class);
    // The back button and all four filter buttons call the same setClickListener, so the activity
    // must tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.comment_title_all, "field 'mRbtnAll' and method 'setClickListener'");
    target.mRbtnAll = Utils.castView(view, R.id.comment_title_all, "field 'mRbtnAll'", RadioButton.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_good, "field 'mRbtnGood' and method 'setClickListener'");
    target.mRbtnGood = Utils.castView(view, R.id.comment_title_good, "field 'mRbtnGood'", RadioButton.class);
    goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_middle, "field 'mRbtnMiddle' and method 'setClickListener'");
    target.mRbtnMiddle = Utils.castView(view, R.id.comment_title_middle, "field 'mRbtnMiddle'", RadioButton.class);
    middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_negtive, "field 'mRbtnNegative' and method 'setClickListener'");
    target.mRbtnNegative = Utils.castView(view, R.id.comment_title_negtive, "field 'mRbtnNegative'", RadioButton.class);
    negativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // Bound last, and with no listener, so unbind only nulls this field and has no listener to
    // remove.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVideoEvaluateActivity target = this.target;
    // A second call finds target already null and fails here, before touching any view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object itself is still
    // referenced.
    target.spvUserVideoEvaluate = null;
    target.rvUserVideoEvaluate = null;
    target.txtTitle = null;
    target.imgBtnBack = null;
    target.mCommentRgp = null;
    target.mRbtnAll = null;
    target.mRbtnGood = null;
    target.mRbtnMiddle = null;
    target.mRbtnNegative = null;
    target.emptyLayout = null;

    // Removing each listener breaks the reference that its anonymous class holds to the activity
    // through the captured final target.
    backView.setOnClickListener(null);
    backView = null;
    allView.setOnClickListener(null);
    allView = null;
    goodView.setOnClickListener(null);
    goodView = null;
    middleView.setOnClickListener(null);
    middleView = null;
    negativeView.setOnClickListener(null);
    negativeView = null;
  }
}
