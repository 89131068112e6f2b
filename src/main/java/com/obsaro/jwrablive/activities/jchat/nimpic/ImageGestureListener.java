/*
 * Callbacks that BaseZoomableImageView invokes from its gesture handlers; an implementer may leave
 * any of them empty.
 */
package com.obsaro.jwrablive.activities.jchat.nimpic;

/**
 * What a zoomable picture reports: a tap (exit), a long press (menu) and a fling down (close).
 */
public interface ImageGestureListener {
    void onExit();

    void onToggleMenu();

    void onClose();
}
