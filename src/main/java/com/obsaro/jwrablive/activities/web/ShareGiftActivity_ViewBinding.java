/*
 * Connects ShareGiftActivity's fields to its layout: the title text, share button, back button,
 * web view and progress bar are looked up under the given root. Both buttons pass the clicked view
 * to the activity's single doClick handler. All lookups are required, so every id must exist in
 * the layout before construction. unbind() may run only once and clears both the fields and the
 * listeners.
 */
package com.obsaro.jwrablive.activities.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ShareGiftActivity_ViewBinding implements Unbinder {
  private ShareGiftActivity target;

  private View shareButtonView;

  private View backButtonView;

  @UiThread
  public ShareGiftActivity_ViewBinding(ShareGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGiftActivity_ViewBinding(final ShareGiftActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // The view is fetched once and then cast, so the same instance fills mSharebtn and receives
    // the listener. A widget of the wrong type fails with the field name in its message.
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'mSharebtn' and method 'doClick'");
    target.mSharebtn = Utils.castView(view, R.id.share_btn, "field 'mSharebtn'", Button.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGiftActivity target = this.target;
    // A repeated unbind throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mSharebtn = null;
    target.mBack = null;
    target.mWebView = null;
    target.progressBar = null;

    // Listeners are removed as well as the fields nulled, so the buttons no longer hold the
    // anonymous listeners that reference the activity.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
