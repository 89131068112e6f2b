/*
 * Binds the card-choice fragment's title text, back button and card list fields to views in a
 * layout through ButterKnife's Finder, which looks up and casts each id. bind must run before the
 * fragment uses these fields, and unbind clears them. No click handlers are wired here, because
 * the fragment sets its own listeners.
 */
package com.obsaro.jwrablive.fragments.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class CashAddCardFragment$$ViewBinder<T extends CashAddCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    target.mTxtTitleBarTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_imgBtn_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.titlebar_imgBtn_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.list_cash, "field 'mList'");
    target.mList = finder.castView(view, R.id.list_cash, "field 'mList'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all three fields so the fragment holds no views once they are released.
    target.mTxtTitleBarTitle = null;
    target.mBack = null;
    target.mList = null;
  }
}
