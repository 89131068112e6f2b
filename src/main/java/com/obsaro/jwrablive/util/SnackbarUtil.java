/*
 * Builds Snackbars with custom colors or a preset style, and can insert an inflated layout into an
 * existing Snackbar. Each factory calls Snackbar.make with a fixed duration. It then either sets
 * the message and background colors directly or maps a style id through applyStyle. The Snackbar
 * is returned without being shown, so the caller can add an action and call show.
 */
package com.obsaro.jwrablive.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsaro.jwrablive.R;

/**
 * <p>SnackBar工具类</p>
 */
public class SnackbarUtil {


    /**
     * Style ids accepted by applyStyle through the *Styled factories.
     */
    public static final int STYLE_DARK = 1;
    public static final int STYLE_BLUE = 2;
    public static final int STYLE_ORANGE = 3;//橙色主题
    public static final int STYLE_YELLOW = 4;//黄色背景白色文字

    /**
     * Opaque ARGB colors read by applyStyle. They are mutable statics, so changing one affects
     * every Snackbar styled afterwards.
     */
    public static int COLOR_LIGHT_GRAY = 0xFFF44336;
    public static int COLOR_BLUE = 0xFF4CAF50;
    public static int COLOR_DARK = 0xFF2195F3;
    public static int COLOR_ORANGE = 0xFFFFC107;//橙色


    /**
     * 短时间显示Snackbar
     */
    public static Snackbar makeShortSnackbar(View view, String message, int messageColor, int bgColor) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        setTextAndBackgroundColor(snackbar, messageColor, bgColor);
        return snackbar;
    }


    /**
     * 长时间显示Snackbar
     */
    public static Snackbar makeLongSnackbar(View view, String message, int messageColor, int bgColor) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        setTextAndBackgroundColor(snackbar, messageColor, bgColor);
        return snackbar;
    }


    /**
     * 无限时间长度的Snackbar，并设置文字颜色，背景色，Action颜色
     */
    public static Snackbar makeIndefiniteWithActionColors(View view, String message, int actionColor, int messageColor,
                                                          int bgColor) {
        // Sets only the action's text color. The action itself is added by the caller with
        // setAction.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setActionTextColor(actionColor);
        setTextAndBackgroundColor(snackbar, messageColor, bgColor);
        return snackbar;
    }


    /**
     * 短时间显示Snackbar,并设置预定义风格
     */
    public static Snackbar makeShortStyled(View view, String message, int style) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        applyStyle(snackbar, style);
        return snackbar;
    }

    /**
     * 长时间显示Snackbar, 并设置预定义风格
     */
    public static Snackbar makeLongStyled(View view, String message, int style) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        applyStyle(snackbar, style);
        return snackbar;
    }

    /**
     * 无限长度的Snackbar，并设置预定义主题风格
     */
    public static Snackbar makeIndefiniteWithActionStyle(View view, String message, int actionColor, int style) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setActionTextColor(actionColor);
        applyStyle(snackbar, style);
        return snackbar;
    }

    /**
     * 应用预定义风格
     *
     * @param style 预定义风格
     */
    private static void applyStyle(Snackbar snackbar, int style) {
        // Only STYLE_YELLOW also sets the text color, white on yellow. The other styles change
        // just the background, and an unknown style leaves the Snackbar as made.
        switch (style) {
            case STYLE_YELLOW:
                setTextAndBackgroundColor(snackbar, Color.WHITE, Color.YELLOW);
                break;
            case SnackbarUtil.STYLE_DARK:
                setBackground(snackbar, COLOR_DARK);
                break;
            case SnackbarUtil.STYLE_BLUE:
                setBackground(snackbar, COLOR_BLUE);
                break;
            case SnackbarUtil.STYLE_ORANGE:
                setBackground(snackbar, COLOR_ORANGE);
                break;
            default:
                break;
        }
    }


    /**
     * 设置Snackbar 背景色
     */
    public static void setBackground(Snackbar snackbar, int bgColor) {
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(bgColor);
        }
    }

    /**
     * 同时设置Snackbar 文字和背景颜色
     */
    public static void setTextAndBackgroundColor(Snackbar snackbar, int messageColor, int bgColor) {
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(bgColor);
            // Finds the message view through the support library's snackbar_text id and recolors
            // its text.
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(messageColor);
        }
    }


    /**
     * 往Snackbar中添加自定义布局
     *
     * @param layoutId 布局id
     * @param index    新增布局在Snackbar布局里的位置
     */
    public static void addCustomLayout(Snackbar snackbar, int layoutId, int index) {
        // The cast relies on the Snackbar's root view being a SnackbarLayout.
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        LayoutInflater mInflater = LayoutInflater.from(snackbarLayout.getContext());
        // Inflated with no parent, so the layout's own root params are not applied. The
        // wrap-content, vertically centered params below are used instead.
        View addView = mInflater.inflate(layoutId, null);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        // index is the child position inside the Snackbar layout: 0 puts the view first, and -1
        // appends it at the end.
        snackbarLayout.addView(addView, index, params);
    }


}
