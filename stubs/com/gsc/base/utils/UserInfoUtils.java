package com.gsc.base.utils;

import android.content.Context;
import android.util.Log;

import com.gsc.base.model.UserInfoModel;

/**
 * Stand-in for the base library's account helpers. The payment check answers unpaid.
 */
public class UserInfoUtils {
    public static boolean paid(UserInfoModel userModel, Context context) {
        return false;
    }

    public static void logExData(String page, Throwable e) {
        Log.w("UserInfoUtils", page, e);
    }
}
