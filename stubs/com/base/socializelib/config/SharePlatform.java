package com.base.socializelib.config;

/**
 * Stand-in for the share library's platforms, each with the name it reports results under.
 */
public enum SharePlatform {
    QQ("QQ"), QQ_ZONE("QZONE"), WEIXIN("WEIXIN"), WEIXIN_CIRCL("WEIXIN_CIRCL"), SINA("SINA"), DYNAMIC("DYNAMIC");

    public final String reportName;

    SharePlatform(String reportName) {
        this.reportName = reportName;
    }
}
