/*
 * Connects RecreationEnvVedioFragment's grid, empty layout, counter label and selection bar to
 * their layout views, routes the delete button's clicks to setClick, and nulls the fields on
 * unbind.
 */
package com.obsaro.jwrablive.fragments.recreation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class RecreationEnvVedioFragment$$ViewBinder<T extends RecreationEnvVedioFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, naming the quoted field in the message, so
    // this layout must provide every id bound here.
    view = finder.findRequiredView(source, R.id.rv_recreation_env, "field 'mRvRecreationEnv'");
    target.mRvRecreationEnv = finder.castView(view, R.id.rv_recreation_env, "field 'mRvRecreationEnv'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.txt_video_amount, "field 'txtVideoAmount'");
    target.txtVideoAmount = finder.castView(view, R.id.txt_video_amount, "field 'txtVideoAmount'");
    view = finder.findRequiredView(source, R.id.rl_evn_video_selected, "field 'rlVideoSelected'");
    target.rlVideoSelected = finder.castView(view, R.id.rl_evn_video_selected, "field 'rlVideoSelected'");
    view = finder.findRequiredView(source, R.id.img_video_delete, "method 'setClick'");
    // The debouncing listener drops clicks that follow each other too quickly, so a rapid double
    // tap cannot send two delete requests through setClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.setClick();
      }
    });
  }

  /**
   * The delete button's listener is not detached here; only the four view fields are released.
   */
  @Override public void unbind(T target) {
    target.mRvRecreationEnv = null;
    target.emptyLayout = null;
    target.txtVideoAmount = null;
    target.rlVideoSelected = null;
  }
}
