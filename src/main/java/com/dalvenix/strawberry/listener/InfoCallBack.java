package com.dalvenix.strawberry.listener;

/**
 * Interface class for callback function.
 */
public interface InfoCallBack<T> {
    /**
     * Success receives the result object, and Failed receives only a message string.
     */
    void Success(T object);

    void Failed(String ErrorMsg);
}
