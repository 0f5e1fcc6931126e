package com.onesdk.android.misc.ext.model;

import android.net.Uri;

/**
 * Stand-in for the host SDK's share content.
 */
public class ShareParam {
    private final String from;
    private final String shareBizId;
    private final String shareBizType;
    private final String title;
    private final String content;
    private final Uri targetUri;
    private final ShareImage image;
    private final ShareImage thumbnail;

    public ShareParam(String from, String shareBizId, String shareBizType, String title, String content,
                      Uri targetUri, ShareImage image, ShareImage thumbnail) {
        this.from = from;
        this.shareBizId = shareBizId;
        this.shareBizType = shareBizType;
        this.title = title;
        this.content = content;
        this.targetUri = targetUri;
        this.image = image;
        this.thumbnail = thumbnail;
    }

    public String getFrom() {
        return from;
    }

    public String getShareBizId() {
        return shareBizId;
    }

    public String getShareBizType() {
        return shareBizType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public ShareImage getImage() {
        return image;
    }

    public ShareImage getThumbnail() {
        return thumbnail;
    }
}
