/*
 * A dialog whose content and window settings are collected by a Builder into
 * DialogController.DialogParams. create() constructs the dialog, applies those settings through
 * its DialogController and shows it. After that, setText, setImage, setImageRes, findView and
 * setOnClickListener go through the controller. The controller acts on the view finder that apply
 * installed.
 */
package com.obsaro.jwrablive.dialogs.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.obsaro.jwrablive.R;

/**
 * 自定义对话框
 */
public class CustomDialog extends Dialog {

    /**
     * Created with this dialog's window. params.apply later gives it the view finder that the
     * delegating methods below depend on.
     */
    private final DialogController controller;

    /**
     * Protected, so outside subclasses the nested Builder is the way to make one.
     */
    protected CustomDialog(@NonNull Context context, @android.support.annotation.StyleRes int themeResId) {
        super(context, themeResId);
        controller = new DialogController(this, getWindow());
    }

    public void setText(int viewId, CharSequence text){
        controller.setText(viewId, text);
    }

    public void setImage(int viewId, String url){
        controller.setImage(viewId, url);
    }

    public void setImageRes(int viewId, @DrawableRes int imageRes){
        controller.setImageRes(viewId, imageRes);
    }

    public <T extends View> T findView(@IdRes int viewId){
        return controller.findView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener){
        controller.setOnClickListener(viewId, listener);
    }

    public static class Builder {
        /**
         * Every setter writes into this object; nothing reaches the dialog until build.
         */
        private DialogController.DialogParams params = null;

        public Builder(@NonNull Context context, @android.support.annotation.StyleRes int themeRes) {
            params = new DialogController.DialogParams(context, themeRes);
        }

        public Builder(Context context) {
            this(context, R.style.dialog);
        }

        /**
         * setCustomView and setCustomLayout each clear the other, so the last one called decides
         * the content.
         */
        public Builder setCustomView(View view){
            params.customView = view;
            params.layoutRes = 0;
            return this;
        }

        public Builder setCustomLayout(@LayoutRes int layoutRes){
            params.customView = null;
            params.layoutRes = layoutRes;
            return this;
        }

        /**
         * 0 leaves the root view's background unchanged.
         */
        public Builder setBackground(int backgroundRes){
            params.backgroundRes = backgroundRes;
            return this;
        }

        /**
         * setAnimation called afterwards replaces this scale animation; 0 means no window
         * animation.
         */
        public Builder setFullAnimation(){
            params.animRes = R.style.dialog_scale_anim;
            return this;
        }

        public Builder setAnimation(int animRes){
            params.animRes = animRes;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener){
            params.cancelListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener){
            params.dismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener){
            params.keyListener = listener;
            return this;
        }

        /**
         * Stored by view id, so a second call with the same id replaces the first. The text is
         * applied only when the dialog is built.
         */
        public Builder setText(@IdRes int viewId, String text){
            params.textMap.put(viewId, text);
            return this;
        }

        /**
         * true shows the view, and false makes it GONE rather than INVISIBLE.
         */
        public Builder setVisibility(@IdRes int viewId, boolean visibility){
            params.boolMap.put(viewId, visibility);
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener listener){
            params.clickMap.put(viewId, listener);
            return this;
        }

        /**
         * Changes only the width. A later setSize overrides both width and height.
         */
        public Builder setFullWidth(){
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * A cancelable dialog is also made cancelable by touching outside it in build.
         */
        public Builder setCancelable(boolean cancelable){
            params.cancelable = cancelable;
            return this;
        }

        public Builder setSize(int width, int height){
            params.width = width;
            params.height = height;
            return this;
        }

        public Builder setGravityBottom(){
            params.gravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * false sets the dim amount to 0; true keeps FLAG_DIM_BEHIND on.
         */
        public Builder setDimBackground(boolean dimBackground){
            params.dimBackground = dimBackground;
            return this;
        }

        /**
         * apply runs first, so a Builder with neither a custom view nor a layout throws
         * IllegalArgumentException here. The cancel and dismiss listeners are set even when null,
         * but the key listener only when one was given.
         */
        private CustomDialog build(){
            CustomDialog dialog = new CustomDialog(params.context, params.themeRes);
            params.apply(dialog.controller);
            dialog.setCancelable(params.cancelable);
            if (params.cancelable){
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.cancelListener);
            dialog.setOnDismissListener(params.dismissListener);
            if (params.keyListener != null){
                dialog.setOnKeyListener(params.keyListener);
            }
            return dialog;
        }

        /**
         * Always shows the dialog before returning it; build is private, so there is no way to get
         * an unshown one from the Builder.
         */
        public CustomDialog create(){
            CustomDialog dialog = build();
            dialog.show();
            return dialog;
        }

    }
}
