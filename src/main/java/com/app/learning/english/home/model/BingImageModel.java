/*
 * Fetches one image address from a remote image archive and hands it to a callback as a string.
 * loadString builds the request from BingConfig, and the http client parses the reply into Result.
 * Result takes the first Images entry, whose url is joined to BingConfig's base URL. Every failure
 * reaches the caller as onResult(null), so callers see success and failure through the same
 * method.
 */
package com.app.learning.english.home.model;

import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.app.learning.english.home.contract.StringContract;
import com.wg.common.Callback;
import com.wg.common.http.HttpClient;
import com.wg.common.http.callback.HttpCallback;
import com.wg.common.http.config.HttpConfig;
import com.wg.common.http.config.PathConfig;
import com.wg.common.http.exception.ResponseException;
import com.wg.common.http.lifecycle.DefaultLifecycle;

import java.util.List;

public class BingImageModel implements StringContract.StringResultCallback {

    @Override
    public void loadString(final Callback<String> callback) {

        // With no callback there is nobody to receive the address, so no request is sent.
        if (callback == null)
            return;

        HttpClient.with(new DefaultLifecycle())
                .request(new BingConfig())
                .execute(new HttpCallback<Result>() {
                    @Override
                    public void onSucceed(Result result) throws ResponseException {

                        Log.d("BingImageModel", "onSucceed: " + result);
                        // A missing parsed body is turned into a ResponseException rather than
                        // dereferenced.
                        if (result == null)
                            throw new ResponseException("");

                        // getImageUrl can still be null here, when the image list is empty or the
                        // first url is blank.
                        callback.onResult(result.getImageUrl());
                    }

                    // Failures are reported through onResult(null), not onError.
                    @Override
                    public void onFail(Exception exception) {

                        Log.d("BingImageModel", "onFail: " + exception);
                        callback.onResult(null);
                    }
                });
    }

    private class BingConfig implements HttpConfig, PathConfig {

        @Override
        public String getBaseUrl() {
            return "https://cn.bing.com";
        }

        @Override
        public String getPath() {
            return "/HPImageArchive.aspx?format=js&idx=0&n=1&mkt=zh-CN";
        }
    }

    @Keep
    private class Result {

        public List<Images> images;

        /**
         * Only the first entry counts; a null or empty list gives null.
         */
        public String getImageUrl() {

            if (images == null)
                return null;

            if (images.isEmpty())
                return null;

            Images image = images.get(0);
            return image.getImageUrl();
        }
    }

    @Keep
    private class Images {
        private String url;

        public String getImageUrl() {

            if (TextUtils.isEmpty(url))
                return null;

            // The url from the reply is used as a path, so the base URL from a new BingConfig is
            // put in front of it: "/a.jpg" becomes the base URL followed by "/a.jpg".
            return new BingConfig().getBaseUrl() + url;
        }
    }
}
