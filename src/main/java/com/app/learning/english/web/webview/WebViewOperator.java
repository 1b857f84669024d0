package com.app.learning.english.web.webview;

/**
 * WebView 操作接口
 */

public interface WebViewOperator {
}
