package com.gsc.base.mvp;

/**
 * Stand-in for the base library's request callback: the answer's body, or a transport failure,
 * then onComplete.
 */
public interface b<T> {
    void onSuccess(T result);

    void onFailure(String message, int code);

    void onComplete();
}
