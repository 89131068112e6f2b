/*
 * Connects ContactAddLocalActivity's three annotated fields to views in its layout and releases
 * them again. bind looks up the back button, title text and contact list by id, casts each to its
 * field's type and assigns it. unbind sets the same three fields back to null.
 */
package com.obsaro.jwrablive.activities.contact;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

/**
 * 通过短信邀请本地通讯录联系人
 */
public class ContactAddLocalActivity$$ViewBinder<T extends ContactAddLocalActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout, so a renamed view id shows up here first.
        target.mTitlebarImgBtnBack = finder.castView(finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'"), R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'");
        target.mTxtTitlebarTitle = finder.castView(finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'"), R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'");
        target.mListView = finder.castView(finder.findRequiredView(source, R.id.contact_add_local_friends, "field 'mListView'"), R.id.contact_add_local_friends, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mTitlebarImgBtnBack = null;
        target.mTxtTitlebarTitle = null;
        target.mListView = null;
    }
}
