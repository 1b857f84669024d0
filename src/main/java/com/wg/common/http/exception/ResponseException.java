package com.wg.common.http.exception;

/**
 * A response that arrived but cannot be used (e.g. no data).
 */
public class ResponseException extends Exception {

    public ResponseException(String message) {
        super(message);
    }
}
