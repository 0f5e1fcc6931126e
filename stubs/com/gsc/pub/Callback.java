package com.gsc.pub;

/**
 * Stand-in for the SDK core's text result callback.
 */
public interface Callback {
    void onSuccess(String result);

    void onFailed(String message);
}
