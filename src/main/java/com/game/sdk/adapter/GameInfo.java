/*
 * Static fields, filled by Console from manifest meta-data before the first page opens.
 */
package com.game.sdk.adapter;

/**
 * The game's ids, handed in by the host SDK that loads this channel.
 */
public class GameInfo {
    public static String appId;
    public static String appKey;
    public static String channelId;
}
