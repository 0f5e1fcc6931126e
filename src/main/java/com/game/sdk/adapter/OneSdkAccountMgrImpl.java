/*
 * Connects the OneSDK account-management interface to the GSCPubCommon singleton. Each method
 * starts one request there, and where a result is expected it passes the callback back out. A
 * successful Bundle goes through as received, and a BSGameSdkError's code and message are copied
 * into a new OneSDKError. The only outside state it touches is the static OneSdkImpl.userListener,
 * which is read when account protection succeeds. Listeners are checked for null at each use, so a
 * null listener still sends the request but its outcome is dropped.
 */
package com.game.sdk.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.gsc.pub.GSCPubCommon;
import com.onesdk.android.accountmgr.ext.base.IOneSDKAccountMrgExt;
import com.onesdk.android.accountmgr.ext.listener.IMessageCountArrivedListener;
import com.onesdk.android.baselib.callback.OneSDKListener;
import com.onesdk.android.baselib.model.OneSDKError;

import java.util.HashMap;
import java.util.Map;

public class OneSdkAccountMgrImpl implements IOneSDKAccountMrgExt {

    @Override
    public void openAccountCenter(String appId, String orderId, String serverId) {

        // Only the success path notifies anyone: a passed account-protect check is reported to the
        // game as an account switch.
        GSCPubCommon.getInstance().accountProtect(new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {

                // userListener is a static field that may not be set yet, so the check stops a
                // NullPointerException when protection succeeds before a listener is registered.
                if (OneSdkImpl.userListener != null) {
                    OneSdkImpl.userListener.onSwitchAccount();
                }

            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {

            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {

            }
        });


    }

    @Override
    public void closeAccount(String appId, OneSDKListener listener) {

        // Each outcome reaches the caller's listener: the Bundle unchanged, a failure's code and
        // message in a new OneSDKError. A null listener still lets the close request go out.
        GSCPubCommon.getInstance().closeAccountWithUserInfo(appId, new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {

                if (listener != null) {
                    listener.onSuccess(bundle);
                }
            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {
                if (listener != null) {
                    // onError and onFailed stay on separate channels, and each BSGameSdk outcome
                    // maps to the OneSDK method with the same name rather than being merged.
                    listener.onError(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }
            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {
                if (listener != null) {
                    listener.onFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }
            }
        });

    }

    @Override
    public void showCustomerService(Activity activity, String accessToken, String serverId, String global) {

        // The container gets accessToken under the key role_id and serverId under role_name, with
        // the keys spelled exactly as written here.
        Map<String, String> inParams = new HashMap<>();
        inParams.put("role_id", accessToken);
        inParams.put("role_name", serverId);
        //设置界面旋转
        inParams.put("device_orientation", "portrait");

        // Opens the customer-service page in GSCPubCommon's web container on the given activity;
        // the two boolean flags and the null final argument are fixed literals, not caller input.
        GSCPubCommon.getInstance().openWebContainer(
                activity,
                "http://game.vendor.example/sdk/aihelp/",
                true, inParams,
                true,
                null);

    }

    @Override
    public void getPremiumCustomer(OneSDKListener oneSDKListener) {

        // Works the same way as closeAccount: a success Bundle goes through unchanged, a failure
        // or error is rewrapped as OneSDKError with the same code and message, and nothing is
        // delivered when oneSDKListener is null.
        GSCPubCommon.getInstance().getPremiumCustomer(new CallbackListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                if (oneSDKListener != null) {
                    oneSDKListener.onSuccess(bundle);
                }
            }

            @Override
            public void onFailed(BSGameSdkError bsGameSdkError) {
                if (oneSDKListener != null) {
                    oneSDKListener.onFailed(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }

            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {
                if (oneSDKListener != null) {
                    oneSDKListener.onError(new OneSDKError(bsGameSdkError.getErrorCode(), bsGameSdkError.getErrorMessage()));
                }
            }
        });

    }


    @Override
    public void updateUnReadMessagePolling(Activity activity, String appId, String orderId, String serverId, IMessageCountArrivedListener listener) {


    }



}
