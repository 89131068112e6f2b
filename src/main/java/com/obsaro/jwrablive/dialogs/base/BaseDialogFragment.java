/*
 * Base class for dialogs that builds a title-less, transparent-window dialog from a
 * subclass-supplied view, then runs the subclass's data, view and listener hooks in that order. It
 * guards show against adding the same instance twice and dismisses without risking a state-loss
 * error. It also wraps runtime permission requests by storing a success and an optional denial
 * Runnable per request code in two maps, which onRequestPermissionsResult later looks up by that
 * code.
 */
package com.obsaro.jwrablive.dialogs.base;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

public abstract  class BaseDialogFragment extends DialogFragment {
    protected View rootView;
    /**
     * Keyed by request code; a later request with the same code replaces the earlier Runnable.
     */
    private Map<Integer, Runnable> allowedCallbacks = new HashMap<>();
    /**
     * Only filled when a denial Runnable is given, so a code reused without one keeps any older
     * denial Runnable.
     */
    private Map<Integer, Runnable> deniedCallbacks = new HashMap<>();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView(View view) {
    }
    protected void initData() {
    }
    protected void initListeners() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requesting no title must come before the content view is created, so it runs ahead of
        // createView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        rootView = createView(inflater, container, savedInstanceState);
        // Bound before the hooks below so that injected fields are already set when they run.
        ButterKnife.bind(this, rootView);
        initData();
        initView(rootView);
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Skips the show when this instance is already attached, visible or being removed, so
            // repeated calls do not add it a second time.
            if (!this.isAdded() && !this.isVisible() && !this.isRemoving()) {
                super.show(manager, tag);
            }
        } catch (Exception e) {
        }
    }

    public void dismiss() {
        // Dismisses even after the host has saved its state, where a plain dismiss would throw.
        super.dismissAllowingStateLoss();
    }

    /**
     * Runs allowableRunnable directly below Android M, where permissions are granted at install
     * time; from M on it defers to onRequestPermissionsResult under the same requestCode.
     */
    protected void requestPermissionsIfNeeded(int requestCode,String[] permission,Runnable allowableRunnable,Runnable deniedRunnable){
        if (allowableRunnable == null) {
            throw new IllegalArgumentException("allowableRunnable == null");
        }
        allowedCallbacks.put(requestCode,allowableRunnable);
        if (deniedRunnable != null) {
            deniedCallbacks.put(requestCode,deniedRunnable);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permission, requestCode);
        }else{
            allowableRunnable.run();
        }
    }


    protected boolean checkPermission(String permission) {
        // Below API 23 this returns true without asking the system.
        return !needsRuntimePermission() || ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every grant result must be granted for the allowed callback to run.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if(granted){
            allowedCallbacks.get(requestCode).run();
        }else{
            // 拒绝回调是可选的
            Runnable deniedRunnable = deniedCallbacks.get(requestCode);
            if (deniedRunnable != null) {
                deniedRunnable.run();
            }
        }

    }

    private boolean needsRuntimePermission() {
        // Above LOLLIPOP_MR1 means API 23 or newer, matching the M check in
        // requestPermissionsIfNeeded.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

}
