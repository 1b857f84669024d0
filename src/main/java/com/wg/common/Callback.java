package com.wg.common;

/**
 * Implemented by receivers of values of type T. onError takes an ErrorInfo.
 */
public interface Callback<T> {
    void start();

    void onError(ErrorInfo error);

    void onResult(T t);

    void stop();
}
