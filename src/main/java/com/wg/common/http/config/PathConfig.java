package com.wg.common.http.config;

/**
 * The path and query appended to a request's base url.
 */
public interface PathConfig {
    String getPath();
}
