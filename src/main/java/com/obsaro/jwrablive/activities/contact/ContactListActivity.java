/*
 * Hosts the contact list: initView sets the layout, and initData adds a ContactListFragment into
 * content_container, tagged "ContactListFragment" so it can be looked up by that tag.
 */
package com.obsaro.jwrablive.activities.contact;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.fragments.contact.ContactListFragment;

/**
 * 联系人列表
 */
public class ContactListActivity extends BaseActivity {
    @Override
    public void initView() {
        setContentView(R.layout.activity_contected);
    }

    @Override
    protected void initData() {
        ContactListFragment fragment = new ContactListFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content_container,fragment,"ContactListFragment")
                .commit();
    }
}
