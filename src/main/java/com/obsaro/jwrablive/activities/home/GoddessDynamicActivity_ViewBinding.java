/*
 * Binds a GoddessDynamicActivity to its list, SpringView, empty layout, input row, edit text and
 * title bar, and sends clicks from three views to its setClickListener. The send icon and the
 * send-moment title text get listeners only, with no activity field, so this class holds the only
 * handles to them. unbind needs those handles to remove their listeners after clearing the seven
 * view fields. The binding can be undone only once.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class GoddessDynamicActivity_ViewBinding implements Unbinder {
  private GoddessDynamicActivity target;

  private View viewTitlebarBack;

  private View viewSend;

  private View viewSendMoment;

  @UiThread
  public GoddessDynamicActivity_ViewBinding(GoddessDynamicActivity target) {
    // Defaults the search root to the window's decor view; call it only once the layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoddessDynamicActivity_ViewBinding(final GoddessDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the layout or the view has another
    // type, and the message names the field.
    target.mPlvDynamic = Utils.findRequiredViewAsType(source, R.id.plv_home_dynamic, "field 'mPlvDynamic'", ListView.class);
    target.mSpvDynamic = Utils.findRequiredViewAsType(source, R.id.springView_near_by, "field 'mSpvDynamic'", SpringView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.home_dynamic_empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mLlEditTextBody = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'mLlEditTextBody'", LinearLayout.class);
    target.mEditCircle = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'mEditCircle'", EditText.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack' and method 'setClickListener'");
    target.mImgBtnBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mImgBtnBack'", ImageButton.class);
    viewTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // This view is found only for its click, so it is stored in viewSend and nowhere else.
    view = Utils.findRequiredView(source, R.id.sendIv, "method 'setClickListener'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClickListener(v);
      }
    });
    // All three clickable views share setClickListener, which receives the tapped view to tell
    // them apart.
    view = Utils.findRequiredView(source, R.id.txt_titlebar_send_moment, "method 'setClickListener'");
    viewSendMoment = view;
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
    GoddessDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlvDynamic = null;
    target.mSpvDynamic = null;
    target.mEmptyLayout = null;
    target.mLlEditTextBody = null;
    target.mEditCircle = null;
    target.mTxtTitle = null;
    target.mImgBtnBack = null;

    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
    // Every listener set in the constructor is removed here, so the views no longer reference the
    // activity.
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewSendMoment.setOnClickListener(null);
    viewSendMoment = null;
  }
}
