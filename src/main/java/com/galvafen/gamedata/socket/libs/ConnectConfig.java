package com.galvafen.gamedata.socket.libs;

import java.util.Map;

/**
 * How WebSocketClient connects: the address, the handshake headers, the timeouts (milliseconds)
 * and whether a lost connection is tried again.
 */
public class ConnectConfig {
    private String url;
    private int connectTimeout;
    /** With no frame for this long the connection counts as lost. */
    private int overallTimeout;
    private boolean autoReconnect;
    private Map<String, String> headers;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getOverallTimeout() {
        return overallTimeout;
    }

    public void setOverallTimeout(int overallTimeout) {
        this.overallTimeout = overallTimeout;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
