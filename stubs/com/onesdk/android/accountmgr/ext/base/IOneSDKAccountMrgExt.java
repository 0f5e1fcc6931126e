package com.onesdk.android.accountmgr.ext.base;

import android.app.Activity;

import com.onesdk.android.accountmgr.ext.listener.IMessageCountArrivedListener;
import com.onesdk.android.baselib.callback.OneSDKListener;

/**
 * Stand-in for the host SDK's account-management extension that a channel implements.
 */
public interface IOneSDKAccountMrgExt {
    void openAccountCenter(String appId, String orderId, String serverId);

    void closeAccount(String appId, OneSDKListener listener);

    void showCustomerService(Activity activity, String accessToken, String serverId, String global);

    void getPremiumCustomer(OneSDKListener listener);

    void updateUnReadMessagePolling(Activity activity, String appId, String orderId, String serverId, IMessageCountArrivedListener listener);
}
