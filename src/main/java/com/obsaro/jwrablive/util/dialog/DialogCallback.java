package com.obsaro.jwrablive.util.dialog;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** The two buttons of a confirm dialog. */
public interface DialogCallback {
    void onPositive(@NonNull MaterialDialog dialog, @NonNull DialogAction which);

    void onNegative(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
}
