/*
 * Callback contract for a wake-up link query: the implementer reads data, or error when none came.
 */
package com.fm.openinstall.callback;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.AppError;

/** Receives the data of the link that woke the app up: data, or an error. */
public interface LinkCallback {
    void onWakeUpFinish(AppData data, AppError error);
}
