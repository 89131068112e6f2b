/*
 * Placeholder view that covers a content area while data loads, after a network error, when there
 * is no data, or for a filter prompt, and is hidden once content is ready. setErrorType is the
 * single switch: it makes the view visible, hides the cancel-hide button, then shows the progress
 * bar, image, message or filter prompts for the chosen state and records it in mErrorState. Taps
 * reach the OnClickListener set through setOnLayoutClickListener, plus the OnLayoutClickListener
 * when the image is tapped, but only while clickEnable is true. setErrorType turns clickEnable off
 * for loading and back on for error and no-data.
 */
package com.obsaro.jwrablive.widgets;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.home.SelectFeedConditionActivity;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.app.FolkApplication;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.util.KeyboardUtils;
import com.obsaro.jwrablive.util.LogUtil;
import com.obsaro.jwrablive.util.StringUtils2;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1; // 网络错误
    public static final int NETWORK_LOADING = 2; // 网络加载
    public static final int NODATA = 3; // 没有数据
    public static final int HIDE_LAYOUT = 4;
    public ImageView img;
    /**
     * Holds one of the constants above; it becomes HIDE_LAYOUT whenever the view is set GONE,
     * whichever path does it.
     */
    private int mErrorState = NETWORK_LOADING;
    private OnClickListener listener;
    private boolean clickEnable = true;
    private TextView tv;
    private TextView tv_error_info;
    /**
     * Message for the NODATA state; it stays empty until setNoDataContent is called and is read
     * again on each switch to NODATA.
     */
    private String strNoDataContent = "";
    private Context context;
    private ProgressBar animProgress;
    private OnLayoutClickListener onLayoutClickListener;
    private TextView tv_no_god_girl;
    private TextView tv_no_god_girl_tips;

    public static final int GODDESS_FILTER = 5;
    /** Shown only by setCancelHideBtnVisible; any new state hides it again. */
    private TextView cancelHideBtn;
    private OnCancelHideListener onCancelHideListener;

    public EmptyLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // The inflated view is added as the only child of this layout at the end of init, after
        // cancelHideBtn has been appended to it.
        View view = View.inflate(getContext(), R.layout.view_error_layout, null);
        img = (ImageView) view.findViewById(R.id.img_error_layout);
        tv = (TextView) view.findViewById(R.id.tv_error_layout);
        animProgress = (ProgressBar) view.findViewById(R.id.animProgress);
        tv_error_info = (TextView) view.findViewById(R.id.tv_error_info);
        tv_no_god_girl = (TextView) view.findViewById(R.id.tv_no_god_girl);
        tv_no_god_girl_tips = (TextView) view.findViewById(R.id.tv_no_god_girl_tips);
        setBackgroundColor(0xffffffff);
        setOnClickListener(this);
        // This runs before cancelHideBtn exists, which is why setErrorType null-checks it;
        // starting in NETWORK_LOADING also leaves clickEnable false.
        setErrorType(NETWORK_LOADING);
        // Image taps notify both listeners in order, the plain click listener first, while a tap
        // elsewhere on the layout goes through onClick and notifies only the plain one.
        img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnable) {
                    if (listener != null) {
                        LogUtil.log("EmptyLayout");
                        listener.onClick(v);
                    }
                    if (onLayoutClickListener != null) {
                        LogUtil.log("EmptyLayout");
                        onLayoutClickListener.onLayoutClick();
                    }
                }
            }
        });

        tv_no_god_girl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no FolkApplication.ub the user is sent to login; otherwise the feed
                // condition screen opens with "isNearOrHot" set to "2".
                if (FolkApplication.ub == null) {
                    ActivityNavigator.startActivityWithBundle(context, LoginActivity.class, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("isNearOrHot", "2");
                    ActivityNavigator.startActivityWithBundle(context, SelectFeedConditionActivity.class, bundle);
                }
            }
        });
        cancelHideBtn = new TextView(getContext());
        cancelHideBtn.setText("取消屏蔽");
        cancelHideBtn.setTextColor(0xffffffff);
        cancelHideBtn.setBackgroundResource(R.drawable.selector_login_btn);
        // Ten density-independent pixels in screen pixels, truncated; at density 2.0 pad is 20,
        // giving 40 px left and right and 20 px top and bottom.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        cancelHideBtn.setPadding(pad * 2, pad, pad * 2, pad);
        cancelHideBtn.setVisibility(View.GONE);
        cancelHideBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelHideListener != null) {
                    onCancelHideListener.cancelHide();
                }
            }
        });
        ((ViewGroup) view).addView(cancelHideBtn);
        addView(view);
    }

    public void setOnCancelListener(OnCancelHideListener listener) {
        this.onCancelHideListener = listener;
    }

    /**
     * Only reveals the button; the next setErrorType call hides it again.
     */
    public void setCancelHideBtnVisible() {
        cancelHideBtn.setVisibility(View.VISIBLE);
    }

    public void setOnLayoutListener(OnLayoutClickListener listener) {
        onLayoutClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (clickEnable) {
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    public void dismiss() {
        // The state is set here and again by the overridden setVisibility, so it ends as
        // HIDE_LAYOUT either way.
        mErrorState = HIDE_LAYOUT;
        this.setVisibility(View.GONE);
    }

    public int getErrorState() {
        return mErrorState;
    }

    public boolean isLoadError() {
        return NETWORK_ERROR == mErrorState;
    }

    public boolean isLoading() {
        return NETWORK_LOADING == mErrorState;
    }

    public void setErrorMessage(String msg) {
        tv.setText(msg);
    }

    public void setErrorImag(int imgResource) {
        try {
            img.setImageResource(imgResource);
        } catch (Exception e) {
        }
    }

    public void setNoDataContent(String noDataContent) {
        strNoDataContent = noDataContent;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses an empty message when StringUtils2 reports the stored text empty, so the previous
     * state's message is not left showing.
     */
    public void setTvNoDataContent() {
        if (StringUtils2.isEmpty(strNoDataContent)) {
            tv.setText("");
        } else {
            tv.setText(strNoDataContent);
        }
    }

    public void setErrorType(int errorType) {
        // Undoes any earlier dismiss, because every state except HIDE_LAYOUT must be visible;
        // HIDE_LAYOUT hides the view again right after.
        this.setVisibility(View.VISIBLE);
        if (cancelHideBtn != null) {
            cancelHideBtn.setVisibility(View.GONE);
        }
        switch (errorType) {
            case NETWORK_LOADING:
                mErrorState = NETWORK_LOADING;
                animProgress.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                tv.setText(StringUtils2.getString(context, R.string.txt_hand_loading));
                // Taps are ignored while loading, so the click listeners cannot fire in this
                // state.
                clickEnable = false;
                break;
            case NETWORK_ERROR:
                mErrorState = NETWORK_ERROR;
                tv.setText(StringUtils2.getString(context, R.string.toast_net_error_txt));
                if (KeyboardUtils.isSoftKeyboardShown(getContext())) {
                    img.setBackgroundResource(R.drawable.ic_no_net);
                } else {
                    img.setBackgroundResource(R.drawable.ic_no_net);
                }
                img.setVisibility(View.VISIBLE);
                animProgress.setVisibility(View.GONE);
                clickEnable = true;
                break;
            case NODATA:
                mErrorState = NODATA;
                img.setVisibility(View.VISIBLE);
                animProgress.setVisibility(View.GONE);
                // The image keeps whatever drawable was last set, for example by setInfoImg or by
                // the error case.
                setTvNoDataContent();
                clickEnable = true;
                break;
            case HIDE_LAYOUT:
                dismiss();
                break;
            // Shows the two filter prompts and hides the rest; mErrorState and clickEnable keep
            // their previous values, and tv stays GONE until setShowInfo makes it visible again.
            case GODDESS_FILTER:
                tv_no_god_girl_tips.setVisibility(View.VISIBLE);
                tv_no_god_girl.setVisibility(View.VISIBLE);
                animProgress.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                break;
        }
    }

    public void setInfoImg(int rid) {
        if (img != null) {
            img.setBackgroundResource(rid);
        }
    }

    public void setNotifyInfo(String info) {
        if (tv != null) {
            tv.setText(info);
        }
    }

    public void setShowInfo() {
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
        }
    }

    public void setBitNotifyInfo(String strNotifyInfo) {
        if (tv_error_info != null) {
            tv_error_info.setVisibility(View.VISIBLE);
            tv_error_info.setText(strNotifyInfo);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any GONE request, including one from outside code, marks the state HIDE_LAYOUT, so
        // isLoading and isLoadError both report false afterward; VISIBLE leaves the state to
        // setErrorType.
        if (visibility == GONE) {
            mErrorState = HIDE_LAYOUT;
        }
        super.setVisibility(visibility);
    }

    public interface OnCancelHideListener {
        void cancelHide();
    }

    public interface OnLayoutClickListener {
        void onLayoutClick();
    }
}
