package com.galvafen.sdk.plugins;

import com.alibaba.fastjson.JSON;
import com.galvafen.bq.GalvaFenBQSDK;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.widget.SDKSettingMgr;

/**
 * Starts the SDK's plugins once the settings are loaded; the ad-attribution tracking is the only
 * one.
 */
public class PluginManager {
    private static PluginManager instance = null;

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * Hands the main activity and the settings' tracking config ("bq_config" in the support
     * values; null when absent) to GalvaFenBQSDK on the main thread, which is the only thread its
     * calls are accepted on.
     */
    public void start() {
        GalvaFenGameSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GalvaFenBQSDK.getInstance().init(GalvaFenGameSDK.getInstance().getContext(),
                        JSON.parseObject(SDKSettingMgr.getInstance().getSupportString("bq_config")));
            }
        });
    }
}
