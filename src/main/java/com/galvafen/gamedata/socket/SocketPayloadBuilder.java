/*
 * Builds the JSON sent over the socket and used in connection headers. Op payloads carry an
 * op_type, a fresh UUID log_id and a scene of "online". App and device parameter sets read
 * identifiers from DataCache with empty-string defaults, and getCommonParams joins the two sets.
 * Each call returns a new object.
 */
package com.galvafen.gamedata.socket;

import com.alibaba.fastjson.JSONObject;
import com.galvafen.gamedata.GalvaFenGameData;
import com.galvafen.gamedata.utils.DataCache;
import com.galvafen.sdk.common.utils.GeneralUtils;

public class SocketPayloadBuilder {
    // data keys
    public final static int OP_TYPE_TIMED             = 10000;
    public final static int OP_TYPE_EVENT             = 20000;
    public final static int OP_TYPE_ERROR             = 30000;
    /**
     * The string values, not the constant names, are the JSON field names; KEY_IMEI, for one,
     * writes "iemi_original".
     */
    public final static String KEY_ADDITIONAL_RECORDS = "additional_records";
    public final static String KEY_DEVICE_BIZ_DATA    = "device_biz_data";
    public final static String KEY_SESSION_ID         = "session_id";
    public final static String KEY_APP_ID             = "app_id";
    public final static String KEY_PACKAGE_ID         = "package_id";
    public final static String KEY_CHANNEL_ID         = "channel_id";
    public final static String KEY_GAME_CHANNEL_ID    = "game_channel_id";
    public final static String KEY_MAC                = "mac_original";
    public final static String KEY_IMEI               = "iemi_original";
    public final static String KEY_OPENUDID           = "openudid_original";
    public final static String KEY_ANDROID_ID         = "android_original";
    public final static String KEY_TIMESTAMP          = "timestamp";
    public final static String KEY_OP_TYPE            = "op_type";
    public final static String KEY_LOG_ID             = "log_id";
    public final static String KEY_SCENE              = "scene";


    /**
     * Taken once when the singleton is built; each getter reads the cache again on every call.
     */
    private DataCache cache = DataCache.getInstance();

    private static SocketPayloadBuilder instance;
    public static synchronized SocketPayloadBuilder getInstance () {
        if (instance == null) {
            instance = new SocketPayloadBuilder();
        }
        return instance;
    }

    private String addScene (JSONObject obj) {
        JSONObject gdObj = new JSONObject();
        gdObj.put(KEY_SCENE, "online");
        // scene is put first and obj is copied over it, so an obj that has its own scene keeps
        // that value instead of "online".
        gdObj.putAll(obj);
        // Returned as JSON text, the form SocketClient.send parses back with JSON.parseObject.
        return gdObj.toString();
    }

    /**
     * 构建包含op_type和log_id的数据包
     * log-id：该数据包UUID
     * @param opType {@link SocketPayloadBuilder#OP_TYPE_TIMED}
     *               {@link SocketPayloadBuilder#OP_TYPE_EVENT}
     *               {@link SocketPayloadBuilder#OP_TYPE_ERROR}
     */
    public String buildOpPayload (int opType) {
        JSONObject j = new JSONObject();
        j.put(KEY_OP_TYPE, opType);
        // A new UUID per call gives each packet a distinct log_id.
        j.put(KEY_LOG_ID, GeneralUtils.getUUID());
        return addScene(j);
    }

    public String toPayload (JSONObject j) {
        return addScene(j);
    }

    /**
     * 连接请求头使用
     * {mac,iemi,openudid,android,session_id,app_id,package_id,channel_id,game_channel_id}
     */
    public JSONObject getCommonParams () {
        JSONObject params = new JSONObject();
        // The app and device key sets do not overlap, so the order of these two copies changes
        // nothing.
        params.putAll(getAppParams());
        params.putAll(getDeviceParams());
        return params;
    }

    /**
     * {session_id,app_id,package_id,channel_id,game_channel_id}
     */
    public JSONObject getAppParams () {
        JSONObject params = new JSONObject();
        // Fetched on each call rather than cached here.
        params.put(KEY_SESSION_ID, GeneralUtils.getSessionId());
        // An empty string is the default when the cache lacks the key.
        params.put(KEY_APP_ID, cache.getString("data_key_game_app_id", ""));
        params.put(KEY_PACKAGE_ID, cache.getString("data_key_package_id", ""));
        params.put(KEY_CHANNEL_ID, cache.getString("data_key_channel_master_id", ""));
        params.put(KEY_GAME_CHANNEL_ID, cache.getString("data_key_channel_id", ""));
        return params;
    }

    /**
     * {mac,iemi,openudid,android}
     */
    public JSONObject getDeviceParams () {
        JSONObject params = new JSONObject();
        params.put(KEY_MAC, cache.getString("data_key_mac", ""));
        params.put(KEY_IMEI, cache.getString("data_key_imei", ""));
        params.put(KEY_OPENUDID, cache.getString("data_key_devices_id", ""));
        params.put(KEY_ANDROID_ID, cache.getString("data_key_android_id", ""));
        return params;
    }

    /**
     * 当前时间戳，补充在排队发送过程中的时间差
     */
    public JSONObject getTimestampParams () {
        JSONObject params = new JSONObject();
        // A new object each time, so callers such as SocketClient.send can merge into it.
        params.put(KEY_TIMESTAMP, GalvaFenGameData.getInstance().now());
        return params;
    }
}
