/*
 * Narrow listener that MWebView calls with load progress and, optionally, console messages.
 */
package com.app.learning.english.web.webview;

/**
 * 对WebChromeClient的进一步封装
 */

public interface WebChromeCallback {

    void onProgressChanged(int newProgress);

    default void onConsoleMessage(WebConsoleMessage consoleMessage) {
    }
}
