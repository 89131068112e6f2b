/*
 * Links a CustomDialog to its window and to the view finder that holds its content view.
 * DialogParams carries every Builder setting, and apply turns them into the content view, per-view
 * text, click and visibility state, and window attributes. Until apply installs a finder, the view
 * methods here do nothing and findView returns null.
 */
package com.obsaro.jwrablive.dialogs.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

class DialogController {

    /**
     * Both are fixed at construction by CustomDialog's constructor.
     */
    private CustomDialog dialog;
    private Window window;
    public DialogController(CustomDialog dialog, Window window){
        this.dialog = dialog;
        this.window = window;
    }

    public CustomDialog getDialog(){
        return dialog;
    }

    public Window getWindow(){
        return window;
    }

    /**
     * Set only by setViewFinder during DialogParams.apply.
     */
    public DialogViewFinder viewFinder;
    public <T extends View> T findView(@IdRes int viewId){
        return viewFinder == null ? null : viewFinder.findView(viewId);
    }

    public void setText(int viewId, CharSequence text){
        if (viewFinder != null) viewFinder.setText(viewId, text);
    }

    public void setImage(int viewId, String url){
        if (viewFinder != null) viewFinder.loadImage(viewId, url);
    }

    public void setImageRes(int viewId, @DrawableRes int imageRes){
        if (viewFinder != null) viewFinder.loadImageRes(viewId, imageRes);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener){
        if (viewFinder != null) viewFinder.setOnClickListener(viewId, listener);
    }

    private void setViewFinder(DialogViewFinder viewFinder){
        this.viewFinder = viewFinder;
    }

    public static class DialogParams{
        /**
         * Defaults give a centered, wrap-content window that dims what lies behind it and can be
         * cancelled.
         */
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int gravity = Gravity.CENTER;
        public int animRes = 0;
        public int backgroundRes = 0;
        public Context context;
        public int themeRes;
        public SparseArray<CharSequence> textMap = new SparseArray<CharSequence>();
        public SparseArray<Boolean> boolMap = new SparseArray<Boolean>();
        public SparseArray<View.OnClickListener> clickMap = new SparseArray<View.OnClickListener>();
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public DialogInterface.OnKeyListener keyListener;
        public boolean cancelable = true;
        public boolean dimBackground = true;
        /**
         * 0 means no layout. The Builder setters keep at most one of layoutRes and customView set.
         */
        public int layoutRes;
        public View customView;

        public DialogParams(Context context, int themeRes) {
            this.context = context;
            this.themeRes = themeRes;
        }

        public void apply(DialogController dialog){
            DialogViewFinder viewFinder = null;
            // If both were set, customView would win, because it is checked second.
            if (layoutRes != 0){
                viewFinder = new DialogViewFinder(context, layoutRes);
            }
            if (customView != null){
                viewFinder = new DialogViewFinder(context);
                viewFinder.setView(customView);
            }
            // With no layout and no view, it fails before the dialog gets any content.
            if (viewFinder == null) {
                throw new IllegalArgumentException("请设置设置布局 setContentView");
            }
            if (backgroundRes != 0) {
                viewFinder.getView().setBackgroundResource(backgroundRes);
            }
            // The content view is set before the finder is stored and before texts, click
            // listeners and visibility are applied, in that order. Ids not found in the layout are
            // skipped without error.
            dialog.getDialog().setContentView(viewFinder.getView());//设置Dialog布局
            dialog.setViewFinder(viewFinder);//初始化辅助类

            int viewLen = textMap.size();
            for (int i = 0; i < viewLen; i++) {
                viewFinder.setText(textMap.keyAt(i), textMap.valueAt(i));
            }

            viewLen = clickMap.size();
            for (int i = 0; i < viewLen; i++) {
                viewFinder.setOnClickListener(clickMap.keyAt(i), clickMap.valueAt(i));
            }

            viewLen = boolMap.size();
            for (int i = 0; i < viewLen; i++) {
                viewFinder.setVisibility(boolMap.keyAt(i), boolMap.valueAt(i));
            }

            Window dialogWindow = dialog.getWindow();
            // 0 keeps the theme's window animation.
            if (animRes != 0) dialogWindow.setWindowAnimations(animRes);
            if (!dimBackground){
                dialogWindow.setDimAmount(0);
            } else {
                dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // For example, Builder.setFullWidth plus setGravityBottom yields a MATCH_PARENT-wide
            // window anchored at the bottom with wrapped height.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = width;
            lp.height = height;
            lp.gravity = gravity;
            dialogWindow.setAttributes(lp);
        }
    }

}
