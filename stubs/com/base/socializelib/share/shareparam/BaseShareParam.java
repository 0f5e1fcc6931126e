package com.base.socializelib.share.shareparam;

/**
 * Stand-in for the share library's content.
 */
public abstract class BaseShareParam {
    public final String from;
    public final long bizId;
    public final int bizType;
    public final String title;
    public final String content;
    public final String targetUrl;

    protected BaseShareParam(String from, long bizId, int bizType, String title, String content, String targetUrl) {
        this.from = from;
        this.bizId = bizId;
        this.bizType = bizType;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }
}
