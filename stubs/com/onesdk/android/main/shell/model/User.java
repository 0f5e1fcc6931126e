package com.onesdk.android.main.shell.model;

/**
 * Stand-in for the host SDK's signed-in user.
 */
public class User {
    public String uid;
    public String userName;
    public String channelId;
    public String accessToken;
    public String loginQRCodePlatform;

    public User(String uid, String userName, String channelId, String accessToken) {
        this.uid = uid;
        this.userName = userName;
        this.channelId = channelId;
        this.accessToken = accessToken;
    }
}
