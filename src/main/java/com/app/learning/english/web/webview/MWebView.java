/*
 * WebView that configures itself on construction and forwards its events to optional callbacks.
 * The constructors all reach initSettings, which turns on JavaScript, DOM storage, database and
 * caching, tags the user agent with the app version, and installs a chrome client, a page client
 * and a download handler. Those handlers read the callback fields at event time, so callbacks set
 * later through the setters still take effect. An event with no callback set is dropped or gets
 * the default WebView behaviour. handleBack gives the host a history-aware back press.
 */
package com.app.learning.english.web.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wg.common.util.DimenUtils;

import java.lang.ref.WeakReference;

public class MWebView extends WebView {

    private String gwdLabel;

    private int deviceType;
    private WebChromeCallback chromeClient;
    private WebClientCallback clientCallback;
    private WebDownloadCallback downloadCallback;
    private WebViewOperator operator;

    public MWebView(Context context) {
        // Both shorter constructors end in the three-argument one, so settings are applied however
        // the view is created.
        this(context, null);
    }

    public MWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        deviceType = DimenUtils.getDeviceType(context);
        initSettings();
    }


    /**
     * 获取统计标志
     */
    private String getGwdLabel() {
        if (gwdLabel == null) {
            int versionCode = 0;
            String versionName = null;
            try {
                versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
                versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return gwdLabel;
    }

    // 在 UserAgent 后追加版本信息
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setAppCacheEnabled(true);
        getSettings().setDatabaseEnabled(true);
        getSettings().setGeolocationEnabled(true);
        String userAgent = getSettings().getUserAgentString();
        int versionCode = 0;
        String versionName = "";
        try {
            versionCode = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
            versionName = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The suffix is appended to the stock agent. With versionCode 12 and versionName 1.2 it
        // ends in /sampleapp/12/1.2, and if the package lookup fails it ends in /sampleapp/0/.
        String userAgentInfo = userAgent + " /sampleapp/" + versionCode + "/" + versionName;
        getSettings().setUserAgentString(userAgentInfo);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (chromeClient != null) {
                    chromeClient.onProgressChanged(newProgress);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                if (chromeClient != null) {
                    WebConsoleMessage webConsoleMessage = new WebConsoleMessage(consoleMessage.message
                            (), consoleMessage.sourceId(), consoleMessage.lineNumber(),
                            consoleMessage.messageLevel());
                    chromeClient.onConsoleMessage(webConsoleMessage);
                }
                // Returning the superclass result keeps the default console handling after the
                // callback has seen the message.
                return super.onConsoleMessage(consoleMessage);
            }
        });
        setWebViewClient(new PageClient(this));
        setDownloadListener(new DownloadHandler(this));
    }

    /**
     * The callback is stored for the chrome client installed in initSettings; passing null stops
     * progress and console forwarding.
     */
    public void setGWDWebChromeClient(WebChromeCallback chromeClient) {
        this.chromeClient = chromeClient;
    }

    /**
     * Passing null makes url loading, page start, finish and error fall back to default WebView
     * handling with no notification.
     */
    public void setGwdWebViewClient(WebClientCallback clientCallback) {
        this.clientCallback = clientCallback;
    }

    private class PageClient extends WebViewClient {
        /**
         * Only onPageFinished consults this reference, and it skips the callback once the view is
         * gone.
         */
        private WeakReference<MWebView> viewRef;

        public PageClient(MWebView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();// 证书无效时中止加载
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // With a callback set, its boolean decides, and true keeps the WebView from loading
            // the url. Without one, the superclass answer lets the WebView load it.
            if (clientCallback != null) {
                return clientCallback.shouldOverrideUrl(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (clientCallback != null) {
                clientCallback.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (viewRef.get() == null) {
                return;
            }
            if (clientCallback != null) {
                clientCallback.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            // This overload is called for failing subresources and frames as well as the main
            // page, so onPageError can fire while the page itself still loads. It is only invoked
            // on API 23 and later.
            super.onReceivedError(view, request, error);
            if (clientCallback != null) {
                clientCallback.onPageError();
            }
        }
    }

    public void setGWDDownloadListener(WebDownloadCallback downloadListener) {
        this.downloadCallback = downloadListener;
    }

    /**
     * Hands each download request to downloadCallback, and with none set the download is ignored.
     */
    private class DownloadHandler implements DownloadListener {

        private WeakReference<MWebView> viewRef;

        public DownloadHandler(MWebView mWebView) {
            this.viewRef = new WeakReference<>(mWebView);
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (downloadCallback != null) {
                downloadCallback.onDownload(url, userAgent, contentDisposition, mimetype,
                        contentLength);
            }
        }
    }

    /**
     * Returns false after stepping one page back in history, and true when no history is left,
     * meaning the caller should close. For example, after visiting page A then page B, the first
     * call goes back to A and returns false, and the second call returns true.
     */
    public boolean handleBack() {
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    public void setIgwdWebViewOperat(WebViewOperator operator) {
        this.operator = operator;
    }
}
