/*
 * The three states a toggle controller moves between; only DISABLE counts as inactive.
 */
package com.obsaro.jwrablive.activities.avchat.widgets;

public enum ToggleState {
    DISABLE,
    OFF,
    ON
}
