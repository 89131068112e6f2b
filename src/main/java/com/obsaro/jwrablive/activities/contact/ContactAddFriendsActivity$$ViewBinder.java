/*
 * Copies the add-friends screen's views from the source into the activity's fields and clears them
 * again on unbind. bind looks up each required id, checks it can be cast to the field type, and
 * stores it. No click listeners are attached here; the activity registers its own. Fields are
 * usable only between bind and unbind.
 */
package com.obsaro.jwrablive.activities.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class ContactAddFriendsActivity$$ViewBinder<T extends ContactAddFriendsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // fails if the view does not fit the field's type.
        target.mTitlebarImgBtnBack = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'"), R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'");
        target.mContactSearch = finder.castView((View) finder.findRequiredView(source, R.id.contact_edt_search, "field 'mContactSearch'"), R.id.contact_edt_search, "field 'mContactSearch'");
        target.mContactTvHint = finder.castView((View) finder.findRequiredView(source, R.id.contact_tv_hint, "field 'mContactTvHint'"), R.id.contact_tv_hint, "field 'mContactTvHint'");
        target.mContactAddPhoneFriends = finder.castView((View) finder.findRequiredView(source, R.id.contact_add_phone_friends, "field 'mContactAddPhoneFriends'"), R.id.contact_add_phone_friends, "field 'mContactAddPhoneFriends'");
        target.mContactAddWeixinFriends = finder.castView((View) finder.findRequiredView(source, R.id.contact_add_weixin_friends, "field 'mContactAddWeixinFriends'"), R.id.contact_add_weixin_friends, "field 'mContactAddWeixinFriends'");
        target.mContactAddQqFriends = finder.castView((View) finder.findRequiredView(source, R.id.contact_add_qq_friends, "field 'mContactAddQqFriends'"), R.id.contact_add_qq_friends, "field 'mContactAddQqFriends'");
        target.mFriendSearchLv = finder.castView((View) finder.findRequiredView(source, R.id.friend_search_lv, "field 'mFriendSearchLv'"), R.id.friend_search_lv, "field 'mFriendSearchLv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views; nothing else about the
        // views changes.
        target.mTitlebarImgBtnBack = null;
        target.mContactSearch = null;
        target.mContactTvHint = null;
        target.mContactAddPhoneFriends = null;
        target.mContactAddWeixinFriends = null;
        target.mContactAddQqFriends = null;
        target.mFriendSearchLv = null;
    }
}
