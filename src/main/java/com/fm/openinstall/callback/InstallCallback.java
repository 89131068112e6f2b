/*
 * Callback contract for the first-launch install query: the implementer reads data, or error when
 * no data came.
 */
package com.fm.openinstall.callback;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.AppError;

/** Receives the install data of the first launch: data, or an error. */
public interface InstallCallback {
    void onInstallFinish(AppData data, AppError error);
}
