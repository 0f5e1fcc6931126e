package com.base.socializelib.share.shareparam;

/**
 * Stand-in for the share library's text content.
 */
public class ShareParamText extends BaseShareParam {
    public ShareParamText(String from, long bizId, int bizType, String title, String content, String targetUrl) {
        super(from, bizId, bizType, title, content, targetUrl);
    }
}
