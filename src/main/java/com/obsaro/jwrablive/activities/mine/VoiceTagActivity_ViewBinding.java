/*
 * Binds the views of a voice tag screen onto VoiceTagActivity, and sends clicks on the back
 * button, the tag image, the delete image and a delete text view to the activity's doClick method.
 * The constructor stores each clickable view in its own field, and unbind uses those references to
 * detach listeners after clearing the activity fields. The delete text view has no activity field,
 * so this binding's reference is the only handle to it. Binding needs the layout already set, and
 * unbind may run once.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class VoiceTagActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as released and makes a repeated
   * unbind throw.
   */
  private VoiceTagActivity target;

  private View backView;

  /**
   * The only reference to the delete text view, since the activity receives no field for it.
   */
  private View voiceTagDeleteTextView;

  private View voiceTagDeleteImageView;

  private View voiceTagView;

  @UiThread
  public VoiceTagActivity_ViewBinding(VoiceTagActivity target) {
    // The decor view holds these views only after the content view is set, so binding must come
    // after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceTagActivity_ViewBinding(final VoiceTagActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // All four clickable views call the same doClick, so the activity tells them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = Utils.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'", ImageButton.class);
    backView = view;
    // The debouncing listener drops a click that follows another before the main thread has moved
    // on, so a quick double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_voice_tag, "field 'mImgVoiceTag' and method 'doClick'");
    target.mImgVoiceTag = Utils.castView(view, R.id.img_voice_tag, "field 'mImgVoiceTag'", ImageView.class);
    voiceTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.mTexVoiceTagTime = Utils.findRequiredViewAsType(source, R.id.tex_voice_tag_time, "field 'mTexVoiceTagTime'", TextView.class);
    target.mTexVoiceTagSaveTime = Utils.findRequiredViewAsType(source, R.id.tex_voice_tag_save_time, "field 'mTexVoiceTagSaveTime'", TextView.class);
    // The view with id img_voice_tag_delete goes into the field mImgVoiceTagPaly, so a change to
    // either name must keep the pair matched.
    view = Utils.findRequiredView(source, R.id.img_voice_tag_delete, "field 'mImgVoiceTagPaly' and method 'doClick'");
    target.mImgVoiceTagPaly = Utils.castView(view, R.id.img_voice_tag_delete, "field 'mImgVoiceTagPaly'", ImageView.class);
    voiceTagDeleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
    target.mRlayoutVoiceTag = Utils.findRequiredViewAsType(source, R.id.rlayout_voice_tag, "field 'mRlayoutVoiceTag'", RelativeLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    // Looked up only for its click; the description names just the method, so an error for a
    // missing view points at doClick.
    view = Utils.findRequiredView(source, R.id.tex_voice_tag_delete, "method 'doClick'");
    voiceTagDeleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    VoiceTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mImgVoiceTag = null;
    target.mTexVoiceTagTime = null;
    target.mTexVoiceTagSaveTime = null;
    target.mImgVoiceTagPaly = null;
    target.mRlayoutVoiceTag = null;
    target.mEmptyLayout = null;

    // Detaching the listeners releases the captured activity from views that may outlive it,
    // including the delete text view that is reachable only through this binding.
    backView.setOnClickListener(null);
    backView = null;
    voiceTagView.setOnClickListener(null);
    voiceTagView = null;
    voiceTagDeleteImageView.setOnClickListener(null);
    voiceTagDeleteImageView = null;
    voiceTagDeleteTextView.setOnClickListener(null);
    voiceTagDeleteTextView = null;
  }
}
