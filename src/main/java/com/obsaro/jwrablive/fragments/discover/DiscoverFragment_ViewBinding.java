/*
 * Connects a DiscoverFragment to its inflated layout. The constructor looks up each required view
 * by id in the source view and stores eleven of them in the fragment's fields. It also sends
 * clicks from nine views to the fragment's viewClick method through debouncing listeners. unbind
 * reverses this: it nulls the fragment's fields and removes every click listener, and it may run
 * only once per binding. The constructor is marked for the UI thread and needs the layout to be
 * inflated already.
 */
package com.obsaro.jwrablive.fragments.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.MessageItemView;

public class DiscoverFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private DiscoverFragment target;

  /**
   * Each of these view fields holds a clickable view only so that unbind can detach its listener.
   * The fragment's own fields cannot serve for this, because unbind nulls them first and btn_login
   * has no fragment field at all.
   */
  private View viewGirlActive;

  private View viewSharePrize;

  private View viewTaskCredits;

  private View viewWorkStudy;

  private View viewPeoplePlan;

  private View viewContact;

  private View viewWhoViewed;

  private View viewChatSkill;

  private View viewBtnLogin;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error message.
    target.mLoginView = Utils.findRequiredView(source, R.id.view_login, "field 'mLoginView'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'ivBack'", ImageView.class);
    // A view that is both a field and a click target is looked up once as a plain View. castView
    // then checks that it is a MessageItemView before it is stored, so a layout with the wrong
    // widget type fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.discover_girl_active, "field 'mMsgViewActive' and method 'viewClick'");
    target.mMsgViewActive = Utils.castView(view, R.id.discover_girl_active, "field 'mMsgViewActive'", MessageItemView.class);
    viewGirlActive = view;
    // Each listener captures the fragment, so unbind must remove it. The debouncing base class
    // drops further clicks until the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_share_prize, "field 'mMsgSharePrice' and method 'viewClick'");
    target.mMsgSharePrice = Utils.castView(view, R.id.discover_share_prize, "field 'mMsgSharePrice'", MessageItemView.class);
    viewSharePrize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_task_credits, "field 'mMsgTaskCredits' and method 'viewClick'");
    target.mMsgTaskCredits = Utils.castView(view, R.id.discover_task_credits, "field 'mMsgTaskCredits'", MessageItemView.class);
    viewTaskCredits = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_work_study, "field 'mMsgWorkStudy' and method 'viewClick'");
    target.mMsgWorkStudy = Utils.castView(view, R.id.discover_work_study, "field 'mMsgWorkStudy'", MessageItemView.class);
    viewWorkStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_people_plan, "field 'mPeoplePlan' and method 'viewClick'");
    target.mPeoplePlan = Utils.castView(view, R.id.discover_people_plan, "field 'mPeoplePlan'", MessageItemView.class);
    viewPeoplePlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_contact, "field 'mContactList' and method 'viewClick'");
    target.mContactList = Utils.castView(view, R.id.discover_contact, "field 'mContactList'", MessageItemView.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_who_viewed, "field 'mContactAccessList' and method 'viewClick'");
    target.mContactAccessList = Utils.castView(view, R.id.discover_who_viewed, "field 'mContactAccessList'", MessageItemView.class);
    viewWhoViewed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.discover_chat_skill, "field 'mChatSkill' and method 'viewClick'");
    target.mChatSkill = Utils.castView(view, R.id.discover_chat_skill, "field 'mChatSkill'", MessageItemView.class);
    viewChatSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The login button is bound for clicks only and gets no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'viewClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a repeated unbind hits
    // the null check and throws IllegalStateException.
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginView = null;
    target.mTvTitle = null;
    target.ivBack = null;
    target.mMsgViewActive = null;
    target.mMsgSharePrice = null;
    target.mMsgTaskCredits = null;
    target.mMsgWorkStudy = null;
    target.mPeoplePlan = null;
    target.mContactList = null;
    target.mContactAccessList = null;
    target.mChatSkill = null;

    // Removing each listener drops the anonymous listener that holds the fragment, so the views no
    // longer keep the fragment reachable.
    viewGirlActive.setOnClickListener(null);
    viewGirlActive = null;
    viewSharePrize.setOnClickListener(null);
    viewSharePrize = null;
    viewTaskCredits.setOnClickListener(null);
    viewTaskCredits = null;
    viewWorkStudy.setOnClickListener(null);
    viewWorkStudy = null;
    viewPeoplePlan.setOnClickListener(null);
    viewPeoplePlan = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewWhoViewed.setOnClickListener(null);
    viewWhoViewed = null;
    viewChatSkill.setOnClickListener(null);
    viewChatSkill = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
  }
}
