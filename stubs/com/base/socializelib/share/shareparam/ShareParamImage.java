package com.base.socializelib.share.shareparam;

/**
 * Stand-in for the share library's image content.
 */
public class ShareParamImage extends BaseShareParam {
    public ShareImage image;

    public ShareParamImage(String from, long bizId, int bizType, String title, String content, String targetUrl) {
        super(from, bizId, bizType, title, content, targetUrl);
    }

    public void setImage(ShareImage image) {
        this.image = image;
    }
}
