package com.onesdk.android.accountmgr.ext.listener;

/**
 * Stand-in for the host SDK's unread-message listener.
 */
public interface IMessageCountArrivedListener {
}
