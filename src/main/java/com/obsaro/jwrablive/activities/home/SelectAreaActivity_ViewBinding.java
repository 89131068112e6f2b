/*
 * Looks up each view that SelectAreaActivity needs by id under one root view, checks its widget
 * type and stores it in the matching activity field. unbind clears those fields again. It may run
 * only once per binding.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.util.sortname.SideBar;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // The window's decor view is the top of the whole view tree, so every id is searched there.
    // setContentView must already have run, or no view will be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the given text, if the id is absent or
    // the view is not of the given class. A missing layout view therefore fails at bind time
    // rather than later.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTitlebarTitle'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.txt_search_cancel, "field 'mTvCancel'", TextView.class);
    target.mIvClean = Utils.findRequiredViewAsType(source, R.id.iv_clean_edt, "field 'mIvClean'", ImageView.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.city_et_search, "field 'mEdtSearch'", AutoCompleteTextView.class);
    target.mLvArea = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'mLvArea'", ListView.class);
    target.mTxtRightDialog = Utils.findRequiredViewAsType(source, R.id.contact_right_dialog, "field 'mTxtRightDialog'", TextView.class);
    target.mSidrBar = Utils.findRequiredViewAsType(source, R.id.contact_right_sidrbar, "field 'mSidrBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mBack = null;
    target.mTitlebarTitle = null;
    target.mTvCancel = null;
    target.mIvClean = null;
    target.mEdtSearch = null;
    target.mLvArea = null;
    target.mTxtRightDialog = null;
    target.mSidrBar = null;
  }
}
