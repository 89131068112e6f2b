/*
 * Holds a dialog's root view and finds its child views by id, caching each found view under a weak
 * reference keyed by id. Setting text, loading images with Glide, setting click listeners and
 * setting visibility all go through findView. Each of them does nothing for an id it cannot find.
 */
package com.obsaro.jwrablive.dialogs.builder;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

class DialogViewFinder {

    private Context context;
    private View view;
    /**
     * Maps a view id to a weak reference to the view first found for it.
     */
    private SparseArray<WeakReference<View>> views = new SparseArray<WeakReference<View>>();

    /**
     * Leaves the root view null; setView must be called before any lookup.
     */
    public DialogViewFinder(Context context){
        this.context = context;
    }

    public DialogViewFinder(Context context, @LayoutRes int layoutId){
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void setView(View view){
        this.view = view;
    }

    public void setText(int viewId, CharSequence text){
        TextView textView = findView(viewId);
        if (textView != null){
            textView.setText(text);
        }
    }

    public void loadImage(int viewId, String url){
        ImageView imageView = findView(viewId);
        // Glide loads the URL asynchronously into the view, tied to this finder's context.
        if (imageView != null) Glide.with(context).load(url).into(imageView);
    }

    public void loadImageRes(int viewId, @DrawableRes int resId){
        ImageView imageView = findView(viewId);
        if (imageView != null) Glide.with(context).load(Integer.valueOf(resId)).into(imageView);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener){
        View view = findView(viewId);
        if (view != null){
            view.setOnClickListener(listener);
        }
    }

    public void setVisibility(int viewId, boolean visibility){
        View view = findView(viewId);
        if (view != null){
            view.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A cached entry is returned as it is, even once its referent has been cleared. Ids not found
     * are not cached, so they are searched again each time. The unchecked cast means the caller's
     * type must match: for example, setText on an ImageView id fails with ClassCastException.
     */
    public <T extends View> T findView(@IdRes int viewId){
        WeakReference<View> weakView = views.get(viewId);
        View view = null;
        if (weakView != null){
            view = weakView.get();
        } else {
            view = getView().findViewById(viewId);
            if (view != null){
                views.put(viewId, new WeakReference<View>(view));
            }
        }
        return (T) view;
    }

    public View getView(){
        return view;
    }

}
