package com.galvafen.sdk;

/**
 * The game's result callback, given to GalvaFenGameSDK.init. Result code 1 means success.
 */
public interface IGalvaFenSDKCallBack {

    void onInitResult(int code, String msg);

    /**
     * The last argument is the logged-in state from before this attempt.
     */
    void onLoginResult(int resultCode, String msg, String uid, String token, boolean isNewUser);

    void onLogoutResult(int resultCode, String msg);

    void onExitResult(int resultCode);

    void onServerListResult(int code, String msg, String data);

    /**
     * 1000050 not verified, 1000051 under 8, 1000052 8 to 16, 1000053 16 to 18, 1000054 adult.
     */
    void onUserAuthResult(int resultCode);

    void onPayResult(int resultCode, String msg);
}
