package com.wg.common;

/**
 * An error code with its message, handed to {@link Callback#onError(ErrorInfo)}.
 */
public class ErrorInfo {
    public int code;
    public String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
