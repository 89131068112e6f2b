package com.obsaro.jwrablive.util.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Confirm dialogs: an optional title, the message, a positive and an optional negative button,
 * each reported to the callback.
 */
public class ConfirmDialogUtils {

    private static MaterialDialog build(Context context, CharSequence title, CharSequence content, CharSequence positive,
                                        CharSequence negative, boolean cancelable, final DialogCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(positive)
                .cancelable(cancelable)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callback != null) {
                            callback.onPositive(dialog, which);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (callback != null) {
                            callback.onNegative(dialog, which);
                        }
                    }
                });
        if (title != null) {
            builder.title(title);
        }
        if (negative != null) {
            builder.negativeText(negative);
        }
        return builder.show();
    }

    /** Message with two buttons. */
    public static MaterialDialog show(Context context, CharSequence content, CharSequence positive, CharSequence negative,
                                      DialogCallback callback) {
        return build(context, null, content, positive, negative, true, callback);
    }

    /** Title, message and one button; cancelable or not. */
    public static MaterialDialog show(Context context, CharSequence title, CharSequence content, CharSequence positive,
                                      boolean cancelable, DialogCallback callback) {
        return build(context, title, content, positive, null, cancelable, callback);
    }

    /** Title, message and two buttons. */
    public static MaterialDialog show(Context context, CharSequence title, CharSequence content, CharSequence positive,
                                      CharSequence negative, DialogCallback callback) {
        return build(context, title, content, positive, negative, true, callback);
    }

    public static MaterialDialog showConfirmDialog(Context context, CharSequence content, CharSequence positive,
                                                   CharSequence negative, DialogCallback callback) {
        return show(context, content, positive, negative, callback);
    }

    public static MaterialDialog showConfirmDialog(Context context, CharSequence title, CharSequence content,
                                                   CharSequence positive, CharSequence negative, DialogCallback callback) {
        return show(context, title, content, positive, negative, callback);
    }

    public static MaterialDialog showDialogWithTitle(Context context, CharSequence title, CharSequence content,
                                                     CharSequence positive, CharSequence negative, DialogCallback callback) {
        return show(context, title, content, positive, negative, callback);
    }
}
