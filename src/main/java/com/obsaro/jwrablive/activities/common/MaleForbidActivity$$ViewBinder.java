/*
 * Binds MaleForbidActivity's close image and title text to their layout views. No click listeners
 * are set here, since the activity attaches its own, and unbind clears both fields.
 */
package com.obsaro.jwrablive.activities.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obsaro.jwrablive.R;

public class MaleForbidActivity$$ViewBinder<T extends MaleForbidActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.img_limit_male, "field 'mImgClose'");
        target.mImgClose = finder.castView(view, R.id.img_limit_male, "field 'mImgClose'");

        view = finder.findRequiredView(source, R.id.txt_titlebar_title, "field 'mTxtTitle'");
        target.mTxtTitle = finder.castView(view, R.id.txt_titlebar_title, "field 'mTxtTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mImgClose = null;
        target.mTxtTitle = null;
    }
}
