/*
 * Assigns seven views from ContactAddFriendsActivity's layout, including a back button, search
 * box, hint, three add-friend entries and a result list, to its fields. unbind clears them again.
 * There are no click handlers, so no views are kept here. Each lookup fails with an
 * IllegalStateException naming the field when the id is absent or the view has the wrong type.
 */
package com.obsaro.jwrablive.activities.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsaro.jwrablive.R;

public class ContactAddFriendsActivity_ViewBinding implements Unbinder {
  private ContactAddFriendsActivity target;

  @UiThread
  public ContactAddFriendsActivity_ViewBinding(ContactAddFriendsActivity target) {
    // Uses the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactAddFriendsActivity_ViewBinding(ContactAddFriendsActivity target, View source) {
    this.target = target;

    target.mTitlebarImgBtnBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'", ImageButton.class);
    // Typed as TextView; the cast succeeds for a TextView or any subclass of it at this id.
    target.mContactSearch = Utils.findRequiredViewAsType(source, R.id.contact_edt_search, "field 'mContactSearch'", TextView.class);
    target.mContactTvHint = Utils.findRequiredViewAsType(source, R.id.contact_tv_hint, "field 'mContactTvHint'", TextView.class);
    target.mContactAddPhoneFriends = Utils.findRequiredViewAsType(source, R.id.contact_add_phone_friends, "field 'mContactAddPhoneFriends'", TextView.class);
    target.mContactAddWeixinFriends = Utils.findRequiredViewAsType(source, R.id.contact_add_weixin_friends, "field 'mContactAddWeixinFriends'", TextView.class);
    target.mContactAddQqFriends = Utils.findRequiredViewAsType(source, R.id.contact_add_qq_friends, "field 'mContactAddQqFriends'", TextView.class);
    target.mFriendSearchLv = Utils.findRequiredViewAsType(source, R.id.friend_search_lv, "field 'mFriendSearchLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAddFriendsActivity target = this.target;
    // A second unbind throws here, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarImgBtnBack = null;
    target.mContactSearch = null;
    target.mContactTvHint = null;
    target.mContactAddPhoneFriends = null;
    target.mContactAddWeixinFriends = null;
    target.mContactAddQqFriends = null;
    target.mFriendSearchLv = null;
  }
}
