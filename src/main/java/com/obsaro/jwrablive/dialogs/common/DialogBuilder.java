/*
 * Holds the CustomDialog that Builder creates and forwards show, dismiss, isShowing and
 * findViewById to it. Builder keeps no settings of its own: each setter passes its values straight
 * to a CustomDialog.Builder and returns itself for chaining. Several setters are aliases that end
 * in the same call.
 */
package com.obsaro.jwrablive.dialogs.common;

import android.content.Context;
import android.view.View;

import com.obsaro.jwrablive.dialogs.builder.CustomDialog;

/**
 * The name other versions of the screens use for dialogs.builder.CustomDialog: its Builder takes
 * the same settings under their names (setContentView/setView/setLayout, setVisible,
 * setWidthAndHeight) and show() builds and shows the CustomDialog.
 */
public class DialogBuilder {
    /**
     * Every call on this wrapper is answered by this dialog; the wrapper holds no other state.
     */
    private final CustomDialog dialog;

    /**
     * Private, so the only way to get one is Builder.show, and the dialog is never null.
     */
    private DialogBuilder(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * The return type is taken from the caller's assignment, so a view of another type fails when
     * it is used as T.
     */
    public <T extends View> T findViewById(int viewId) {
        return dialog.findViewById(viewId);
    }

    public CustomDialog getDialog() {
        return dialog;
    }

    public static class Builder {
        /**
         * Receives every setting at once; calling setters after show has no effect on the dialog
         * already created.
         */
        private final CustomDialog.Builder builder;

        public Builder(Context context) {
            builder = new CustomDialog.Builder(context);
        }

        public Builder setContentView(int layoutRes) {
            builder.setCustomLayout(layoutRes);
            return this;
        }

        /**
         * Alias: setView, setLayout and setContentView all end in setCustomLayout.
         */
        public Builder setView(int layoutRes) {
            return setContentView(layoutRes);
        }

        public Builder setLayout(int layoutRes) {
            return setContentView(layoutRes);
        }

        public Builder setText(int viewId, String text) {
            builder.setText(viewId, text);
            return this;
        }

        public Builder setVisible(int viewId, boolean visible) {
            // Passes the boolean as it is; the mapping to Android visibility constants happens in
            // CustomDialog.Builder.
            builder.setVisibility(viewId, visible);
            return this;
        }

        public Builder setSize(int width, int height) {
            builder.setSize(width, height);
            return this;
        }

        /**
         * Alias of setSize with the same argument order, width then height.
         */
        public Builder setWidthAndHeight(int width, int height) {
            return setSize(width, height);
        }

        public Builder setBackground(int backgroundRes) {
            builder.setBackground(backgroundRes);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            builder.setOnClickListener(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** Builds the dialog and shows it. */
        public DialogBuilder show() {
            // Creates the CustomDialog through builder.create and wraps it; the returned object is
            // how the caller later dismisses it or finds views.
            return new DialogBuilder(builder.create());
        }
    }
}
