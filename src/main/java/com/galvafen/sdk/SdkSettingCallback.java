/*
 * After SDK settings finish loading, opens the game-data websocket connection and then starts the
 * plugin manager and the server proxy manager.
 */
package com.galvafen.sdk;

import com.galvafen.sdk.plugins.PluginManager;
import com.galvafen.sdk.proxy.GameDataProxy;
import com.galvafen.sdk.proxy.ServerProxyManager;
import com.galvafen.sdk.widget.SDKSettingMgr;

class SdkSettingCallback implements SDKSettingMgr.InitCallback{
    final GalvaFenGameSDK sdk;

    SdkSettingCallback(GalvaFenGameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onComplete() {
        GameDataProxy.getInstance().wsConnection();
        PluginManager.getInstance().start();
        ServerProxyManager.getInstance().start();
    }
}
