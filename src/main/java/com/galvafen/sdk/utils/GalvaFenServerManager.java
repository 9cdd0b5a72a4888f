/*
 * Fetches the game's server list for the current app and user with one asynchronous form post
 * through a lazily created singleton. requestServers returns at once, and the result arrives later
 * on the main thread through HttpUtil.
 */
package com.galvafen.sdk.utils;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.Callbacks;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.utils.http.param.BLRequestParam;

/**
 * Asks the game's server list; the answer goes to GalvaFenGameSDK.onServerResult (1 and the
 * list's JSON, or 0 and the error).
 */
public class GalvaFenServerManager {
    private static GalvaFenServerManager instance;

    private GalvaFenServerManager() {
    }

    public static synchronized GalvaFenServerManager getInstance() {
        if (instance == null) {
            instance = new GalvaFenServerManager();
        }
        return instance;
    }

    public void requestServers() {
        BLRequestParam<String> params = new BLRequestParam<>();
        params.put("app_id", GalvaFenGameSDK.getInstance().getAppId());
        params.put("openid", GalvaFenGameSDK.getInstance().getOpenId());
        HttpUtil.getInstance().httpPost(Constant.SDK.URL.SEVERS_ENTRY, params, new Callbacks.ResultCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                GalvaFenGameSDK.getInstance().onServerResult(1, msg, data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // Errors pass an empty string, never null, as the data, while success passes
                // HttpUtil's data field as it is, which is null when the answer lacks it.
                GalvaFenGameSDK.getInstance().onServerResult(0, errMsg, "");
            }
        });
    }
}
