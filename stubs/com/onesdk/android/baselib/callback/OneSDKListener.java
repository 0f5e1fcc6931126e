package com.onesdk.android.baselib.callback;

import android.os.Bundle;

import com.onesdk.android.baselib.model.OneSDKError;

/**
 * Stand-in for the host SDK's result listener.
 */
public interface OneSDKListener {
    void onSuccess(Bundle bundle);

    void onFailed(OneSDKError error);

    void onError(OneSDKError error);
}
