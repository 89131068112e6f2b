/*
 * Base class for support-library fragments that builds the view from a subclass, binds it, and
 * runs data, view and listener hooks in that order. It tracks visibility through flags shared by
 * onActivityCreated, onResume, setUserVisibleHint and onPause, so that loadData runs once both the
 * activity is created and the fragment first becomes visible, and later visibility changes reach
 * onUserVisible, onUserInvisible or onUserPause. Clicks on views bound through
 * findViewAndBindClick go to onViewClick, and when the view is destroyed, bindings are released
 * and HTTP requests tagged with this fragment are cancelled.
 */
package com.obsaro.jwrablive.fragments.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{
    protected View rootView;
    /**
     * Despite its name, this is set on the first ensureLazyLoad call and marks that one of the two
     * preconditions has already happened.
     */
    protected boolean lazyLoaded = false;
    protected boolean firstResume = true;
    protected boolean firstVisible = true;
    protected boolean firstHidden = true;
    protected Context context;
    /** The host activity under the names the fragments read it by; set before createView. */
    protected Context mContext;
    protected android.app.Activity activity;
    private ProgressDialog progressDialog;


    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView(View view) { }

    protected void initData() { }

    protected void onViewClick(View view) { }

    protected void initListeners() { }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * Unchecked cast: a wrong target type fails with ClassCastException at the caller's
     * assignment. Only valid once rootView has been set.
     */
    protected <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    protected <T extends View> T findViewAndBindClick(int id, boolean bindClick) {
        View view = rootView.findViewById(id);
        if (bindClick) {
            // Routes the click to onClick, which forwards it to onViewClick.
            view.setOnClickListener(this);
        }
        return (T) view;
    }


    public void showProgressDialog(String message) {
        // Created once and reused, so each call only updates the message of the same dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        mContext = activity;
        rootView = createView(inflater, container, savedInstanceState);
        // Assigned only after createView returns, so createView should read mContext or activity
        // instead.
        context = getActivity();
        ButterKnife.bind(this, rootView);
        initData();
        initView(rootView);
        initListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two calls ensureLazyLoad needs before it calls loadData.
        ensureLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because first visibility is handled by the lazy load path.
        if (firstResume) {
            firstResume = false;
        } else if (getUserVisibleHint()) {
            onUserVisible();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (firstVisible) {
                firstVisible = false;
                // Example: the hint arrives before the activity is created, so this call only sets
                // lazyLoaded; onActivityCreated then makes the second call and loadData runs.
                ensureLazyLoad();
            } else {
                onUserVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                // The first hide reports onUserInvisible, and each later hide reports onUserPause.
                onUserInvisible();
            } else {
                onUserPause();
            }
        }
    }

    // 第二次调用时才加载数据(视图已创建且对用户可见)
    public synchronized void ensureLazyLoad() {
        if (lazyLoaded) {
            loadData();
        } else {
            lazyLoaded = true;
        }
    }
    protected void loadData() { }

    public void onUserVisible() { }

    public void onUserInvisible() { }

    public void onUserPause() { }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onUserPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels requests that were tagged with this fragment instance, so their callbacks do not
        // reach a fragment whose view is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }


}
