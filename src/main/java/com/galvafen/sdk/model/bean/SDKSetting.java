package com.galvafen.sdk.model.bean;

/**
 * The settings answer of config/init; parsed by fastjson.
 */
public class SDKSetting {
    /**
     * 0 turns guest reporting off.
     */
    private int checkGuest;
    /**
     * 0 turns the real-name query off.
     */
    private int checkRealName;
    /**
     * A JSON object as text, read through SDKSettingMgr's support getters.
     */
    private String support;

    public int getCheckGuest() {
        return checkGuest;
    }

    public void setCheckGuest(int checkGuest) {
        this.checkGuest = checkGuest;
    }

    public int getCheckRealName() {
        return checkRealName;
    }

    public void setCheckRealName(int checkRealName) {
        this.checkRealName = checkRealName;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }
}
