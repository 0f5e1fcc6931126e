package com.onesdk.android.relationship.ext.base;

/**
 * Stand-in for the host SDK's relationship extension that a channel implements.
 */
public interface IOneSDKRelationshipExt {
}
