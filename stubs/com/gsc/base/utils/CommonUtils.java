package com.gsc.base.utils;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the base library's common helpers: the running Application and its manifest
 * meta-data.
 */
public class CommonUtils {
    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }

    /**
     * The manifest meta-data value under key as text, or null when it is not there.
     */
    public static String getMetaData(String key) {
        try {
            Application app = getApplication();
            Bundle metaData = app.getPackageManager().getApplicationInfo(app.getPackageName(), 128).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }
}
