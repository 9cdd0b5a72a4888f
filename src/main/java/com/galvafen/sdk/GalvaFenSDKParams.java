/*
 * Key-value store for SDK configuration and session state, backed by one static map shared by
 * every instance. Typed getters convert stored values through DataFormatUtils with a zero, false
 * or empty default. put only adds new non-null values, while mustPut overwrites. addParams uses
 * put to copy a game config's orientation, debug flag and app credentials, so keys already present
 * are kept.
 */
package com.galvafen.sdk;

import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenConstant;
import com.galvafen.sdk.common.GalvaFenGameConfig;
import com.galvafen.sdk.common.utils.DataFormatUtils;

import java.util.HashMap;
import java.util.Map;

public class GalvaFenSDKParams {
    ////////////////////////////////Map实现类方法/////////////////////////////////////////////

    private static Map<String, Object> map = new HashMap<String, Object>();

    public GalvaFenSDKParams(Map mapData) {
        if (mapData != null) {
            map = mapData;
        }
    }

    public boolean contains(String key) {
        return map.containsKey(key);
    }

    public void put(String key, Object value) {
        // Keeps the first value: an existing key or a null value leaves the map unchanged.
        if (!map.containsKey(key) && value != null) map.put(key, value);
    }

    public void mustPut(String key, Object value) {
        map.put(key, value);
    }

    public Object getObject(String key) {
        return map.get(key);
    }

    public String getString(String key) {
        return DataFormatUtils.obj2Basis(map.get(key), "");
    }

    public float getFloat(String key) {
        return DataFormatUtils.obj2Basis(map.get(key), 0f);
    }

    public int getInt(String key) {
        return DataFormatUtils.obj2Basis(map.get(key), 0);
    }

    public double getDouble(String key) {
        return DataFormatUtils.obj2Basis(map.get(key), 0d);
    }

    public long getLong(String key) {
        return DataFormatUtils.obj2Basis(map.get(key), 0l);
    }

    public boolean getBoolean(String key) {
        return DataFormatUtils.obj2Basis(map.get(key), false);
    }

    public void remove(String key) {
        map.remove(key);
    }

    ////////////////////////////////特定方法/////////////////////////////////////////////


    public void addParams(GalvaFenGameConfig config) {
        if (null != config) {
            this.put("key_orientation", config.getOrientation());
            // Derived value: true only when the orientation equals ORIENTATION_LANDSCAPE.
            this.put("key_isLandScape", config.getOrientation() == GalvaFenConstant.ORIENTATION_LANDSCAPE);
            this.put("key_isDebugState", config.isDebugState());
            this.put("key_appID", config.getAppId());
            this.put("key_appKey", config.getAppKey());
            this.put("key_appSecret", config.getSecretKey());
            // Unlike the puts, this sets the debug flag from the config even when key_isDebugState
            // already held a value.
            Constant.isDebug = config.isDebugState();
        }
    }
}
