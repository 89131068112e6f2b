/*
 * Connects the activity's annotated widget fields to views in its inflated layout and sends clicks
 * on three title-bar views to the activity's single click handler. Seven fields are assigned by
 * id, each located and then cast to the declared field type. The title-bar send, edit and back
 * views all call the same onViewClicked method, which tells them apart by view id. Unbinding
 * clears the seven fields but leaves the listeners on the views.
 */
package com.obsaro.jwrablive.activities.recreation;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecreationEnvShowActivity$$ViewBinder<T extends RecreationEnvShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message if the id is not in the layout,
    // which makes the bind fail instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tab_env_show, "field 'mTabEnvShow'");
    target.mTabEnvShow = finder.castView(view, R.id.tab_env_show, "field 'mTabEnvShow'");
    view = finder.findRequiredView(source, R.id.vp_env_show, "field 'mVpEnvShow'");
    target.mVpEnvShow = finder.castView(view, R.id.vp_env_show, "field 'mVpEnvShow'");
    view = finder.findRequiredView(source, R.id.titlebar_tv_edit, "field 'mTxtEdit'");
    target.mTxtEdit = finder.castView(view, R.id.titlebar_tv_edit, "field 'mTxtEdit'");
    // This view both fills a field and gets a click listener, so its error description names both
    // uses.
    view = finder.findRequiredView(source, R.id.txt_titlebar_send_moment1, "field 'mTxtRecorderVideo' and method 'onViewClicked'");
    target.mTxtRecorderVideo = finder.castView(view, R.id.txt_titlebar_send_moment1, "field 'mTxtRecorderVideo'");
    // The debouncing listener drops a click that comes too soon after another, so one rapid double
    // tap cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_video_info, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.ll_video_info, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.txt_titlebar_edit_env, "field 'mTxtEditEnv' and method 'onViewClicked'");
    target.mTxtEditEnv = finder.castView(view, R.id.txt_titlebar_edit_env, "field 'mTxtEditEnv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field and is bound only for its click, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the references to views so the activity no longer holds them once its layout goes away.
   */
  @Override
  public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mTabEnvShow = null;
    target.mVpEnvShow = null;
    target.mTxtEdit = null;
    target.mTxtRecorderVideo = null;
    target.mLayout = null;
    target.mTxtEditEnv = null;
  }
}
