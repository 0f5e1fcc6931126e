package com.onesdk.android.main.shell.callback;

import android.app.Activity;

import com.onesdk.android.baselib.model.OneSDKError;
import com.onesdk.android.main.shell.model.User;

/**
 * Stand-in for the account listener that the host SDK hands a channel: the channel reports its
 * logins and account switches through it.
 */
public interface ChannelUserListener {
    void onLoginSuccess(User user, Activity activity);

    void onLoginFailed(OneSDKError error, Activity activity);

    void onSwitchAccount();
}
