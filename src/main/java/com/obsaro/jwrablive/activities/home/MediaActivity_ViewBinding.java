/*
 * Binds MediaActivity's gallery list and title fields to the layout and sends taps on the close
 * button to onViewClicked. unbind reverses this once, nulling both fields and detaching the
 * listener; a second call throws IllegalStateException.
 */
package com.obsaro.jwrablive.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class MediaActivity_ViewBinding implements Unbinder {
  private MediaActivity target;

  private View closeButton;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    // Uses the decor view, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.galleryView = Utils.findRequiredViewAsType(source, R.id.aliyun_gallery_media, "field 'galleryView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.aliyun_gallery_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.aliyun_gallery_closeBtn, "method 'onViewClicked'");
    closeButton = view;
    // Debounced, so a rapid double tap on close reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
    this.target = null;

    target.galleryView = null;
    target.title = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
