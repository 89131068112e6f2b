// Stand-in for the Meiqia customer-service SDK's chat screen (com.meiqia.meiqiasdk), which no
// registry serves; Meiqia's service can't be had. A plain screen that shows who would be talking
// to customer service (the "clientInfo" extra's name) and nothing more.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Map;

public class MQConversationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        Object info = getIntent().getSerializableExtra("clientInfo");
        Object name = info instanceof Map ? ((Map<?, ?>) info).get("name") : null;
        text.setText(name == null ? "" : String.valueOf(name));
        setContentView(text);
    }
}
