/*
 * Supplies the footer's texts for the drag states; DragIndicator builds the spinner row and calls
 * textFor whenever SpringView moves the footer into a new state.
 */
package com.obsaro.jwrablive.widgets.springview.container;

import android.content.Context;

/** The pull-up-to-load-more footer of SpringView. */
public class DefaultFooter extends DragIndicator {

    public DefaultFooter(Context context) {
        super(context);
    }

    @Override
    protected String textFor(int state) {
        switch (state) {
            case STATE_RELEASE:
                return "Release to load more";
            case STATE_LOADING:
                return "Loading...";
            // STATE_PULL, and any value other than the two above, gives the pull prompt.
            default:
                return "Pull up to load more";
        }
    }
}
