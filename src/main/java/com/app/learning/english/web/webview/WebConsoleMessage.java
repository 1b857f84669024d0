package com.app.learning.english.web.webview;

import android.webkit.ConsoleMessage;

/**
 * 对ConsoleMessage 的进一步封装
 */

public class WebConsoleMessage extends ConsoleMessage {


    /**
     * @param message     信息内容
     * @param sourceId    信息的来源
     * @param lineNumber  信息的行数
     * @param messageLevel 信息等级
     */
    public WebConsoleMessage(String message, String sourceId, int lineNumber,
                             MessageLevel messageLevel) {
        // All four fields are copied one to one. MWebView builds one of these for each page
        // console message.
        super(message, sourceId, lineNumber, messageLevel);
    }



}
