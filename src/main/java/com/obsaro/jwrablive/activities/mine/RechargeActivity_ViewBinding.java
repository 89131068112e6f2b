/*
 * Binds the views of a recharge screen: the title, amount, money list, payment-method radio group
 * with its three buttons, and tip and title containers. Clicks on four views all go to the
 * activity's onClick(View): the save text, back button, agreement text and close icon. Only the
 * save text also fills a field. The other three are looked up just to attach listeners. Every
 * lookup is required, so the layout must be inflated first. unbind() nulls the fourteen fields and
 * detaches all four listeners, and it succeeds only once.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * This field and the next three hold the clickable views, including the three that have no
   * activity field. Without them, unbind() could not reach those views to remove their listeners.
   */
  private View viewTitlebarSave;

  private View viewTitlebarBack;

  private View viewIncomeAgreement;

  private View viewClose;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mTxtRegMoney = Utils.findRequiredViewAsType(source, R.id.txt_reg_money, "field 'mTxtRegMoney'", TextView.class);
    target.mTxtRechargeLable = Utils.findRequiredViewAsType(source, R.id.txt_recharge_lable, "field 'mTxtRechargeLable'", TextView.class);
    // One lookup both fills mTxtRight and attaches the listener. A missing id throws an error
    // naming both uses.
    view = Utils.findRequiredView(source, R.id.titlebar_tv_save, "field 'mTxtRight' and method 'onClick'");
    target.mTxtRight = Utils.castView(view, R.id.titlebar_tv_save, "field 'mTxtRight'", TextView.class);
    viewTitlebarSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlRedContainer = Utils.findRequiredViewAsType(source, R.id.rl_money_container, "field 'mRlRedContainer'", RelativeLayout.class);
    target.mChoseContainer = Utils.findRequiredViewAsType(source, R.id.rl_chose_title, "field 'mChoseContainer'", RelativeLayout.class);
    target.mListMoney = Utils.findRequiredViewAsType(source, R.id.list_money, "field 'mListMoney'", ListView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rdg_container, "field 'mRadioGroup'", RadioGroup.class);
    target.mRdBtnAlipay = Utils.findRequiredViewAsType(source, R.id.rd_btn_alipay, "field 'mRdBtnAlipay'", RadioButton.class);
    target.mRdBtnWxpay = Utils.findRequiredViewAsType(source, R.id.rd_btn_wxpay, "field 'mRdBtnWxpay'", RadioButton.class);
    target.mRdBtnUnionpay = Utils.findRequiredViewAsType(source, R.id.rd_btn_unionpay, "field 'mRdBtnUnionpay'", RadioButton.class);
    // Looked up without a type, so the field receives a plain View and no cast check happens.
    target.mTitleView = Utils.findRequiredView(source, R.id.title_bar, "field 'mTitleView'");
    target.mChatNum = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'mChatNum'", TextView.class);
    target.mTipsView = Utils.findRequiredView(source, R.id.ll_tips_container, "field 'mTipsView'");
    // Found only to attach a listener. A missing id still throws, with a description naming just
    // the method.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onClick'");
    viewTitlebarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // onClick is shared by four views, so the activity must switch on the id of v.
    view = Utils.findRequiredView(source, R.id.txt_income_agreement, "method 'onClick'");
    viewIncomeAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close icon is bound like the back button: listener only, and the view is kept for
    // unbind().
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A repeated unbind() throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitlebarTitle = null;
    target.mTxtRegMoney = null;
    target.mTxtRechargeLable = null;
    target.mTxtRight = null;
    target.mRlRedContainer = null;
    target.mChoseContainer = null;
    target.mListMoney = null;
    target.mRadioGroup = null;
    target.mRdBtnAlipay = null;
    target.mRdBtnWxpay = null;
    target.mRdBtnUnionpay = null;
    target.mTitleView = null;
    target.mChatNum = null;
    target.mTipsView = null;

    // All four listeners capture the final target and are removed. That includes the three views
    // the activity never held in a field.
    viewTitlebarSave.setOnClickListener(null);
    viewTitlebarSave = null;
    viewTitlebarBack.setOnClickListener(null);
    viewTitlebarBack = null;
    viewIncomeAgreement.setOnClickListener(null);
    viewIncomeAgreement = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
