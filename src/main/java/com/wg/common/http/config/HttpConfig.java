package com.wg.common.http.config;

/**
 * The base url (scheme, host, port and any leading path) of one request.
 */
public interface HttpConfig {
    String getBaseUrl();
}
