package com.wg.common;

/**
 * Implemented by receivers of values of type T. setListener takes an ErrorInfo.
 */
public interface Callback<T> {
    void start();

    void setListener(ErrorInfo listener);

    void onResult(T t);

    void stop();
}
