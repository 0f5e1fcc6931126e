package com.gsc.base.utils;

import android.content.Context;
import android.util.Log;

import com.gsc.base.model.UserInfoModel;

/**
 * Stand-in for the base library's account helpers. The payment check answers unpaid; only a
 * test's own call may set it.
 */
public class UserInfoUtils {
    private static boolean paid;

    public static boolean paid(UserInfoModel userModel, Context context) {
        return paid;
    }

    public static void setPaidForTest(boolean value) {
        paid = value;
    }

    public static void logExData(String page, Throwable e) {
        Log.w("UserInfoUtils", page, e);
    }
}
