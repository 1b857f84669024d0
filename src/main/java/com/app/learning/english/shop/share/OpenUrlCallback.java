/*
 * Receives whether a URL was opened, plus an error code and message.
 */
package com.app.learning.english.shop.share;

public interface OpenUrlCallback {

    public void onResult(boolean opened, String url, int errorCode, String errorMsg);
}
