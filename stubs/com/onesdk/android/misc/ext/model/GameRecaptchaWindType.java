package com.onesdk.android.misc.ext.model;

/**
 * Stand-in for the host SDK's recaptcha window type; no value of it is read here.
 */
public enum GameRecaptchaWindType {
}
