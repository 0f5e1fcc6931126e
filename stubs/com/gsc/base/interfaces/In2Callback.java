package com.gsc.base.interfaces;

/**
 * Stand-in for the base library's two-way result callback.
 */
public interface In2Callback {
    void onSuccess(String response);

    void onFailed(String error);

    void onComplete();
}
