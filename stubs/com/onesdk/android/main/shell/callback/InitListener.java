package com.onesdk.android.main.shell.callback;

import com.onesdk.android.baselib.model.OneSDKError;

/**
 * Stand-in for the host SDK's init listener.
 */
public interface InitListener {
    void onSuccess();

    void onFailed(OneSDKError error);
}
