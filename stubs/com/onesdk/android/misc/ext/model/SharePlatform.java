package com.onesdk.android.misc.ext.model;

/**
 * Stand-in for the host SDK's share platforms.
 */
public enum SharePlatform {
    QQ, QZONE, WX, WX_CIRCLE, WB, DYNAMIC
}
