/*
 * Each connect builds a fresh Java-WebSocket socket from the config and opens it, and the socket's
 * callbacks go to whatever listeners WebSocketManager holds when they fire. A failed open reaches
 * onConnectFailed, and a close after an open reaches onDisconnected. Every close goes through
 * reconnectLater. connect, disconnect and the retry thread share this object's lock, and the
 * stopped flag decides whether a pending retry still runs.
 */
package com.galvafen.gamedata.socket.libs;

import com.galvafen.gamedata.socket.libs.error.SendFailure;
import com.galvafen.sdk.common.utils.LogUtils;

import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;

/**
 * One WebSocket connection made from a ConnectConfig, over Java-WebSocket; its events go to
 * WebSocketManager's listeners. With auto-reconnect, a failed or lost connection is tried again
 * RECONNECT_DELAY_MS later, until disconnect.
 */
public class WebSocketClient {
    /**
     * The delay is fixed with no backoff, so a server that stays down is tried every 5000 ms.
     */
    private static final long RECONNECT_DELAY_MS = 5000;
    private final ConnectConfig config;
    private org.java_websocket.client.WebSocketClient socket;
    /**
     * Volatile because the library's callback thread reads it in reconnectLater while disconnect
     * writes it on the caller's thread.
     */
    private volatile boolean stopped;

    WebSocketClient(ConnectConfig config) {
        this.config = config;
    }

    public synchronized void connect() {
        // Clearing the flag here means a connect made after disconnect turns retries back on.
        stopped = false;
        socket = new org.java_websocket.client.WebSocketClient(URI.create(config.getUrl()), new Draft_6455(),
                config.getHeaders(), config.getConnectTimeout()) {
            // Held per socket, so each attempt starts unopened; it tells a failed open apart from
            // an error on a live connection.
            private boolean opened;

            @Override
            public void onOpen(ServerHandshake handshake) {
                opened = true;
                for (SocketListener listener : WebSocketManager.getInstance().listeners) {
                    listener.onConnected();
                }
            }

            @Override
            public void onMessage(String message) {
                for (SocketListener listener : WebSocketManager.getInstance().listeners) {
                    listener.onEvent("message", message);
                }
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                for (SocketListener listener : WebSocketManager.getInstance().listeners) {
                    listener.onBinaryMessage(bytes, null);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                // A client that create has replaced keeps quiet, so its end cannot stop the new one's pulse.
                if (opened && WebSocketManager.getInstance().current == WebSocketClient.this) {
                    for (SocketListener listener : WebSocketManager.getInstance().listeners) {
                        listener.onDisconnected();
                    }
                }
                // Runs on every close, whether or not the socket opened, so with auto-reconnect a
                // failed open is retried as well.
                reconnectLater();
            }

            @Override
            public void onError(Exception ex) {
                // Once the socket is open, errors are only logged, and listeners learn of the end
                // through onClose.
                if (opened) {
                    LogUtils.e("socket error", ex);
                    return;
                }
                for (SocketListener listener : WebSocketManager.getInstance().listeners) {
                    listener.onConnectFailed(ex);
                }
            }
        };
        // The library takes seconds, so an overallTimeout of 30000 ms becomes 30, and anything
        // under 1000 becomes 0.
        socket.setConnectionLostTimeout(config.getOverallTimeout() / 1000);
        socket.connect();
    }

    public synchronized void disconnect() {
        // Set before closing, so the onClose that this close triggers finds stopped set and
        // schedules no retry.
        stopped = true;
        if (socket != null) {
            socket.close();
        }
    }

    public boolean isConnected() {
        return socket != null && socket.isOpen();
    }

    public void send(String data) {
        try {
            socket.send(data);
        } catch (RuntimeException e) {
            for (SocketListener listener : WebSocketManager.getInstance().listeners) {
                listener.onSendDataError(new SendFailure(data, e));
            }
        }
    }

    private void reconnectLater() {
        if (stopped || !config.isAutoReconnect()) {
            return;
        }
        Thread retry = new Thread("socket-reconnect") {
            @Override
            public void run() {
                try {
                    Thread.sleep(RECONNECT_DELAY_MS);
                } catch (InterruptedException e) {
                    return;
                }
                // Taking the client's lock and checking stopped again means a disconnect made
                // during the sleep wins over this retry.
                synchronized (WebSocketClient.this) {
                    if (!stopped) {
                        connect();
                    }
                }
            }
        };
        // As a daemon thread, it does not keep the process alive while it sleeps.
        retry.setDaemon(true);
        retry.start();
    }
}
