package com.galvafen.gamedata.socket.libs;

import com.galvafen.gamedata.socket.libs.error.SendFailure;

import java.nio.ByteBuffer;

/**
 * What a WebSocketClient reports to the listeners added to WebSocketManager.
 */
public interface SocketListener {

    void onConnected();

    /**
     * A text message from the server arrives as event "message".
     */
    <T> void onEvent(String event, T data);

    void onConnectFailed(Throwable error);

    void onSendDataError(SendFailure error);

    <T> void onBinaryMessage(ByteBuffer bytes, T msg);

    void onDisconnected();
}
