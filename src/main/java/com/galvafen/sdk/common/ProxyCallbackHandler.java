/*
 * Turns numeric result codes into calls on the game's callback: handleCallback sorts each code
 * into pay, login, init, logout, exit or user-auth handling, with user-auth covering 1000050
 * through 1000054 inclusive. It keeps the login flag and the init status shared with
 * LoginResultTask and handleInitResponse. setTargetCallBack must be called before handleCallback,
 * and codes outside the listed groups are ignored.
 */
package com.galvafen.sdk.common;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.IGalvaFenSDKCallBack;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.proxy.GameDataProxy;
import com.galvafen.sdk.widget.H5RootPopup;
import com.galvafen.sdk.widget.SDKSettingMgr;

/**
 * Singleton that routes numeric SDK result codes to the game's IGalvaFenSDKCallBack.
 */
public class ProxyCallbackHandler {
    private static ProxyCallbackHandler instance;
    /**
     * Package-visible so that LoginResultTask can report failures through it; it is set by
     * setTargetCallBack.
     */
    IGalvaFenSDKCallBack callback;

    /**
     * Set true on login success by LoginResultTask, and set false on logout code 1000016.
     */
    boolean loggedIn = false;
    /**
     * Result of the init code; it stays RESPONSE_NO until code 100001 or 100002 arrives.
     */
    private SDKSettingMgr.ResponseStatus responseStatus = SDKSettingMgr.ResponseStatus.RESPONSE_NO;

    private ProxyCallbackHandler() {
    }

    /**
     * Creates the one instance lazily; the method is synchronized, so only one thread at a time
     * can run the creation.
     */
    public static synchronized ProxyCallbackHandler getInstance() {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null) {
                    instance = new ProxyCallbackHandler();
                }
            }
        }
        return instance;
    }

    private void postLoginResult(int loginStatus, String msg) {

        // Each login result runs on a new thread, so onLoginResult is called off the caller's
        // thread.
        new Thread(new LoginResultTask(this, loginStatus, msg)).start();
    }

    private void handleInitResponse() {
        SDKSettingMgr sdkSettingMgr = SDKSettingMgr.getInstance();
        // Nothing is reported while the settings manager's own status is still RESPONSE_NO.
        if (sdkSettingMgr.getApiResponseStatus() != SDKSettingMgr.ResponseStatus.RESPONSE_NO) {
            Log.d("apiResponse", "ProxyCallbackHandler");
            // Success needs both statuses to be RESPONSE_SUCCESS; for example, settings success
            // together with code 100002 gives onInitResult(0, ...).
            if (sdkSettingMgr.getApiResponseStatus() == SDKSettingMgr.ResponseStatus.RESPONSE_SUCCESS
                    && responseStatus == SDKSettingMgr.ResponseStatus.RESPONSE_SUCCESS) {
                GameDataProxy.getInstance().addTag(1200, true);

                callback.onInitResult(1, "初始化成功");
            } else {
                callback.onInitResult(0, "初始化失败");
            }
        }

    }

    public ProxyCallbackHandler setTargetCallBack(IGalvaFenSDKCallBack targetCallback) {
        // Only the first non-null callback is kept; later calls leave it unchanged but still
        // return the instance, so calls can be chained.
        if (callback == null) {
            callback = targetCallback;
        }
        return instance;
    }

    public void handleCallback(int what, String msg) {

        if (callback == null) {
            // Every branch below dereferences the callback, so this reports the real cause instead
            // of a bare null error.
            throw new NullPointerException("The callback is null ,please invoke setTargetCallBack");
        }

        // Pay codes are passed on unchanged as the status argument of onPayResult.
        if (what == 100009
                || what == 1000012
                || what == 1000010
                || what == 1000011) {
            // pay result
            callback.onPayResult(what, msg);

        } else if (what == 100004 || what == 100003 || what == 100005) {
            // login result
            postLoginResult(what, msg);
        } else if (what == 100001 || what == 100002) {
            // init result
            GalvaFenGameSDK.getInstance().onStart();
            GalvaFenGameSDK.getInstance().onResume();
            // Recorded before handleInitResponse, which compares it with the settings manager's
            // status.
            responseStatus = what == 100001 ?
                    SDKSettingMgr.ResponseStatus.RESPONSE_SUCCESS : SDKSettingMgr.ResponseStatus.RESPONSE_FAIL;
            handleInitResponse();

        } else if (what == 1000016) {
            // logout
            H5RootPopup.getInstance().close();
            // The logout event {"op_type":30200} is sent through wsSend before the local state is
            // cleared.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("op_type", 30200);
            GameDataProxy.getInstance().wsSend(jsonObject.toJSONString());
            // The login flag and user info are cleared before onLogoutResult, so the game sees a
            // logged-out state inside its callback.
            loggedIn = false;
            GalvaFenGameSDK.getInstance().setUserInfo(null);
            callback.onLogoutResult(1, msg);
        } else if (what == -1) {
            // exit
            callback.onExitResult(1);
        } else if (what >= 1000050 && what <= 1000054) {
            // user auth result
            callback.onUserAuthResult(what);
        }
    }

    /**
     * Sets the login flag directly, outside the login and logout codes.
     */
    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public IGalvaFenSDKCallBack getCallBack() {
        return callback;
    }

    public SDKSettingMgr.ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

}
