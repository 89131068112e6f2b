/*
 * A single check for whether a customer id names no customer; null counts as empty because
 * TextUtils.isEmpty treats it that way.
 */
package com.obsaro.jwrablive.util;

import android.text.TextUtils;

/** Customer id checks. */
public class CustomerUtil {
    /** No real customer: empty or "0". */
    public static boolean isEmptyId(String customerId) {
        return TextUtils.isEmpty(customerId) || "0".equals(customerId);
    }
}
