/*
 * Stores the list, title, back button and search field views in SelectDynamicLocationActivity's
 * fields. It also routes clicks on the back and search buttons to setClickListener through
 * debouncing listeners. The two clickable views are kept so that unbind can remove their listeners
 * after clearing the fields.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class SelectDynamicLocationActivity_ViewBinding implements Unbinder {
  private SelectDynamicLocationActivity target;

  /**
   * These references exist only so that unbind can detach the click listeners.
   */
  private View viewTitlebarBack;
  private View viewBtnSearch;

  @UiThread
  public SelectDynamicLocationActivity_ViewBinding(SelectDynamicLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDynamicLocationActivity_ViewBinding(final SelectDynamicLocationActivity target, View source) {
    this.target = target;

    View view;
    target.spvLocationList = Utils.findRequiredViewAsType(source, R.id.spv_location_list, "field 'spvLocationList'", SpringView.class);
    target.lvLocationList = Utils.findRequiredViewAsType(source, R.id.lv_location_list, "field 'lvLocationList'", ListView.class);
    // The back button is looked up once and used both as a field, cast to ImageButton, and as a
    // click source.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'imgBtnBack' and method 'setClickListener'");
    target.imgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'imgBtnBack'", ImageButton.class);
    viewTitlebarBack = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a double tap calls setClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'txtTitle'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_poi, "field 'editText'", EditText.class);
    // The search button is bound for its click only and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'setClickListener'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDynamicLocationActivity target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spvLocationList = null;
    target.lvLocationList = null;
    target.imgBtnBack = null;
    target.txtTitle = null;
    target.editText = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
  }
}
