package com.gsc.base.utils;

/**
 * Stand-in for the base library's request parameters switch.
 */
public class CommonParamUtils {
    public static boolean addBDInfo;
}
