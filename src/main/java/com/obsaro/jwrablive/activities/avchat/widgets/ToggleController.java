/*
 * Drives a clickable view through DISABLE, OFF and ON by setting its enabled and selected flags,
 * and those of its first child when the view is a ViewGroup. The constructor stores the start
 * state and applies it without a report to the callback. After that, each click on the view picks
 * the next state from the current one and reports it. Code can also change the state through
 * setState or the public turn methods, with or without a report. The state field alone decides
 * which branch a click takes.
 */
package com.obsaro.jwrablive.activities.avchat.widgets;

import android.view.View;
import android.view.ViewGroup;

public class ToggleController {
    private View view = null;
    /**
     * First child of the view when the view is a ViewGroup, and null otherwise; it mirrors every
     * change, and no other child is touched.
     */
    private View childView = null;
    private ToggleState state = ToggleState.DISABLE;
    private ToggleCallback callback = null;

    public ToggleController(View view, ToggleState initState, ToggleCallback callback) {
        this.view = view;
        this.state = initState;
        this.callback = callback;

        setupClickListener();
    }

    private void setupClickListener() {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onViewClicked();
                }
            });
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                this.childView = viewGroup.getChildAt(0);
            }

            // Applies the start state silently, so setup never fires onToggleOn, onToggleOff or
            // onToggleDisable; this is only reached when view is non-null.
            this.setState(this.state);
        }
    }

    /**
     * Always applies the state with notifyCallback false; call a turn method with true when the
     * callback must hear about the change.
     */
    public void setState(ToggleState toggleState) {
        switch (toggleState) {
            case DISABLE:
                disable(false);
                break;
            case OFF:
                turnOff(false);
                break;
            case ON:
                turnOn(false);
                break;
        }
    }

    // A click flips ON/OFF and notifies the callback; a disabled toggle stays disabled
    private void onViewClicked() {
        switch (state) {
            case DISABLE:
                disable(true);
                break;
            case OFF:
                turnOn(true);
                break;
            case ON:
                turnOff(true);
                break;
        }
    }

    /**
     * ON is enabled and selected, while OFF is enabled but not selected, so the selected flag is
     * what tells the two apart in drawables.
     */
    public void turnOn(boolean notifyCallback) {
        this.state = ToggleState.ON;
        this.view.setEnabled(true);
        this.view.setSelected(true);
        if (this.childView != null) {
            this.childView.setEnabled(true);
            this.childView.setSelected(true);
        }
        if (this.callback != null && notifyCallback) {
            this.callback.onToggleOn(view);
        }
    }

    public void turnOff(boolean notifyCallback) {
        state = ToggleState.OFF;
        this.view.setEnabled(true);
        this.view.setSelected(false);
        if (this.childView != null) {
            this.childView.setEnabled(true);
            this.childView.setSelected(false);
        }
        if (this.callback != null && notifyCallback) {
            this.callback.onToggleOff(view);
        }
    }

    public void disable(boolean notifyCallback) {
        this.state = ToggleState.DISABLE;
        this.view.setSelected(false);
        this.view.setEnabled(false);

        if (this.childView != null) {
            this.childView.setSelected(false);
            this.childView.setEnabled(false);
        }

        if (this.callback != null && notifyCallback) {
            this.callback.onToggleDisable(view);
        }
    }

    /**
     * Goes to OFF without a callback, even from DISABLE.
     */
    public void reset() {
        turnOff(false);
    }

    /**
     * True for both OFF and ON.
     */
    public boolean isActive() {
        return this.state != ToggleState.DISABLE;
    }
}
