/*
 * Binds the two buttons in initData and rereads the unread total in onResume, so the count is
 * current each time the notice comes back into view. View brings the main screen forward and
 * closes the notice; Close only closes it.
 */
package com.obsaro.jwrablive.activities.jchat;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.MainActivity;
import com.obsaro.jwrablive.activities.base.BaseActivity;

/**
 * The in-app notice NimInIMService raises when a chat message arrives while the app is in front:
 * it shows how many messages are unread; View goes to the main screen, Close dismisses it.
 */
public class NimNoticActivity extends BaseActivity {

    private TextView contentView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_nim_notice);
    }

    @Override
    public boolean useButterKnife() {
        return false;
    }

    @Override
    protected void initData() {
        contentView = findView(R.id.txt_nim_notice_content);
        findViewAndBindClick(R.id.btn_nim_notice_view, true);
        findViewAndBindClick(R.id.btn_nim_notice_close, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read from the chat SDK on every resume rather than once, so messages that arrive while
        // the notice is covered are counted.
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // The count fills the format argument of the string resource.
        contentView.setText(getString(R.string.txt_nim_notice_unread, unread));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nim_notice_view:
                Intent intent = new Intent(this, MainActivity.class);
                // REORDER_TO_FRONT brings an existing MainActivity in the task to the front
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                // Finishing keeps the notice from staying behind the main screen.
                finish();
                break;
            case R.id.btn_nim_notice_close:
                finish();
                break;
            default:
                break;
        }
    }
}
