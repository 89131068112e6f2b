/*
 * Binds CityToPersonActivity's title text, back button and city list by id under a root view,
 * using the same three ids as CityActivity's binding; unbind clears them and rejects a repeat
 * call.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class CityToPersonActivity_ViewBinding implements Unbinder {
  private CityToPersonActivity target;

  /**
   * Falls back to the window's decor view as root, which holds the layout only once setContentView
   * has run.
   */
  @UiThread
  public CityToPersonActivity_ViewBinding(CityToPersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityToPersonActivity_ViewBinding(CityToPersonActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.cityList = Utils.findRequiredViewAsType(source, R.id.list_city, "field 'cityList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityToPersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw rather than null the fields again.
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.cityList = null;
  }
}
