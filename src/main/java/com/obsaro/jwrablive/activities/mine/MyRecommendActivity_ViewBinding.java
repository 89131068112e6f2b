/*
 * Looks up the views of a recommendation-code screen under a root view and stores them in the
 * activity's fields. Clicks on the back button, the bind-code button and the bind layout all go to
 * the activity's one onViewClicked(View) handler. The constructor must run after the layout is
 * inflated, because every lookup is required and throws when an id is absent or the view has
 * another type. unbind() undoes this: it nulls the activity fields, detaches the three listeners,
 * and may succeed only once per binding.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class MyRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). unbind() uses a null value here to reject
   * a second call.
   */
  private MyRecommendActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind() can still reach them after
   * the matching activity fields have been nulled.
   */
  private View viewTitlebarBack;

  private View viewBindCode;

  private View viewBindLayout;

  @UiThread
  public MyRecommendActivity_ViewBinding(MyRecommendActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the required lookups below throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecommendActivity_ViewBinding(final MyRecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing.
    // castView then checks that the view is an ImageButton.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack' and method 'onViewClicked'");
    target.mTitlebarImgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'", ImageButton.class);
    viewTitlebarBack = view;
    // Any debounced click that arrives before the re-enable runnable posted to the main thread has
    // run is ignored, on this view or any other debounced view. A fast double tap therefore
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same handler, so onViewClicked has to tell the views apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mEdtDialogRecCode = Utils.findRequiredViewAsType(source, R.id.edt_dialog_rec_code, "field 'mEdtDialogRecCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_code, "field 'mBtnBindCode' and method 'onViewClicked'");
    target.mBtnBindCode = Utils.castView(view, R.id.btn_bind_code, "field 'mBtnBindCode'", Button.class);
    viewBindCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlUnbindCode = Utils.findRequiredViewAsType(source, R.id.ll_unbind_code, "field 'mLlUnbindCode'", LinearLayout.class);
    target.mTvBindTips = Utils.findRequiredViewAsType(source, R.id.tv_bind_tips, "field 'mTvBindTips'", TextView.class);
    target.mIvBindTips = Utils.findRequiredViewAsType(source, R.id.iv_show_pic, "field 'mIvBindTips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_view, "field 'mLlBindView' and method 'onViewClicked'");
    target.mLlBindView = Utils.castView(view, R.id.ll_bind_view, "field 'mLlBindView'", LinearLayout.class);
    viewBindLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommendActivity target = this.target;
    // A second unbind() fails here instead of dereferencing nulled views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that every later call is rejected by the guard above.
    this.target = null;

    target.mTitlebarImgBtnBack = null;
    target.mTxtTitlebarTitle = null;
    target.mEdtDialogRecCode = null;
    target.mBtnBindCode = null;
    target.mLlUnbindCode = null;
    target.mTvBindTips = null;
    target.mIvBindTips = null;
    target.mLlBindView = null;

    // Removing the listener matters as well as dropping the reference. The view holds the
    // listener, and the listener holds the final target, which would keep the activity reachable.
    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
    viewBindCode.setOnClickListener(null);
    viewBindCode = null;
    viewBindLayout.setOnClickListener(null);
    viewBindLayout = null;
  }
}
