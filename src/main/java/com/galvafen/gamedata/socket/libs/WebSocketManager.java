package com.galvafen.gamedata.socket.libs;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Makes the socket's WebSocketClient and holds the listeners its events go to.
 */
public class WebSocketManager {
    private static final WebSocketManager instance = new WebSocketManager();
    final Set<SocketListener> listeners = new CopyOnWriteArraySet<>();
    volatile WebSocketClient current;

    public static WebSocketManager getInstance() {
        return instance;
    }

    /**
     * A new client for the config; the one made before is disconnected, so one connection stays.
     */
    public static synchronized WebSocketClient create(ConnectConfig config) {
        if (instance.current != null) {
            instance.current.disconnect();
        }
        instance.current = new WebSocketClient(config);
        return instance.current;
    }

    /**
     * A listener added again is kept once.
     */
    public void addListener(SocketListener listener) {
        listeners.add(listener);
    }
}
