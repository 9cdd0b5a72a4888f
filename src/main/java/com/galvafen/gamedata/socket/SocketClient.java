/*
 * Singleton wrapper around one WebSocketClient. connect builds a config from the current url with
 * common parameters as a header, creates and connects a client, and registers the listener;
 * updateUrl reconnects on any non-success code. send writes over the socket when connected and
 * otherwise turns the message into a log record through socketLog, while ping writes only when
 * connected.
 */
package com.galvafen.gamedata.socket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.gamedata.GalvaFenGameData;
import com.galvafen.gamedata.socket.libs.ConnectConfig;
import com.galvafen.gamedata.socket.libs.SocketListener;
import com.galvafen.gamedata.socket.libs.WebSocketClient;
import com.galvafen.gamedata.socket.libs.WebSocketManager;
import com.galvafen.sdk.common.utils.GeneralUtils;
import com.galvafen.sdk.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class SocketClient {
    public final static String HOST = "stat.sdkhost.example:12345";
    private static final int SUCCESS_CODE = 0;

    private static SocketClient instance;
    /**
     * Static and replaceable by updateUrl, so every later connect uses the newest value.
     */
    private static String url = "wss://" + HOST + "/ws";

    private WebSocketClient client;
    private SocketListener listener = new ClientListener(this);

    private SocketClient () {
    }

    public static synchronized SocketClient getInstance () {
        if (instance == null) {
            instance = new SocketClient();
        }
        return instance;
    }

    private ConnectConfig buildConfig () {
        ConnectConfig config = new ConnectConfig();
        config.setUrl(url);
        config.setConnectTimeout(15000);
        config.setOverallTimeout(60000);
        config.setAutoReconnect(true);
        Map<String, String> headers = new HashMap<>();
        // Built when connect runs, so the header carries the cache values of that moment.
        headers.put("Accept-Devices", SocketPayloadBuilder.getInstance().getCommonParams().toJSONString());
        config.setHeaders(headers);

        return config;
    }

    /*
     * 非成功码时更新地址并重新连接
     */
    public void updateUrl(int type, String newUrl) {
        // Example: updateUrl(0, x) does nothing, while updateUrl(1, "") keeps the current url but
        // still reconnects.
        if (type != SocketClient.SUCCESS_CODE) {
            if (newUrl != null && !"".equals(newUrl)) {
                url = newUrl;
            }
            connect();
        }
    }

    public void send(String data) {
        LogUtils.d("send message:" + data);
        if (client == null || !client.isConnected()) {
            // Fallback: the scene marker is dropped, session_id is added, and the result is merged
            // over a fresh timestamp, so a timestamp inside data wins. data must parse as a JSON
            // object.
            JSONObject params = SocketPayloadBuilder.getInstance().getTimestampParams();
            JSONObject message = JSON.parseObject(data);
            message.remove(SocketPayloadBuilder.KEY_SCENE);
            message.put(SocketPayloadBuilder.KEY_SESSION_ID, GeneralUtils.getSessionId());
            params.putAll(message);
            GalvaFenGameData.getInstance().socketLog(params);  //未连接时改用日志上报
        } else {
            client.send(data);
        }
    }

    /**
     * 建立连接并注册监听
     */
    void connect () {
        // Replaces the client field with a fresh client on each call.
        client = WebSocketManager.create(buildConfig());
        client.connect();
        WebSocketManager.getInstance().addListener(listener);
    }
    /**停止、断开*/
    public void disconnect () {
        if (client!=null) {
            client.disconnect();
        }
    }

    public boolean isConnected () {
        return client == null ? false : client.isConnected();
    }

    public void ping () {
        if (client != null && client.isConnected()) {
            client.send("ping");
        }
    }
}
