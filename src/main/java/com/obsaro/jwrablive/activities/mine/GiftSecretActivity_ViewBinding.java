/*
 * Binds a settings screen's views into fields of the activity: four switch toggles, their labels
 * and container rows, plus the title and back button. Unbind nulls all of them. No click or change
 * handlers are set here, so reacting to the switches is left to the activity itself. Every lookup
 * is required and throws on a missing id or a wrong class.
 */
package com.obsaro.jwrablive.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class GiftSecretActivity_ViewBinding implements Unbinder {
  private GiftSecretActivity target;

  /**
   * Uses the decor view as root, so the activity's layout must already be set.
   */
  @UiThread
  public GiftSecretActivity_ViewBinding(GiftSecretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftSecretActivity_ViewBinding(GiftSecretActivity target, View source) {
    this.target = target;

    // Each SwitchCompat lookup checks the class, so a plain Switch in the layout would fail this
    // cast check, since neither class extends the other.
    target.mGoddnessSwitchCompat = Utils.findRequiredViewAsType(source, R.id.goddess_sw_toggle, "field 'mGoddnessSwitchCompat'", SwitchCompat.class);
    target.mGiftSwitchCompat = Utils.findRequiredViewAsType(source, R.id.gift_sw_toggle, "field 'mGiftSwitchCompat'", SwitchCompat.class);
    target.mWorkPlaceSwitchCompat = Utils.findRequiredViewAsType(source, R.id.work_place_sw_toggle, "field 'mWorkPlaceSwitchCompat'", SwitchCompat.class);
    target.mImagback = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mImagback'", ImageButton.class);
    target.mTVtitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTVtitle'", TextView.class);
    // The rows are checked as RelativeLayout, so changing a container's type in the layout makes
    // construction throw.
    target.rlHideAccount = Utils.findRequiredViewAsType(source, R.id.rl_hide_account, "field 'rlHideAccount'", RelativeLayout.class);
    target.mTvWorkPlace = Utils.findRequiredViewAsType(source, R.id.tv_work_place, "field 'mTvWorkPlace'", TextView.class);
    target.mTxtSwitchGift = Utils.findRequiredViewAsType(source, R.id.txt_switch_gift, "field 'mTxtSwitchGift'", TextView.class);
    target.mRlSwitchGiftContainer = Utils.findRequiredViewAsType(source, R.id.rl_gift_sw_container, "field 'mRlSwitchGiftContainer'", RelativeLayout.class);
    target.rlDistanceContainer = Utils.findRequiredViewAsType(source, R.id.rl_distance_container, "field 'rlDistanceContainer'", RelativeLayout.class);
    // The field switchCompat holds the toggle whose id is dynamic_privacy_sw_toggle.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.dynamic_privacy_sw_toggle, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftSecretActivity target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoddnessSwitchCompat = null;
    target.mGiftSwitchCompat = null;
    target.mWorkPlaceSwitchCompat = null;
    target.mImagback = null;
    target.mTVtitle = null;
    target.rlHideAccount = null;
    target.mTvWorkPlace = null;
    target.mTxtSwitchGift = null;
    target.mRlSwitchGiftContainer = null;
    target.rlDistanceContainer = null;
    target.switchCompat = null;
  }
}
