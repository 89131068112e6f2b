/*
 * Shows a web page in a WebView and links it with the app in both directions. The URL comes from
 * an intent extra, and the page's load progress and title drive the progress bar and the title
 * bar. Page script can call back through a bridge named "client" to report submit results or to
 * open sharing, chat or login. File inputs on the page are answered with images from ImagePicker,
 * handed to whichever chooser callback the WebView supplied. The title-bar back button and system
 * back step through page history before they close the activity.
 */
package com.obsaro.jwrablive.activities.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obsaro.jwrablive.R;
import com.obsaro.jwrablive.activities.jchat.ChatLauncher;
import com.obsaro.jwrablive.activities.mine.LoginActivity;
import com.obsaro.jwrablive.api.ApiCallback;
import com.obsaro.jwrablive.api.http.ApiUrlConfig;
import com.obsaro.jwrablive.common.ActivityNavigator;
import com.obsaro.jwrablive.dialogs.ActivityShareDialogFragment;
import com.obsaro.jwrablive.util.ImagePicker;
import com.obsaro.jwrablive.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.KITKAT)
public class SuggestWebActivity extends Activity implements View.OnClickListener {

    private String url = "";

    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Set by onShowFileChooser and answered with an array of Uris. openFilePicker checks it before
     * fileCallback, so it wins when both are set, and it is cleared after every answer.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Single-Uri callback handed over by the openFileChooser variants. It is not reset after an
     * answer, so it keeps the last one supplied.
     */
    private ValueCallback<Uri> fileCallback;
    private final static int requestCode = 1;
    TextView titleText;
    private Uri cameraUri;
    /**
     * Paths picked so far in this activity. The list only grows, and its size lowers the next
     * multi-pick limit: after 4 images, the next pick allows 9 - 4 = 5.
     */
    final List<String> selectedPaths = new ArrayList<>();


    private ImageButton backButton;
    private ImageButton finishButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        url = getIntent().getStringExtra(ApiUrlConfig.EXTRA_URL);
        webView = (WebView) findViewById(R.id.web_content);
        titleText = ((TextView) findViewById(R.id.txt_titlebar_title));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        backButton = (ImageButton) findViewById(R.id.titlebar_imgBtn_back);
        finishButton = (ImageButton) findViewById(R.id.titlebar_imgBtn_finish);
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes SuggestWebJsBridge to page script as window.client; only its
        // @JavascriptInterface methods can be called.
        webView.addJavascriptInterface(new SuggestWebJsBridge(this), "client");
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        WebSettings settings=webView.getSettings();
        // Wide viewport with overview mode scales the page to the screen width, and zooming stays
        // available.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String Url) {
                super.onPageFinished(view, Url);
                // Runs after every finished load, including back navigations, and calls the page's
                // playVideo function each time.
                webView.loadUrl("javascript:playVideo()");
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // Progress runs from 0 to 100. The bar hides only at exactly 100 and shows
                    // again for any lower value, so a new load brings it back.
                    progressBar.setProgress(newProgress);
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> fileCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app will answer this callback, so
                // openFilePicker must call onReceiveValue on every path, including with null.
                SuggestWebActivity.this.filePathCallback = fileCallback;
                openFilePicker();
                return true;
            }

            // These are not overrides of the public API. They match the signatures older WebView
            // releases call for file inputs, and all three just store the single-Uri callback.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileCallback = uploadMsg;
                openFilePicker();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String
                    acceptType) {
                fileCallback = uploadMsg;
                openFilePicker();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileCallback = uploadMsg;
                openFilePicker();
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                try {
                    titleText.setText(title);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks the flow by which callback is pending. The array flow allows up to 9 minus the paths
     * already picked and turns every returned path into a file Uri. The single flow runs only
     * while at most 9 paths have been picked and returns just the first pick.
     */
    private void openFilePicker() {
        if (filePathCallback != null) {
            ImagePicker.pick(this, 9 - selectedPaths.size(), false, null, new ApiCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> list) {
                    selectedPaths.addAll(list);
                    int len = list.size();
                    Uri[] results = new Uri[len];
                    for (int i = 0; i < len; i++) {
                        results[i] = Uri.fromFile(new File(list.get(i)));
                    }
                    if (results != null) {
                        filePathCallback.onReceiveValue(results);
                        filePathCallback = null;
                    } else {
                        Uri[] uris = new Uri[]{
                                cameraUri
                        };
                        filePathCallback.onReceiveValue(uris);
                        filePathCallback = null;
                    }
                }

                @Override
                public void onFailure(String message, String code) {
                    // Passing null reports a cancelled choice, which lets the page open the
                    // chooser again. The callback is then dropped.
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            });
        } else if (fileCallback != null) {
            if (selectedPaths.size() <= 9) {
                ImagePicker.pick(this, 1, false, null, new ApiCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        selectedPaths.addAll(list);
                        // Only the first picked path is returned, because this callback takes a
                        // single Uri.
                        String path = list.get(0);
                        Uri uri = Uri.fromFile(new File(path));
                        fileCallback.onReceiveValue(uri);
                    }

                    @Override
                    public void onFailure(String message, String code) {

                    }
                });
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_imgBtn_back:
                // When there is history, step back and show the finish button so a deeper page can
                // be closed in one tap. When there is none, release the WebView's memory and
                // close.
                if (webView.canGoBack()) {
                    webView.goBack();
                    finishButton.setVisibility(View.VISIBLE);
                } else {
                    webView.freeMemory();
                    finish();
                }
                break;
            case R.id.titlebar_imgBtn_finish:
                // finish() only schedules the close, so freeMemory still runs afterwards within
                // this call.
                try {
                    finish();
                    webView.freeMemory();
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Follows the same history-first rule as the title bar's back button.
        if (webView.canGoBack()) {
            webView.goBack();
            finishButton.setVisibility(View.VISIBLE);
        } else {
            webView.freeMemory();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            try {
                // Stops any load in progress, then releases the WebView. Failures are only logged.
                webView.stopLoading();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Page script calls these methods on a WebView background thread, not on the main thread.
     * activity is the hosting SuggestWebActivity.
     */
    class SuggestWebJsBridge {
        Activity activity;

        public SuggestWebJsBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void submitSuccessCallBack() {
            // A successful submission shows a toast and closes the page's activity.
            ToastUtil.show(activity, R.string.tx_suggest_successed);
            activity.finish();
        }

        @JavascriptInterface
        public void submitFailedCallBack() {
            // A failed submission only shows a toast, and the page stays open.
            ToastUtil.show(activity, R.string.tx_suggest_error);
        }

        @JavascriptInterface
        public void jumpToShare(String orderId, String title, String desc, String img) {
            // Uses the outer activity's fragment manager, which works because this inner class is
            // not static. The four strings go to the dialog as given.
            ActivityShareDialogFragment
                    .newInstance(orderId, title, desc, img)
                    .show(getFragmentManager(), "");
        }

        @JavascriptInterface
        public void jumpToMeiqia() {
            ChatLauncher.open(activity);
        }

        @JavascriptInterface
        public void jumpToLogin() {
            ActivityNavigator.start(activity, LoginActivity.class, null);
        }
    }
}
