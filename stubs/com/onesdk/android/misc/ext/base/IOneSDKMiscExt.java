package com.onesdk.android.misc.ext.base;

/**
 * Stand-in for the host SDK's miscellaneous extension that a channel implements.
 */
public interface IOneSDKMiscExt {
}
