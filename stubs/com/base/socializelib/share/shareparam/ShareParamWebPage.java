package com.base.socializelib.share.shareparam;

/**
 * Stand-in for the share library's web-page content.
 */
public class ShareParamWebPage extends BaseShareParam {
    public ShareImage thumb;

    public ShareParamWebPage(String from, long bizId, int bizType, String title, String content, String targetUrl) {
        super(from, bizId, bizType, title, content, targetUrl);
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }
}
