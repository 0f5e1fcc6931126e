/*
 * Connects each OneSDK cloud-archive operation to the GSCPubCommon method with the same name,
 * passing the activity, identifiers and request code along untouched and keeping no state between
 * calls. Each method wraps the caller's OneSDKListener in a CallbackListener. That listener
 * forwards a success Bundle as received and rebuilds a BSGameSdkError as a OneSDKError with the
 * same code and message, keeping failed and error on separate channels. A null listener is
 * allowed: the request still runs and its result is dropped. Results arrive through these
 * callbacks, never as return values.
 */
package com.game.sdk.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.gsc.pub.GSCPubCommon;
import com.onesdk.android.baselib.callback.OneSDKListener;
import com.onesdk.android.baselib.model.OneSDKError;
import com.onesdk.android.cloudstorage.ext.base.IOneSDKCloudStorageExt;

public class OneSdkCloudStorageImpl implements IOneSDKCloudStorageExt {


    /**
     * 打开云存档管理界面
     */
    @Override
    public void openArchiveManager(Activity activity, String appId, String orderId, long requestCode, OneSDKListener listener) {

        // requestCode is a long and goes to GSCPubCommon unchanged; this class never compares or
        // stores it, so matching it to a later result is left to that call.
        GSCPubCommon.getInstance().openArchiveManager(activity, appId, orderId, requestCode, new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {

                // The Bundle is passed on without being read here, so its keys are whatever
                // GSCPubCommon put into it.
                if (listener != null) {
                    listener.onSuccess(bundle);
                }

            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {

                if (listener != null) {
                    // Only the code and message carry over; no other detail on the BSGameSdkError
                    // reaches the caller's OneSDKError.
                    listener.onFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }

            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {
                if (listener != null) {
                    listener.onError(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }
            }
        });

    }

    /**
     * 上传用户存档
     */

    @Override
    public void uploadArchive(Activity activity, String appId, String orderId, long requestCode, OneSDKListener listener) {

        // The argument order matches openArchiveManager: activity, appId, orderId, requestCode.
        GSCPubCommon.getInstance().uploadArchive(activity, appId, orderId, requestCode, new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {

                if (listener != null) {
                    listener.onSuccess(bundle);
                }


            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {
                if (listener != null) {
                    listener.onFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }

            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {

                if (listener != null) {
                    listener.onError(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }

            }
        });


    }

    /**
     * 拉取/下载用户存档
     */
    @Override
    public void downloadArchive(Activity activity, String appId, String orderId, OneSDKListener listener) {


        // Download takes no requestCode, and any result data reaches the caller only through the
        // success Bundle.
        GSCPubCommon.getInstance().downloadArchive(activity, appId, orderId, new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {

                if (listener != null) {
                    listener.onSuccess(bundle);
                }

            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {

                if (listener != null) {
                    listener.onFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }
            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {

                if (listener != null) {
                    listener.onError(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }

            }
        });
    }

    /**
     * @param activity 当前Activity
     */
    @Override
    public void fetchArchiveInfo(Activity activity, OneSDKListener listener) {

        // Only the activity is sent, with no app, order or request identifier, so what gets
        // fetched is decided entirely by GSCPubCommon.
        GSCPubCommon.getInstance().fetchArchiveInfo(activity, new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {

                if (listener != null) {
                    listener.onSuccess(bundle);
                }

            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {

                if (listener != null) {
                    listener.onFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }
            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {

                if (listener != null) {
                    listener.onError(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }
            }
        });





    }

    /**
     * 删除用户的存档
     */
    @Override
    public void deleteArchive(Activity activity, String orderId, OneSDKListener listener) {

        // Delete is keyed by orderId alone, without appId, and the caller learns the outcome only
        // through these callbacks.
        GSCPubCommon.getInstance().deleteArchive(activity, orderId, new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {


                if (listener != null) {
                    listener.onSuccess(bundle);
                }

            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {


                if (listener != null) {
                    // A failure and an error arrive at different listener methods, so a caller
                    // that handles only one of them will miss the other.
                    listener.onFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }

            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {


                if (listener != null) {
                    listener.onError(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }

            }
        });

    }


}
