package com.onesdk.android.cloudstorage.ext.base;

import android.app.Activity;

import com.onesdk.android.baselib.callback.OneSDKListener;

/**
 * Stand-in for the host SDK's cloud-storage extension that a channel implements.
 */
public interface IOneSDKCloudStorageExt {
    void openArchiveManager(Activity activity, String appId, String orderId, long requestCode, OneSDKListener listener);

    void uploadArchive(Activity activity, String appId, String orderId, long requestCode, OneSDKListener listener);

    void downloadArchive(Activity activity, String appId, String orderId, OneSDKListener listener);

    void fetchArchiveInfo(Activity activity, OneSDKListener listener);

    void deleteArchive(Activity activity, String orderId, OneSDKListener listener);
}
