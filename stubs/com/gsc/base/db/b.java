package com.gsc.base.db;

import com.gsc.base.model.UserInfoModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the base library's store of saved accounts, kept in memory by uid.
 */
public class b {
    private static final b INSTANCE = new b();
    public final Map<String, UserInfoModel> accounts = new LinkedHashMap<>();

    public static b b() {
        return INSTANCE;
    }

    public void a(String uid, String loginType, UserInfoModel userInfo) {
        userInfo.login_type = loginType;
        accounts.put(uid, userInfo);
    }
}
