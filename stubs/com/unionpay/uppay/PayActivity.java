// Part of the UnionPay stand-in (see com.unionpay.UPPayAssistEx): the pay screen. It pays nothing:
// it answers "cancel" at once, or "success" when a test has called UPPayAssistEx.setTestPaid(true).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (UPPayAssistEx.isTestPaid()) {
            result.putExtra("pay_result", "success");
            result.putExtra("result_data", "{\"tn\":\"" + getIntent().getStringExtra("tn") + "\"}");
        } else {
            result.putExtra("pay_result", "cancel");
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
