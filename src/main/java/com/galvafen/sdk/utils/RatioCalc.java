package com.galvafen.sdk.utils;

import com.galvafen.sdk.widget.SDKSettingMgr;

/**
 * Decides from the settings' support values which orders are paid on the web pay page instead of
 * the channel's pay: "web_pay_ratio" is the share of orders switched, in percent, and
 * "web_pay_url" the page's path under Constant.DomainUniSDK.
 */
public class RatioCalc {
    private static RatioCalc instance = null;

    private RatioCalc() {
    }

    public static RatioCalc getInstance() {
        if (instance == null) {
            instance = new RatioCalc();
        }
        return instance;
    }

    /**
     * An order falls in one of 100 buckets by its extension, so the same extension is always
     * decided the same way; buckets below the ratio switch. Without a web pay page nothing
     * switches; a ratio of 0 (or none) switches nothing and 100 everything.
     */
    public boolean needSwitch(String extension) {
        SDKSettingMgr settings = SDKSettingMgr.getInstance();
        if (!settings.hasSupport("web_pay_url")) {
            return false;
        }
        int bucket = Math.floorMod(extension == null ? 0 : extension.hashCode(), 100);
        return bucket < settings.getSupportInt("web_pay_ratio");
    }

    public String getWebPayUrl() {
        return SDKSettingMgr.getInstance().getSupportString("web_pay_url");
    }
}
