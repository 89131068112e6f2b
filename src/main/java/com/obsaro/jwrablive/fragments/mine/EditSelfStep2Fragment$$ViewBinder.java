/*
 * Binds EditSelfStep2Fragment's views from the given source. bind looks up fourteen required views
 * by id and stores thirteen of them in the target's fields: the three divider lines as plain Views
 * and the rest cast to their declared types. It then attaches debouncing listeners to the next
 * button, the photo image and the back button, all forwarding to target.onViewClicked. unbind
 * nulls each of the thirteen fields, so the fragment holds no view references afterwards.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obsaro.jwrablive.R;

public class EditSelfStep2Fragment$$ViewBinder<T extends EditSelfStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    target.mTxtTitlebarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_step1, "field 'mTvStep1'");
    target.mTvStep1 = finder.castView(view, R.id.tv_step1, "field 'mTvStep1'");
    // The divider lines are declared as View, so they are assigned without a cast.
    view = (View) finder.findRequiredView(source, R.id.view_line1, "field 'mViewLine1'");
    target.mViewLine1 = view;
    view = (View) finder.findRequiredView(source, R.id.view_line2, "field 'mViewLine2'");
    target.mViewLine2 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_step2, "field 'mTvStep2'");
    target.mTvStep2 = finder.castView(view, R.id.tv_step2, "field 'mTvStep2'");
    view = (View) finder.findRequiredView(source, R.id.tv_step3, "field 'mTvStep3'");
    target.mTvStep3 = finder.castView(view, R.id.tv_step3, "field 'mTvStep3'");
    view = (View) finder.findRequiredView(source, R.id.view_line3, "field 'mViewLine3'");
    target.mViewLine3 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_txt_step1, "field 'mTvTxtStep1'");
    target.mTvTxtStep1 = finder.castView(view, R.id.tv_txt_step1, "field 'mTvTxtStep1'");
    view = (View) finder.findRequiredView(source, R.id.tv_txt_step2, "field 'mTvTxtStep2'");
    target.mTvTxtStep2 = finder.castView(view, R.id.tv_txt_step2, "field 'mTvTxtStep2'");
    view = (View) finder.findRequiredView(source, R.id.tv_txt_step3, "field 'mTvTxtStep3'");
    target.mTvTxtStep3 = finder.castView(view, R.id.tv_txt_step3, "field 'mTvTxtStep3'");
    // The field name does not follow the id: tv_click_tips is stored in mTvTxtClick, so searching
    // by the id name alone will not find the field.
    view = (View) finder.findRequiredView(source, R.id.tv_click_tips, "field 'mTvTxtClick'");
    target.mTvTxtClick = finder.castView(view, R.id.tv_click_tips, "field 'mTvTxtClick'");
    // The description names both the field and the click method, so the failure message reports
    // both if tv_next is absent from the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_photo_self, "field 'mIvPhotoSelf' and method 'onViewClicked'");
    target.mIvPhotoSelf = finder.castView(view, R.id.iv_photo_self, "field 'mIvPhotoSelf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is bound only for clicks and has no field, which is why unbind leaves it
    // alone.
    view = (View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTxtTitlebarTitle = null;
    target.mTvStep1 = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
    target.mTvStep2 = null;
    target.mTvStep3 = null;
    target.mViewLine3 = null;
    target.mTvTxtStep1 = null;
    target.mTvTxtStep2 = null;
    target.mTvTxtStep3 = null;
    target.mTvTxtClick = null;
    target.mTvNext = null;
    target.mIvPhotoSelf = null;
  }
}
