/*
 * Fills a PrizeRuleFragment's title text and back button from the inflated views. bind looks each
 * view up in the source, stores it on the target and sends back-button clicks to doClick. unbind
 * clears both fields so the fragment holds no views after teardown.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class PrizeRuleFragment$$ViewBinder<T extends PrizeRuleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    // findRequiredView fails with this description if the layout lacks the id, so a renamed view
    // shows up when bind runs.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
  }
}
