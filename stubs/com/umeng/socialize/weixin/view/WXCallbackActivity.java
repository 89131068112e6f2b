// Stand-in for Umeng social share's WeChat callback screen (com.umeng.socialize.weixin.view), which
// no registry serves. WeChat never calls back here, so it only closes itself.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
