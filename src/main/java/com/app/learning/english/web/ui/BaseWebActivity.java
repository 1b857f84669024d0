/*
 * Abstract activity that finds the MWebView with id webview in its layout and routes that view's
 * progress, console, url, page-start, page-finish and error events to protected hooks that
 * subclasses fill in. Non-web links are handed to an installed app when one can open them. Back
 * presses walk back through the page history and close the activity only when there is none.
 * onDestroy detaches the view and tears it down before the activity itself is destroyed.
 */
package com.app.learning.english.web.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity;
import com.app.learning.english.web.webview.MWebView;
import com.app.learning.english.web.webview.WebChromeCallback;
import com.app.learning.english.web.webview.WebClientCallback;
import com.app.learning.english.web.webview.WebConsoleMessage;
import com.app.learning.english.web.webview.WebDownloadCallback;

import java.util.regex.Pattern;

/**
 * 包含MWebView的Activity 一般不要独立使用
 *
 */
public abstract class BaseWebActivity extends LearnBaseActivity {

    public MWebView webView;

    private String currentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the shown layout has no view with this id, webView is null and initWebView fails on
        // its first call.
        webView = findViewById(R.id.webview);
        initWebView();
    }

    protected void initWebView() {
        webView.setGWDWebChromeClient(new WebChromeCallback() {
            @Override
            public void onProgressChanged(int newProgress) {
                BaseWebActivity.this.onProgressChanged(newProgress);
            }

            @Override
            public void onConsoleMessage(WebConsoleMessage consoleMessage) {
                BaseWebActivity.this.onConsoleMessage(consoleMessage);
            }
        });

        webView.setGwdWebViewClient(new WebClientCallback() {

            @Override
            public boolean shouldOverrideUrl(String url) {
                // This is recorded before any branch, so currentUrl holds every url offered,
                // including ones later sent to another app.
                currentUrl = url;
                // Web links (http:// or https://) go straight to the subclass. Any other link,
                // such as tel: or mailto:, is first offered to an installed app.
                if (Pattern.compile("^https?://").matcher(url).find()) {
                    // Returning false lets the WebView load the url itself, and true means the
                    // subclass handled it.
                    return BaseWebActivity.this.shouldOverrideUrl(url);
                }
                // 非网页链接尝试交给外部应用打开
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The target app is started in a task of its own rather than on top of this
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // resolveActivity gives null when no installed app handles the scheme. Then the
                // subclass decides, and WebClientActivity answers false, so the WebView tries to
                // load the link itself.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                    // True stops the WebView from loading the link itself.
                    return true;
                }
                return BaseWebActivity.this.shouldOverrideUrl(url);
            }

            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                currentUrl = url;
                BaseWebActivity.this.onPageStarted(url);
            }

            @Override
            public void onPageFinished(String url) {
                BaseWebActivity.this.onPageFinished(url);
            }

            @Override
            public void onPageError() {
                BaseWebActivity.this.onPageError();
            }
        });

        // The listener body is empty, so download links start nothing.
        webView.setGWDDownloadListener(new WebDownloadCallback() {
            @Override
            public void onDownload(String url, String userAgent, String contentDisposition,
                                   String mimetype, long contentLength) {
            }
        });
    }

    /**
     * WebChromeClient 消息
     *
     * @param message 消息
     */
    protected void onConsoleMessage(WebConsoleMessage message) {
    }

    protected abstract boolean shouldOverrideUrl(String url);

    protected abstract void onPageStarted(String url);

    protected void onPageFinished(String url) {
    }

    protected abstract void onProgressChanged(int progress);

    protected void onPageError() {
    }

    /**
     * Reloads the current page, and does nothing before onCreate has set webView.
     */
    public void onRefreshWeb(View view) {
        if (webView == null) {
            return;
        }
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The view is detached from its parent first, so it is out of the view hierarchy
            // before it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            // Any Throwable from destroy is swallowed so super.onDestroy still runs.
            try {
                webView.destroy();
            } catch (Throwable ignored) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(webView!=null){
            // handleBack returns false after stepping back in history, so the activity stays open;
            // only with no history left does it finish.
            if (webView.handleBack()) {
                finish();
            }
        }else{
            super.onBackPressed();
        }
    }



}
