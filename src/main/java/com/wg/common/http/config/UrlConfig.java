package com.wg.common.http.config;

/**
 * The app-wide base url, used by requests whose own config names none.
 */
public interface UrlConfig {
    String getBaseUrl();

    String getBackupUrl();
}
