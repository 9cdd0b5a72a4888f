/*
 * Holds the game's init settings, and provides a static helper that turns a result code, message
 * and extra value into the JSON text of a call result.
 */
package com.galvafen.sdk.common;

import com.alibaba.fastjson.JSONObject;

/**
 * Game-side init config passed to GalvaFenGameSDK.init; orientation 1 landscape, 2 portrait,
 * 3 auto (GalvaFenConstant).
 */
public class GalvaFenGameConfig {
    private boolean debugState;
    private int orientation;
    private String appId;
    private String appKey;
    private String secretKey;
    private boolean showFloat;

    /**
     * Builds the result text {"code":..,"msg":..,"ext":..} of an SDK call.
     */
    public static String buildResult(int code, String msg, Object ext) {
        // By default fastjson drops null entries, so buildResult(1, "ok", null) gives
        // {"code":1,"msg":"ok"} with no ext key.
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("msg", msg);
        // ext is put as an object, so a map or bean is nested as JSON rather than stored as a
        // quoted string.
        result.put("ext", ext);
        return result.toJSONString();
    }

    public boolean isDebugState() {
        return debugState;
    }

    public void setDebugState(boolean debugState) {
        this.debugState = debugState;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public boolean isShowFloat() {
        return showFloat;
    }

    @Override
    public String toString() {
        // secretKey is left out of this text, so logging the config does not print it.
        return "GalvaFenGameConfig{debugState=" + debugState + ", orientation=" + orientation
                + ", appId='" + appId + "', appKey='" + appKey + "', showFloat=" + showFloat + "}";
    }
}
