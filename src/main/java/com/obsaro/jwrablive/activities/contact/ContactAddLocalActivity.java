/*
 * Shows the phone's local contacts in a list and lets the user invite one of them by text message.
 * Contacts are read on a background thread into the shared contacts field, then handed to the list
 * adapter on the UI thread. Tapping a row records its position and builds an invitation text from
 * the signed-in user's code and customer id. It then opens an SMS compose screen for that row's
 * number, first asking for SEND_SMS permission when it is not yet granted.
 */
package com.obsaro.jwrablive.activities.contact;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.adapter.ContactAdapter;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.bean.ContactBean;
import com.obsaro.jwrablive.util.LocalContactReader;
import com.obsaro.jwrablive.util.StringUtils2;
import com.obsaro.jwrablive.util.StringUtils3;
import com.obsaro.jwrablive.util.ToastUtil;
import com.obsaro.jwrablive.util.thread.BackgroundExecutor;

import java.util.List;

/**
 * 通过短信邀请本地通讯录联系人
 */
public class ContactAddLocalActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private final static String LOAD_COMPLETED = "loadcompleted";
    @Bind(R.id.titlebar_imgBtn_back)
    ImageButton mTitlebarImgBtnBack;
    @Bind(R.id.txt_titlebar_title)
    TextView mTxtTitlebarTitle;
    @Bind(R.id.contact_add_local_friends)
    ListView mListView;

    private ContactAdapter adapter;
    /**
     * Replaced as a whole by LoadContactsTask; row positions passed to onItemClick index into it.
     */
    private List<ContactBean> contacts;
    /**
     * Kept as a field so the permission-granted callback reads the row that is selected at the
     * moment it runs.
     */
    private int selectedPosition;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_contact_add_local);
    }

    @Override
    protected void initData() {
        super.initData();
        // The activity itself is the back button's click listener; widgetClick finishes the
        // activity for that id.
        mTitlebarImgBtnBack.setOnClickListener(this);
        mTxtTitlebarTitle.setText(getString(R.string.add_contact_friends));
        // Reading contacts can be slow, so it runs off the UI thread; the list stays empty until
        // LoadContactsTask delivers the data.
        BackgroundExecutor.getInstance().execute(new LoadContactsTask());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        adapter = new ContactAdapter(mListView, contacts, R.layout.item_contact_loction);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.selectedPosition = position;

        // The share text combines the current user's code and customer id, and is then wrapped
        // into the share_app string resource before it is sent.
        final String code = FolkApplication.ub.code;
        final String shareContent = StringUtils3.buildShareText(
                FolkApplication.tokenCustomerId, code);
        if (hasPermission(Manifest.permission.SEND_SMS)) {
            sendSms(this.contacts.get(this.selectedPosition).phoneNum, StringUtils2.formatString(this, R.string.share_app, shareContent));
        } else {
            // 64 is the request code for this request. The first runnable runs on grant and sends
            // to the row selected at that time; the second shows a permission-failed toast on
            // denial.
            requestPermission(64, new String[]{Manifest.permission.SEND_SMS}, new Runnable() {
                @Override
                public void run() {
                    sendSms(contacts.get(selectedPosition).phoneNum, StringUtils2.formatString(ContactAddLocalActivity.this, R.string.share_app, shareContent));
                }
            }, new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(ContactAddLocalActivity.this, getString(R.string.permission_failed));
                }
            });
        }



    }
    /**
     * Opens an SMS compose screen addressed to number, with content prefilled through the sms_body
     * extra; the user still has to send it. Any exception while starting the activity, such as no
     * app handling smsto, is caught and ignored, so the tap then does nothing.
     */
    public void sendSms(String number, String content) {

        try {

            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
                    + number));

            intent.putExtra("sms_body", content);

            startActivity(intent);

        } catch (Exception e) {

        }

    }


    /**
     * Replaces contacts with the result of LocalContactReader.readContacts, then posts
     * adapter.setData to the UI thread, because list views may only be changed there.
     */
    class LoadContactsTask implements Runnable {

        @Override
        public void run() {
            contacts = LocalContactReader.readContacts(ContactAddLocalActivity.this);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.setData(contacts);
                }
            });
        }
    }


}
