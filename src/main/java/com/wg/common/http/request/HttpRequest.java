/*
 * Turns a config into one GET and reports the outcome to an HttpCallback. execute builds the
 * HttpUrl, then enqueue sends it through the manager's OkHttpClient; each network failure or
 * non-2xx status re-enqueues the same request with one fewer retry, and only the last failure is
 * reported. The body is parsed on OkHttp's thread, and a main-looper Handler delivers onSucceed or
 * onFail. execute reads the shared HttpManager, so its init must have run first.
 */
package com.wg.common.http.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.wg.common.http.HttpManager;
import com.wg.common.http.callback.HttpCallback;
import com.wg.common.http.config.HttpConfig;
import com.wg.common.http.config.PathConfig;
import com.wg.common.http.exception.ResponseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One GET of base url + path through the client given to {@link HttpManager}. A failed call
 * (network or HTTP status) is tried again up to the manager's retry count. The result and any
 * failure reach the callback on the main thread.
 */
public class HttpRequest {

    /**
     * When set (e.g. "http://127.0.0.1:8080"), every request goes to this scheme, host and port,
     * keeping its own path and query.
     */
    public static final String HOST_PROPERTY = "wg.http.host";

    private static final String TAG = "HttpRequest";

    private final HttpConfig config;

    public HttpRequest(HttpConfig config) {
        this.config = config;
    }

    public <T> void execute(final HttpCallback<T> callback) {
        final HttpManager manager = HttpManager.getInstance();
        final Handler handler = new Handler(Looper.getMainLooper());
        final Request request;
        // HttpUrl.get throws on a malformed url or host property; that exception reaches onFail
        // instead of escaping execute.
        try {
            request = new Request.Builder().url(buildUrl(manager)).build();
        } catch (RuntimeException e) {
            deliverFail(handler, callback, e);
            return;
        }
        // With a retry count of 3 a request can be sent up to 4 times.
        enqueue(manager, request, manager.getRetryCount(), handler, callback);
    }

    private HttpUrl buildUrl(HttpManager manager) {
        String baseUrl = config.getBaseUrl();
        // An empty config base url falls back to the app-wide one; if neither names one,
        // HttpUrl.get throws and execute reports it.
        if (TextUtils.isEmpty(baseUrl) && manager.getUrlConfig() != null) {
            baseUrl = manager.getUrlConfig().getBaseUrl();
        }
        String path = config instanceof PathConfig ? ((PathConfig) config).getPath() : "";
        HttpUrl url = HttpUrl.get(baseUrl + path);
        String host = System.getProperty(HOST_PROPERTY);
        if (!TextUtils.isEmpty(host)) {
            HttpUrl target = HttpUrl.get(host);
            // Path and query stay; only scheme, host and port come from the property.
            url = url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        }
        return url;
    }

    private <T> void enqueue(final HttpManager manager, final Request request, final int retriesLeft,
                             final Handler handler, final HttpCallback<T> callback) {
        if (manager.isDebug()) Log.d(TAG, "GET " + request.url());
        manager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retriesLeft > 0) {
                    enqueue(manager, request, retriesLeft - 1, handler, callback);
                } else {
                    deliverFail(handler, callback, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it is retried in the same
                        // way as a network failure.
                        throw new IOException("HTTP " + response.code() + " for " + request.url());
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    // Calls this callback's own onFailure, which retries or reports with the same
                    // retriesLeft.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                final T result;
                try {
                    result = parse(body, callback);
                } catch (RuntimeException e) {
                    // A Gson parse error is reported at once, without a retry.
                    deliverFail(handler, callback, e);
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callback.onSucceed(result);
                        } catch (ResponseException e) {
                            // onSucceed may reject a result by throwing ResponseException, which
                            // becomes onFail in the same main-thread run.
                            callback.onFail(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * The body as is when the callback's type argument is String, else the body parsed into that
     * type with Gson.
     */
    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, HttpCallback<T> callback) {
        Type type = String.class;
        Type superclass = callback.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            // T is read only from the callback's direct superclass; when that has no type
            // arguments, type stays String and the raw body is returned.
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        if (type == String.class) {
            return (T) body;
        }
        return new Gson().fromJson(body, type);
    }

    private static void deliverFail(Handler handler, final HttpCallback<?> callback, final Exception e) {
        // This can run with no manager set, e.g. when buildUrl fails on a null manager, so isDebug
        // is read only after a null check.
        if (HttpManager.getInstance() != null && HttpManager.getInstance().isDebug()) Log.d(TAG, "failed", e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(e);
            }
        });
    }
}
