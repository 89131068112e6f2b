/*
 * Detects the soft keyboard appearing or disappearing by checking the height of the window's
 * visible frame on every global layout of the decor view. A drop of more than 200 px reports
 * onKeyboardShown, and a rise of more than 200 px reports onKeyboardHidden, each with the size of
 * the change. observe creates an observer and attaches the listener.
 */
package com.obsaro.jwrablive.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 输入法隐藏与显示解析
 * 通过可视区域高度的变化来确定输入法开启/隐藏状态
 */
public class KeyboardObserver {

    private View decorView;
    /**
     * Last accepted visible height; 0 means no layout has been measured yet.
     */
    private int previousHeight;
    private KeyboardListener listener;

    /**
     * The layout listener stays on the decor view's tree observer for as long as that view lives;
     * nothing here removes it.
     */
    public KeyboardObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    //当布局发生变化时，该方法会被调用
                    @Override
                    public void onGlobalLayout() {
                        //得到decorView视图的可见区域大小
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);

                        int currentHeight = r.height();
                        // The first layout only records the baseline and reports nothing.
                        if (previousHeight == 0) {
                            //如果是第一次调用本方法，用变量存储可见高度
                            previousHeight = currentHeight;
                        } else {
                            if (previousHeight != currentHeight) {
                                // Example: baseline 1800 and now 1000 give 800 > 200, so
                                // onKeyboardShown(800) fires and 1000 becomes the baseline; a
                                // change of 200 or less fires nothing and keeps the old baseline.
                                if(previousHeight - currentHeight > 200) {
                                    //此处表示键盘从无到有的过程，随即得到键盘的高度
                                    int keyboardHeight = previousHeight - currentHeight;
                                    if(listener!=null){
                                        listener.onKeyboardShown(keyboardHeight);
                                    }
                                    //将当前的可见高度设置成布局比较高度
                                    previousHeight = currentHeight;

                                }else if(currentHeight - previousHeight >200){
                                    //此处表示键盘被隐藏，输出键盘的高度
                                    int keyboardHeight = currentHeight - previousHeight;
                                    if(listener != null){
                                        listener.onKeyboardHidden(keyboardHeight);
                                    }
                                    //将当前的可见高度设置成布局比较高度
                                    previousHeight = currentHeight;

                                }
                            }
                        }
                    }
                });
    }

    /**
     * 输入法开启/关闭状态回调事件
     */
    public interface KeyboardListener {
        void onKeyboardShown(int i);

        void onKeyboardHidden(int i);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * 为Activity注册输入法状态监听
     */
    public static void observe(Activity activity, KeyboardListener listener){
        // The instance is not returned, but the tree observer holds it; layout callbacks that run
        // before the listener is set just skip the notification.
        KeyboardObserver keyboardObserver = new KeyboardObserver(activity);
        keyboardObserver.setListener(listener);
    }
}
