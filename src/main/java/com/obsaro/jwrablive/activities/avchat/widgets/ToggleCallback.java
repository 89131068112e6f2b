/*
 * Listener for the three toggle transitions, each receiving the toggled view.
 */
package com.obsaro.jwrablive.activities.avchat.widgets;

import android.view.View;

public interface ToggleCallback {

    void onToggleOn(View v);

    void onToggleOff(View v);

    void onToggleDisable(View v);
}
