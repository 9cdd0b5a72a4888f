package com.galvafen.gamedata.model;

/**
 * The game's ids that the data centre reports with every record; GameDataProxy fills them from
 * the SDK params.
 */
public class ConfigParams {
    private String appId;
    private String packageId;
    private String channelMasterId;
    private String channelId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getChannelMasterId() {
        return channelMasterId;
    }

    public void setChannelMasterId(String channelMasterId) {
        this.channelMasterId = channelMasterId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
