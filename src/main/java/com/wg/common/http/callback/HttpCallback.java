package com.wg.common.http.callback;

import com.wg.common.http.exception.ResponseException;

/**
 * Receives one request's result on the main thread. T is read from the subclass's type argument:
 * String gets the body as is, any other type is parsed from JSON with Gson.
 */
public abstract class HttpCallback<T> {

    /**
     * A ResponseException thrown here is handed to {@link #onFail(Exception)}.
     */
    public abstract void onSucceed(T result) throws ResponseException;

    public abstract void onFail(Exception exception);
}
