/*
 * Two edge checks that a pull layout asks its child before it takes over a drag.
 */
package com.obsaro.jwrablive.widgets.PullToRefresh;

/** A scrolling view that tells PullToRefreshLayout when it is at its top or bottom. */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
