package com.onesdk.android.main.shell.model;

/**
 * Stand-in for the host SDK's channel settings.
 */
public class ChannelInfo {
    private final String globalChannelId;
    private final String brandId;
    private final String areaId;

    public ChannelInfo(String globalChannelId, String brandId, String areaId) {
        this.globalChannelId = globalChannelId;
        this.brandId = brandId;
        this.areaId = areaId;
    }

    public String getGlobalChannelId() {
        return globalChannelId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getAreaId() {
        return areaId;
    }
}
