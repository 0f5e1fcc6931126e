package com.onesdk.android.misc.ext.model;

/**
 * Stand-in for the host SDK's share image.
 */
public abstract class ShareImage {
}
