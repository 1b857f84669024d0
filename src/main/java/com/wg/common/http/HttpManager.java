package com.wg.common.http;

import com.wg.common.http.config.UrlConfig;

import okhttp3.OkHttpClient;

/**
 * Holds the HTTP layer's settings. Built once by the application:
 * {@code HttpManager.with(client).setRetryCount(3)...init()}; every request then goes through
 * that client.
 */
public class HttpManager {

    private static HttpManager instance;

    private final OkHttpClient client;
    private boolean debug;
    private UrlConfig urlConfig;
    private ContextProvider contextProvider;
    private int retryCount;

    private HttpManager(OkHttpClient client) {
        this.client = client;
    }

    public static HttpManager with(OkHttpClient client) {
        return new HttpManager(client);
    }

    /**
     * When true, each request's url and outcome is logged.
     */
    public HttpManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public HttpManager setUrlConfig(UrlConfig urlConfig) {
        this.urlConfig = urlConfig;
        return this;
    }

    public HttpManager setContextProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
        return this;
    }

    /**
     * How many times a failed call is tried again before the failure is reported.
     */
    public HttpManager setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Makes these settings the ones every request uses.
     */
    public void init() {
        instance = this;
    }

    public static HttpManager getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public boolean isDebug() {
        return debug;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
