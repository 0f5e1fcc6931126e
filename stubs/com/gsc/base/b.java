package com.gsc.base;

import android.text.TextUtils;

/**
 * Stand-in for the base library's user message: the server's message when it gave one, else the
 * message, followed by the code.
 */
public class b {
    public static String a(String serverMessage, String message, String code) {
        String text = TextUtils.isEmpty(serverMessage) ? message : serverMessage;
        return (text == null ? "" : text) + "(" + code + ")";
    }
}
