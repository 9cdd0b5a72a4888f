package com.galvafen.sdk.model.bean;

/**
 * The token answer of oauth/token: the user's open id and access token.
 */
public class AccessToken {
    private String openid;
    private String token;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
