package com.base.socializelib.interfcace;

/**
 * Stand-in for the share library's listener; the first argument names the platform.
 */
public interface ShareLisener {
    void onSuccess(String platform, int code);

    void onFailure(String platform, int code, String message);

    void onCancel(String platform, int code);
}
