/*
 * Every instance appends to the one static calls list, which nothing here clears, so tests clear
 * it and match on its text. transformConfig merges the server entries over the local ones.
 */
package com.velsatia.xywaz.standin;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.bq.common.IBQPlugin;
import com.galvafen.bq.entity.TrackingOrder;
import com.galvafen.bq.entity.TrackingPay;
import com.galvafen.bq.entity.TrackingUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad-attribution SDK behind IBQPlugin (named in assets/xy_plugin_config.xml); that
 * SDK is not rebuilt. It records and logs each call it is told, as "method json-of-arguments".
 */
public class TrackingPluginStandIn implements IBQPlugin {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String method, Object... args) {
        String call = method + " " + JSON.toJSONString(args);
        calls.add(call);
        Log.i("TrackingStandIn", call);
    }

    @Override
    public Object transformConfig(Context context, Map<String, String> localConfig, JSONObject serverConfig) {
        Map<String, Object> config = new HashMap<String, Object>(localConfig);
        if (serverConfig != null) {
            config.putAll(serverConfig);
        }
        record("transformConfig", config);
        return config;
    }

    @Override
    public void init(Context context, Object config) {
        record("init", config);
    }

    @Override
    public void onResume() {
        record("onResume");
    }

    @Override
    public void onPause() {
        record("onPause");
    }

    @Override
    public void setTrackingEvent(String event, String extString) {
        record("setTrackingEvent", event, extString);
    }

    @Override
    public void setTrackingExit() {
        record("setTrackingExit");
    }

    @Override
    public void setTrackingLogin(TrackingUser user) {
        record("setTrackingLogin", user);
    }

    @Override
    public void setTrackingOrder(TrackingOrder order) {
        record("setTrackingOrder", order);
    }

    @Override
    public void setTrackingPay(TrackingPay pay) {
        record("setTrackingPay", pay);
    }

    @Override
    public void setTrackingRegister(TrackingUser user) {
        record("setTrackingRegister", user);
    }
}
