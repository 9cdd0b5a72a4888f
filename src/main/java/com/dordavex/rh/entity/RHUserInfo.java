/*
 * Carries a login between layers: the channel adapter fills uid and token, Sjyx.login posts them
 * to the fusion server's login check, then overwrites both with the server's uid and token before
 * giving this same object to the game's listener.
 */
package com.dordavex.rh.entity;

/**
 * 登录结果：渠道登录成功后交给融合层，融合层校验后再交给游戏。
 */
public class RHUserInfo {
    private String message;
    private boolean result;
    private String token;
    private String uid;
    private String userName;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
