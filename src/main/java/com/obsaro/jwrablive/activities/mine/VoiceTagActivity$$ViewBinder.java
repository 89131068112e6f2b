/*
 * Wires VoiceTagActivity's views. bind looks up each required view in source by resource id, casts
 * it to the field's declared type and stores it on the target. It also attaches debouncing click
 * listeners that forward to target.doClick, which switches on the clicked view's id. unbind later
 * nulls the same eight fields but leaves the click listeners attached.
 */
package com.obsaro.jwrablive.activities.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.EmptyLayout;

public class VoiceTagActivity$$ViewBinder<T extends VoiceTagActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout, so each id here must exist in the activity's content view; castView then checks that
    // the view has the field's type.
    target.mTxtTitleBarTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'"));
    // The view is kept in a local so that one lookup serves both the field assignment and the
    // click listener.
    View view = (View)finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack' and method 'doClick'");
    target.mBack = ((ImageButton)finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'"));
    // DebouncingOnClickListener drops a repeat click that comes too soon after the previous one,
    // so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.doClick(clicked);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.img_voice_tag, "field 'mImgVoiceTag' and method 'doClick'");
    target.mImgVoiceTag = ((ImageView)finder.castView(view, R.id.img_voice_tag, "field 'mImgVoiceTag'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.doClick(clicked);
      }
    });
    target.mTexVoiceTagTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tex_voice_tag_time, "field 'mTexVoiceTagTime'"), R.id.tex_voice_tag_time, "field 'mTexVoiceTagTime'"));
    target.mTexVoiceTagSaveTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tex_voice_tag_save_time, "field 'mTexVoiceTagSaveTime'"), R.id.tex_voice_tag_save_time, "field 'mTexVoiceTagSaveTime'"));
    // The field bound to img_voice_tag_delete is the control that doClick treats as playback.
    view = (View)finder.findRequiredView(source, R.id.img_voice_tag_delete, "field 'mImgVoiceTagPaly' and method 'doClick'");
    target.mImgVoiceTagPaly = ((ImageView)finder.castView(view, R.id.img_voice_tag_delete, "field 'mImgVoiceTagPaly'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.doClick(clicked);
      }
    });
    target.mRlayoutVoiceTag = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rlayout_voice_tag, "field 'mRlayoutVoiceTag'"), R.id.rlayout_voice_tag, "field 'mRlayoutVoiceTag'"));
    target.mEmptyLayout = ((EmptyLayout)finder.castView((View)finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'"), R.id.empty_layout, "field 'mEmptyLayout'"));
    ((View)finder.findRequiredView(source, R.id.tex_voice_tag_delete, "method 'doClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // tex_voice_tag_delete gets a listener but no field; doClick opens the delete confirmation
      // dialog for it.
      public void doClick(View clicked)
      {
        target.doClick(clicked);
      }
    });
  }
  
  public void unbind(T target)
  {
    // Only the fields are cleared. Several of the activity's async callbacks test these fields for
    // null, so they skip view updates after this runs.
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mImgVoiceTag = null;
    target.mTexVoiceTagTime = null;
    target.mTexVoiceTagSaveTime = null;
    target.mImgVoiceTagPaly = null;
    target.mRlayoutVoiceTag = null;
    target.mEmptyLayout = null;
  }
}
