/*
 * Console assigns a printing proxy here, so each account callback appears on standard output.
 */
package com.game.sdk.adapter;

import com.onesdk.android.main.shell.callback.ChannelUserListener;

/**
 * The channel's account listener, handed in by the host SDK that loads this channel.
 */
public class OneSdkImpl {
    public static ChannelUserListener userListener;
}
