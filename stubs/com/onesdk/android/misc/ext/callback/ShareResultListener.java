package com.onesdk.android.misc.ext.callback;

import com.onesdk.android.baselib.model.OneSDKError;
import com.onesdk.android.misc.ext.model.SharePlatform;

/**
 * Stand-in for the host SDK's share listener.
 */
public interface ShareResultListener {
    void onShareSuccess(SharePlatform platform, String message);

    void onShareFailure(SharePlatform platform, OneSDKError error);
}
