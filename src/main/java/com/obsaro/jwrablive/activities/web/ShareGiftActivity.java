/*
 * initData turns on JavaScript and DOM storage and attaches a client that shows the progress bar
 * from page start to page finish. A chrome client copies each page title into the title bar, and
 * the address is loaded once if it is not empty. The share button builds its dialog from the title
 * bar text and the page's current address. The title-bar back button and the back key both walk
 * the page's history before closing, and onDestroy stops and destroys the WebView.
 */
package com.obsaro.jwrablive.activities.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.url.HttpUrls;
import com.obsaro.jwrablive.dialogs.ActivityShareDialogFragment;

/**
 * Gift activity page: a web page under the title bar, with a button that shares the page through
 * the activity share dialog. The address comes in the extra HttpUrls.urlKey.
 */
public class ShareGiftActivity extends BaseActivity {
    @BindView(R.id.txt_titlebar_title)
    TextView mTxtTitleBarTitle;
    @BindView(R.id.share_btn)
    Button mSharebtn;
    @BindView(R.id.titlebar_imgBtn_back)
    ImageButton mBack;
    @BindView(R.id.web_content)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * The address as received; kept for sharing when the WebView has no current address yet.
     */
    private String url;

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_gift);
    }

    @Override
    protected void initData() {
        // Runs the base class's own setup before the web view is configured.
        super.initData();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The text set here is what the share button later sends, twice, to the share
                // dialog.
                mTxtTitleBarTitle.setText(title);
            }
        });
        url = getIntent().getStringExtra(HttpUrls.urlKey);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick({R.id.share_btn, R.id.titlebar_imgBtn_back})
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.share_btn:
                String title = mTxtTitleBarTitle.getText().toString();
                // getUrl is null before anything has loaded, e.g. when the extra was empty, so the
                // received url is used instead; that may itself be null then.
                ActivityShareDialogFragment.newInstance("", title, mWebView.getUrl() == null ? url : mWebView.getUrl(), title)
                        .show(getFragmentManager(), "");
                break;
            case R.id.titlebar_imgBtn_back:
                // The page's history is walked before the screen closes; e.g. after following two
                // links, two taps return to the first page and a third tap closes.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity is not closed while the page has
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Stopped before it is destroyed, and both steps run before super.onDestroy.
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
