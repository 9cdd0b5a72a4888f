package com.galvafen.bq.common;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * The ad-attribution plugin named in assets/xy_plugin_config.xml; BqPluginUtils creates it through
 * its no-arg constructor.
 */
public interface IBQPlugin extends IBQProfession {

    /**
     * Turns the local (assets) and server configs into whatever the plugin's init takes.
     */
    Object transformConfig(Context context, Map<String, String> localConfig, JSONObject serverConfig);

    void init(Context context, Object config);

    void onResume();

    void onPause();
}
