package com.onesdk.android.main.shell.callback;

import com.onesdk.android.baselib.model.OneSDKError;
import com.onesdk.android.main.shell.model.User;

/**
 * Stand-in for the host SDK's account listener that the game sets.
 */
public interface UserListener {
    void onLoginSuccess(User user);

    void onAccountInvalid();

    void onSwitchAccount();

    void onLoginFailed(OneSDKError error);

    void onExit();

    void onLogout();

    void onUserUpgrade(User user);
}
