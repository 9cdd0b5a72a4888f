package com.galvafen.sdk.model.bean;

/**
 * The logged-in user as the token answer gives it; parsed and written by fastjson.
 */
public class GalvaFenUserModel extends AccessToken {
    private String sdkUserID;
    private String userExt;
    /**
     * 1 when the user is on the anti-addiction whitelist.
     */
    private int isFcmWhiteList;
    private boolean whiteIP;

    public String getSdkUserID() {
        return sdkUserID;
    }

    public void setSdkUserID(String sdkUserID) {
        this.sdkUserID = sdkUserID;
    }

    public String getUserExt() {
        return userExt;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public int getIsFcmWhiteList() {
        return isFcmWhiteList;
    }

    public void setIsFcmWhiteList(int isFcmWhiteList) {
        this.isFcmWhiteList = isFcmWhiteList;
    }

    public boolean isWhiteIP() {
        return whiteIP;
    }

    public void setWhiteIP(boolean whiteIP) {
        this.whiteIP = whiteIP;
    }
}
