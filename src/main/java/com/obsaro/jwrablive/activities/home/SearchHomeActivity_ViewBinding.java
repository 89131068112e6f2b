/*
 * Attaches SearchHomeActivity's views to its fields and sends taps on eight of them to the
 * activity's single onClick. A view that is both a field and a click source is found once, cast to
 * the field's type and given a debounced listener; display-only views get a typed lookup. Each
 * clickable view is also held here so unbind can detach its listener after nulling every field it
 * bound. unbind runs once; a second call throws IllegalStateException.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.springview.widget.SpringView;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  /**
   * One holder per clickable view, used only by unbind.
   */
  private View rvSelctView;
  private View selectBtnOtherView;
  private View selectBtnNameView;
  private View selectBtnIdView;
  private View txtTitlebarCancelView;
  private View txtTitlebarClearView;
  private View selectBtnShopIdView;
  private View selectBtnShopNameView;

  @UiThread
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method so a missing view is reported
    // clearly; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.rv_selct, "field 'mRvSelct' and method 'onClick'");
    target.mRvSelct = Utils.castView(view, R.id.rv_selct, "field 'mRvSelct'", TextView.class);
    rvSelctView = view;
    // Every listener calls the same onClick, which has to tell the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_btn_other, "field 'mSeltOther' and method 'onClick'");
    target.mSeltOther = Utils.castView(view, R.id.select_btn_other, "field 'mSeltOther'", TextView.class);
    selectBtnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_btn_name, "field 'mSeltName' and method 'onClick'");
    target.mSeltName = Utils.castView(view, R.id.select_btn_name, "field 'mSeltName'", TextView.class);
    selectBtnNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_btn_id, "field 'mSeltId' and method 'onClick'");
    target.mSeltId = Utils.castView(view, R.id.select_btn_id, "field 'mSeltId'", TextView.class);
    selectBtnIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The search box is bound without a click listener.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_titlebar_cancel, "field 'mTxtTitlebarCancel' and method 'onClick'");
    target.mTxtTitlebarCancel = Utils.castView(view, R.id.txt_titlebar_cancel, "field 'mTxtTitlebarCancel'", TextView.class);
    txtTitlebarCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTxtEmtView = Utils.findRequiredViewAsType(source, R.id.tv_empty_tips, "field 'mTxtEmtView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_titlebar_clear, "field 'mTxtTitlebarClear' and method 'onClick'");
    // This view is cast to ImageView, so the activity field must be able to hold an ImageView.
    target.mTxtTitlebarClear = Utils.castView(view, R.id.txt_titlebar_clear, "field 'mTxtTitlebarClear'", ImageView.class);
    txtTitlebarClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Lists, containers and the SpringView are only bound as fields; none gets a listener.
    target.mTxtSendInvitationTitle = Utils.findRequiredViewAsType(source, R.id.txt_send_invitation_title, "field 'mTxtSendInvitationTitle'", TextView.class);
    target.mHotRecList = Utils.findRequiredViewAsType(source, R.id.hot_rec_list, "field 'mHotRecList'", ListView.class);
    target.mHotContainer = Utils.findRequiredViewAsType(source, R.id.hot_container, "field 'mHotContainer'", LinearLayout.class);
    target.mSearchRecList = Utils.findRequiredViewAsType(source, R.id.search_rec_list, "field 'mSearchRecList'", ListView.class);
    target.mResultContainer = Utils.findRequiredViewAsType(source, R.id.result_container, "field 'mResultContainer'", FrameLayout.class);
    target.mSpringView = Utils.findRequiredViewAsType(source, R.id.sp_container, "field 'mSpringView'", SpringView.class);
    target.mShopContainer = Utils.findRequiredViewAsType(source, R.id.ll_shop_container, "field 'mShopContainer'", LinearLayout.class);
    target.mCustomerContainer = Utils.findRequiredViewAsType(source, R.id.ll_customer_container, "field 'mCustomerContainer'", LinearLayout.class);
    // The two shop buttons use the same find, cast and listen pattern as the buttons above.
    view = Utils.findRequiredView(source, R.id.select_btn_shop_id, "field 'mSelShopID' and method 'onClick'");
    target.mSelShopID = Utils.castView(view, R.id.select_btn_shop_id, "field 'mSelShopID'", TextView.class);
    selectBtnShopIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_btn_shop_name, "field 'mSelShopName' and method 'onClick'");
    target.mSelShopName = Utils.castView(view, R.id.select_btn_shop_name, "field 'mSelShopName'", TextView.class);
    selectBtnShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeActivity target = this.target;
    // Clearing target before the work makes a second call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen bound fields are nulled so the activity no longer holds its views.
    target.mRvSelct = null;
    target.mSeltOther = null;
    target.mSeltName = null;
    target.mSeltId = null;
    target.mEtSearch = null;
    target.mTxtTitlebarCancel = null;
    target.mTxtEmtView = null;
    target.mTxtTitlebarClear = null;
    target.mTxtSendInvitationTitle = null;
    target.mHotRecList = null;
    target.mHotContainer = null;
    target.mSearchRecList = null;
    target.mResultContainer = null;
    target.mSpringView = null;
    target.mShopContainer = null;
    target.mCustomerContainer = null;
    target.mSelShopID = null;
    target.mSelShopName = null;

    // Listeners are removed before the holders are dropped, so the views keep no link back to the
    // activity.
    rvSelctView.setOnClickListener(null);
    rvSelctView = null;
    selectBtnOtherView.setOnClickListener(null);
    selectBtnOtherView = null;
    selectBtnNameView.setOnClickListener(null);
    selectBtnNameView = null;
    selectBtnIdView.setOnClickListener(null);
    selectBtnIdView = null;
    txtTitlebarCancelView.setOnClickListener(null);
    txtTitlebarCancelView = null;
    txtTitlebarClearView.setOnClickListener(null);
    txtTitlebarClearView = null;
    selectBtnShopIdView.setOnClickListener(null);
    selectBtnShopIdView = null;
    selectBtnShopNameView.setOnClickListener(null);
    selectBtnShopNameView = null;
  }
}
