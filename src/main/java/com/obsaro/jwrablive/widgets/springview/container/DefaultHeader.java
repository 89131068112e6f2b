/*
 * Supplies the header's texts for the drag states; DragIndicator builds the spinner row and calls
 * textFor whenever SpringView moves the header into a new state.
 */
package com.obsaro.jwrablive.widgets.springview.container;

import android.content.Context;

/** The pull-to-refresh header of SpringView. */
public class DefaultHeader extends DragIndicator {

    public DefaultHeader(Context context) {
        super(context);
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case STATE_RELEASE:
                return "Release to refresh";
            case STATE_LOADING:
                return "Refreshing...";
            // STATE_PULL, and any other unmatched value, gives the pull prompt.
            default:
                return "Pull down to refresh";
        }
    }
}
