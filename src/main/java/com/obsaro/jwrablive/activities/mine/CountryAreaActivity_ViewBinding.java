/*
 * Binds seven views of CountryAreaActivity, including a ListView, an EmptyLayout and a SideBar
 * with a companion text view, by id under a root view, and stores each on the activity cast to its
 * field type. unbind nulls all seven fields and may be called only once per binding.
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
import com.obsaro.jwrablive.util.sortname.SideBar;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class CountryAreaActivity_ViewBinding implements Unbinder {
  private CountryAreaActivity target;

  /**
   * Without an explicit root the decor view is searched, so setContentView must come first.
   */
  @UiThread
  public CountryAreaActivity_ViewBinding(CountryAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryAreaActivity_ViewBinding(CountryAreaActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.plv_new_publish, "field 'mListView'", ListView.class);
    // This EmptyLayout comes from net_load_view, not the empty_layout id that BillDetailActivity's
    // binding uses, so the two screens' layouts name it differently.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.net_load_view, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.contact_right_sidrbar, "field 'mSideBar'", SideBar.class);
    target.mRightTex = Utils.findRequiredViewAsType(source, R.id.contact_right_dialog, "field 'mRightTex'", TextView.class);
    target.mAreaEmail = Utils.findRequiredViewAsType(source, R.id.txt_country_area_email, "field 'mAreaEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These clears mirror the constructor's assignments one for one; a view added there needs a
    // matching null here.
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mListView = null;
    target.mEmptyLayout = null;
    target.mSideBar = null;
    target.mRightTex = null;
    target.mAreaEmail = null;
  }
}
