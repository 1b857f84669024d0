/*
 * Page event listener with defaults for every method; the default shouldOverrideUrl returns false,
 * so the WebView loads the url.
 */
package com.app.learning.english.web.webview;

import android.graphics.Bitmap;

/**
 * 对WebViewClient的进一步封装
 */

public interface WebClientCallback {

    default boolean shouldOverrideUrl(String url) {
        return false;
    }

    default void onPageStarted(String url, Bitmap favicon) {
    }

    default void onPageFinished(String url) {
    }

    default void onPageError() {
    }
}
