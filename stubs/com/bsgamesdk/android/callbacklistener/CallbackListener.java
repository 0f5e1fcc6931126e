package com.bsgamesdk.android.callbacklistener;

import android.os.Bundle;

/**
 * Stand-in for the SDK core's result listener.
 */
public interface CallbackListener {
    void onSuccess(Bundle bundle);

    void onFailed(BSGameSdkError error);

    void onError(BSGameSdkError error);
}
