/*
 * Single-method callback, so a lambda can implement it.
 */
package com.obsaro.jwrablive.common.listener;

/** Told when a dialog or popup is dismissed. */
public interface DialogDismissListener {
    void onDismiss();
}
