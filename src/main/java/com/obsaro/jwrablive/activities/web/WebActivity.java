/*
 * Looks each view up with findViewById in initData, storing them in fields that the clients and
 * the click handler share. The web client shows the bar at page start and hides it at page finish;
 * the chrome client also moves its progress and hides it at 100, so either path can hide it. The
 * title-bar back button and the back key go back in history first, while the finish button closes
 * at once.
 */
package com.obsaro.jwrablive.activities.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.base.BaseActivity;
import com.obsaro.jwrablive.api.http.ApiUrlConfig;
import com.obsaro.jwrablive.api.url.HttpUrls;

/**
 * In-app web page under the title bar. The address comes in the extra HttpUrls.urlKey (the same
 * key as HttpUrls.KEY_URL), or in ApiUrlConfig.EXTRA_URL; the title bar shows the page's title.
 * Back goes back in the page's history first.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private TextView titleText;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    public boolean useButterKnife() {
        // initData finds every view itself instead of relying on bound fields.
        return false;
    }

    @Override
    protected void initData() {
        // Assigned before the clients are set, since their callbacks read progressBar and
        // titleText.
        webView = (WebView) findViewById(R.id.web_content);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        titleText = (TextView) findViewById(R.id.txt_titlebar_title);
        ImageButton backButton = (ImageButton) findViewById(R.id.titlebar_imgBtn_back);
        ImageButton finishButton = (ImageButton) findViewById(R.id.titlebar_imgBtn_finish);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // The finish button gets a listener but, unlike back, is not made visible here, so it
        // shows only if the layout makes it visible.
        finishButton.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode lays a page out at its declared width and zooms out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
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
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // E.g. at 40 the bar shows 40 and stays visible; at 100 it hides, even if
                // onPageFinished has not come yet.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleText.setText(title);
            }
        });

        String url = getIntent().getStringExtra(HttpUrls.urlKey);
        // Falls back to ApiUrlConfig.EXTRA_URL only when the first extra is missing or empty; with
        // neither, the page stays blank.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra(ApiUrlConfig.EXTRA_URL);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_imgBtn_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.titlebar_imgBtn_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only while there is history; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Stopped and destroyed before super.onDestroy, so no page keeps loading after the
            // screen is gone.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
