/*
 * Gives every SocketListener callback an empty body. A subclass added to WebSocketManager then
 * overrides only the events it handles, and the other events are dropped with no effect.
 */
package com.galvafen.gamedata.socket.libs;

import com.galvafen.gamedata.socket.libs.error.SendFailure;

import java.nio.ByteBuffer;

/**
 * A SocketListener that ignores everything; subclasses override what they need.
 */
public abstract class SocketListenerAdapter implements SocketListener {

    @Override
    public void onConnected() {
    }

    @Override
    public <T> void onEvent(String event, T data) {
    }

    @Override
    public void onConnectFailed(Throwable error) {
    }

    @Override
    public void onSendDataError(SendFailure error) {
    }

    @Override
    public <T> void onBinaryMessage(ByteBuffer bytes, T msg) {
    }

    @Override
    public void onDisconnected() {
    }
}
