package com.gsc.base.model;

import com.gsc.base.utils.CommonUtils;

/**
 * Stand-in for the base library's request values: the game id from the manifest's meta-data
 * game_id, and the access key of the account signed in on this device from the system property
 * device.access_key.
 */
public class UpDataModel {
    public static String getGame_id() {
        return CommonUtils.getMetaData("game_id");
    }

    public static String getAccess_key() {
        return System.getProperty("device.access_key", "");
    }
}
