package com.galvafen.sdk.proxy;

import com.galvafen.sdk.common.utils.LogUtils;

/**
 * Started once the settings have loaded (SdkSettingCallback). This channel routes no calls
 * through a server proxy, so starting only logs.
 */
public class ServerProxyManager {
    private static ServerProxyManager instance;

    private ServerProxyManager() {
    }

    public static synchronized ServerProxyManager getInstance() {
        if (instance == null) {
            instance = new ServerProxyManager();
        }
        return instance;
    }

    public void start() {
        LogUtils.i("ServerProxyManager start");
    }
}
