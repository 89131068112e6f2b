/*
 * Connects the post-composing screen of a SendDynamicActivity to its views. It fills eighteen
 * fields from the window and gives five views click listeners, all forwarding to the activity's
 * doClick, which must therefore tell them apart by the clicked view. The views that carry
 * listeners are also kept here so unbind can detach those listeners after clearing the activity's
 * fields. Binding runs once per target, and unbind works only once after it.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.widgets.VideoView;
import com.obsaro.jwrablive.widgets.flowlayout.TagFlowLayout;

public class SendDynamicActivity_ViewBinding implements Unbinder {
  private SendDynamicActivity target;

  /**
   * Views that have click listeners attached, held so unbind can remove those listeners. Three of
   * them also back activity fields; two exist here only for their listeners.
   */
  private View titleBackView;
  private View sendMomentView;
  private View selectLocationView;
  private View videoContentView;
  private View deleteVideoView;

  @UiThread
  public SendDynamicActivity_ViewBinding(SendDynamicActivity target) {
    // Searches the activity's whole window, so its content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendDynamicActivity_ViewBinding(final SendDynamicActivity target, View source) {
    this.target = target;

    target.mTxtTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'", TextView.class);
    // The view is fetched untyped first because it serves both a field and a click listener.
    // castView then applies the TextView check for the field alone, and the description names both
    // uses in any missing-view error.
    View titleBackView = Utils.findRequiredView(source, R.id.titlebar_text_back, "field 'mCancel' and method 'doClick'");
    target.mCancel = Utils.castView(titleBackView, R.id.titlebar_text_back, "field 'mCancel'", TextView.class);
    this.titleBackView = titleBackView;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity's
    // doClick.
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    target.mReportPicGv = Utils.findRequiredViewAsType(source, R.id.gv_report_pic, "field 'mReportPicGv'", RecyclerView.class);
    View sendMomentView = Utils.findRequiredView(source, R.id.txt_titlebar_send_moment, "field 'mSendDy' and method 'doClick'");
    target.mSendDy = Utils.castView(sendMomentView, R.id.txt_titlebar_send_moment, "field 'mSendDy'", TextView.class);
    this.sendMomentView = sendMomentView;
    sendMomentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    target.mSendEdit = Utils.findRequiredViewAsType(source, R.id.edit_send_dynamic, "field 'mSendEdit'", EditText.class);
    target.mPrivatePhotoChb = Utils.findRequiredViewAsType(source, R.id.switch_private_photo, "field 'mPrivatePhotoChb'", CheckBox.class);
    target.mRlayoutPersonRoot = Utils.findRequiredViewAsType(source, R.id.rlayout_person_root, "field 'mRlayoutPersonRoot'", RelativeLayout.class);
    target.txtCurrentSelectLocation = Utils.findRequiredViewAsType(source, R.id.txt_current_select_location, "field 'txtCurrentSelectLocation'", TextView.class);
    target.tagVideoLabel = Utils.findRequiredViewAsType(source, R.id.tag_video_label, "field 'tagVideoLabel'", TagFlowLayout.class);
    target.cbVideoPrice = Utils.findRequiredViewAsType(source, R.id.switch_video_price, "field 'cbVideoPrice'", CheckBox.class);
    // VideoView is the app's own widget class from its widgets package, not the platform one, and
    // the type check uses that class.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    // The field named flVideoContent is bound to the ll_video_info layout, while the
    // fl_video_content view further down only gets a click listener. Keep the two apart when
    // editing the layout.
    target.flVideoContent = Utils.findRequiredViewAsType(source, R.id.ll_video_info, "field 'flVideoContent'", LinearLayout.class);
    target.llVideoPriceSet = Utils.findRequiredViewAsType(source, R.id.ll_video_price_set, "field 'llVideoPriceSet'", LinearLayout.class);
    target.llPriceSet = Utils.findRequiredViewAsType(source, R.id.ll_price_set, "field 'llPriceSet'", LinearLayout.class);
    target.mImgPlayIcon = Utils.findRequiredViewAsType(source, R.id.img_play_video, "field 'mImgPlayIcon'", ImageView.class);
    View selectLocationView = Utils.findRequiredView(source, R.id.rl_select_location, "field 'rlSelectLocation' and method 'doClick'");
    target.rlSelectLocation = Utils.castView(selectLocationView, R.id.rl_select_location, "field 'rlSelectLocation'", RelativeLayout.class);
    this.selectLocationView = selectLocationView;
    selectLocationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    target.rlVideoLabel = Utils.findRequiredViewAsType(source, R.id.rl_video_label, "field 'rlVideoLabel'", LinearLayout.class);
    target.txtDynamicTips = Utils.findRequiredViewAsType(source, R.id.txt_dynamic_tips, "field 'txtDynamicTips'", TextView.class);
    // Bound only to receive clicks, so it has no field in the activity and its error text mentions
    // just the method.
    View videoContentView = Utils.findRequiredView(source, R.id.fl_video_content, "method 'doClick'");
    this.videoContentView = videoContentView;
    videoContentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    View deleteVideoView = Utils.findRequiredView(source, R.id.img_delete_video, "method 'doClick'");
    this.deleteVideoView = deleteVideoView;
    deleteVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitleBarTitle = null;
    target.mCancel = null;
    target.mReportPicGv = null;
    target.mSendDy = null;
    target.mSendEdit = null;
    target.mPrivatePhotoChb = null;
    target.mRlayoutPersonRoot = null;
    target.txtCurrentSelectLocation = null;
    target.tagVideoLabel = null;
    target.cbVideoPrice = null;
    target.videoView = null;
    target.flVideoContent = null;
    target.llVideoPriceSet = null;
    target.llPriceSet = null;
    target.mImgPlayIcon = null;
    target.rlSelectLocation = null;
    target.rlVideoLabel = null;
    target.txtDynamicTips = null;

    // Listeners are removed after the fields are nulled, using this object's own references.
    // Without this step the views would keep the activity reachable through the captured target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    sendMomentView.setOnClickListener(null);
    sendMomentView = null;
    selectLocationView.setOnClickListener(null);
    selectLocationView = null;
    videoContentView.setOnClickListener(null);
    videoContentView = null;
    deleteVideoView.setOnClickListener(null);
    deleteVideoView = null;
  }
}
