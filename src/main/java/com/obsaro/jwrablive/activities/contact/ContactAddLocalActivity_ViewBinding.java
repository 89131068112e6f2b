/*
 * Assigns the back button, title and list from ContactAddLocalActivity's layout to its fields, and
 * nulls them in unbind. It sets no listeners. A lookup throws if an id is missing or the view type
 * differs.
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

public class ContactAddLocalActivity_ViewBinding implements Unbinder {
  private ContactAddLocalActivity target;

  @UiThread
  public ContactAddLocalActivity_ViewBinding(ContactAddLocalActivity target) {
    // The decor view is the search root, so call this only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactAddLocalActivity_ViewBinding(ContactAddLocalActivity target, View source) {
    this.target = target;

    target.mTitlebarImgBtnBack = Utils.findRequiredViewAsType(source, R.id.titlebar_imgBtn_back, "field 'mTitlebarImgBtnBack'", ImageButton.class);
    target.mTxtTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.txt_titlebar_title, "field 'mTxtTitlebarTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.contact_add_local_friends, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactAddLocalActivity target = this.target;
    // Guards against a second unbind; target is cleared next.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebarImgBtnBack = null;
    target.mTxtTitlebarTitle = null;
    target.mListView = null;
  }
}
