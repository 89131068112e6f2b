/*
 * Callback interface with three no-argument hooks, for confirm, cancel and dismiss events.
 */
package com.obsaro.jwrablive.activities.jchat.nimpic;

public interface PicActionListener {
    void onConfirm();
    void onCancel();
    void onDismiss();
}
