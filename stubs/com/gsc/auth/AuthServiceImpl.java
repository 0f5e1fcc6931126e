package com.gsc.auth;

import android.content.Context;
import android.os.Bundle;

import com.base.commonlib.callback.CallbackManager;
import com.base.commonlib.callback.ICallback;
import com.gsc.base.model.UserInfoModel;
import com.gsc.base.service.RouteProcessService;
import com.gsc.base.service.UserInfoService;
import com.gsc.base.utils.CommonUtils;

/**
 * Stand-in for the login library's services at /auth/login and /auth/user_info_service (one
 * instance serves both): it keeps the account a login page hands it, and when the page tells it
 * that the login has finished it hands the game the bundle uid, username, access_token and
 * login_qrcode_platform under the key "key_login".
 */
public class AuthServiceImpl implements RouteProcessService, UserInfoService {
    private UserInfoModel userInfo;

    @Override
    public void init(Context context) {
    }

    @Override
    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void notifyFinish() {
        Bundle bundle = new Bundle();
        if (userInfo != null) {
            bundle.putString("uid", userInfo.uid);
            bundle.putString("username", userInfo.username);
            bundle.putString("access_token", userInfo.access_key);
        }
        bundle.putString("login_qrcode_platform", CommonUtils.getApplication().getSharedPreferences("loginByQRCode", Context.MODE_PRIVATE)
                .getString("login_qrcode_platform", null));
        ICallback callback = CallbackManager.getInstance().getCallback();
        if (callback != null) {
            callback.callback("key_login", bundle);
        }
    }
}
