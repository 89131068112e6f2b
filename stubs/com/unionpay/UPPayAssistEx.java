// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx), which no registry serves;
// payment can't be had. startPay opens the stand-in pay screen (com.unionpay.uppay.PayActivity),
// which answers the app's onActivityResult with "pay_result" = "cancel": unpaid. Only a test's own
// call to setTestPaid(true) makes it answer "success" with "result_data" naming the order (tn).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    /** Request code the result comes back with. */
    public static final int REQUEST_CODE = 10;

    private static volatile boolean testPaid;

    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static boolean isTestPaid() {
        return testPaid;
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        // Always reports the plugin valid, where UnionPay's startPay returns a not-found code when
        // its payment plugin is missing.
        return PLUGIN_VALID;
    }
}
