/*
 * Rebuilds the field's text as it would read after the edit, then accepts or refuses the whole
 * edit. Partial changes are never made.
 */
package com.obsaro.jwrablive.common;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;

import com.obsaro.jwrablive.util.ToastUtil;

/**
 * Amount input: at most two decimals and a value between min and max. An edit that would take
 * the field over max, or to a negative value below min, is refused, with a toast when it goes over
 * max; a non-negative value below min is kept, since further digits can still raise it.
 */
public class DecimalInputFilter implements InputFilter {
    private static final int DECIMALS = 2;

    private final Activity activity;
    private final double max;
    private final double min;

    public DecimalInputFilter(Activity activity, double max, double min) {
        this.activity = activity;
        this.max = max;
        this.min = min;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // result is the would-be text: the kept part before the edit, then the typed piece, then
        // the kept part after it.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        // An empty field or a lone dot is allowed, so the user can clear the field or start an
        // amount with a dot.
        if (result.isEmpty() || result.equals(".")) {
            return null;
        }
        int dot = result.indexOf('.');
        // Example: in 12.345 the dot is at 2 and the length is 6, so 6-2-1 = 3 decimals > 2 and
        // the edit is refused; a second dot is refused too.
        if (dot >= 0 && (result.length() - dot - 1 > DECIMALS || result.indexOf('.', dot + 1) >= 0)) {
            // Returning the replaced span of dest keeps the old text and cancels the edit;
            // returning null accepts it.
            return dest.subSequence(dstart, dend);
        }
        double value;
        try {
            value = Double.parseDouble(result);
        } catch (NumberFormatException e) {
            // Text Double cannot parse, such as a lone minus sign, is refused.
            return dest.subSequence(dstart, dend);
        }
        if (value > max) {
            ToastUtil.showToast(activity, "最多可输入" + max);
            return dest.subSequence(dstart, dend);
        }
        // Example: with min -5, -6 is refused but -3 is kept.
        if (value < min && value < 0) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
