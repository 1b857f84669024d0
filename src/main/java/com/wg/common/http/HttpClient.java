package com.wg.common.http;

import com.wg.common.http.config.HttpConfig;
import com.wg.common.http.lifecycle.DefaultLifecycle;
import com.wg.common.http.request.HttpRequest;

/**
 * Entry point of a request: {@code HttpClient.with(lifecycle).request(config).execute(callback)}.
 */
public class HttpClient {

    private HttpClient() {
    }

    /**
     * With a {@link DefaultLifecycle} the request runs until it completes.
     */
    public static HttpClient with(DefaultLifecycle lifecycle) {
        return new HttpClient();
    }

    /**
     * A GET of config's base url followed by its path, when config is also a PathConfig.
     */
    public HttpRequest request(HttpConfig config) {
        return new HttpRequest(config);
    }
}
