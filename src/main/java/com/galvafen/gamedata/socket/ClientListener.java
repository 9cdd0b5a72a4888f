/*
 * Handles WebSocket callbacks for SocketClient. A connect starts the periodic ping schedule and a
 * disconnect stops it, while connect or send failures are logged and recorded through addError.
 * Other events are only logged or ignored.
 */
package com.galvafen.gamedata.socket;

import com.galvafen.gamedata.GalvaFenGameData;
import com.galvafen.gamedata.socket.libs.SocketListenerAdapter;
import com.galvafen.gamedata.socket.libs.error.SendFailure;
import com.galvafen.sdk.common.utils.LogUtils;

import java.nio.ByteBuffer;

class ClientListener extends SocketListenerAdapter {
    final SocketClient client;
    ClientListener (SocketClient c) {
        client = c;
    }

    @Override
    public void onConnected () {
        LogUtils.d("onConnected");
        //连接上时即开始脉冲
        PulseScheduler.getInstance().start();
    }

    @Override
    public <T> void onEvent (String event, T data) {
    }

    @Override
    public void onConnectFailed (Throwable error) {
        // A null cause is recorded as the text "null" rather than failing.
        String msg = (error != null ? error.toString() : "null");

        LogUtils.d("onConnectFailed#" + msg);
        GalvaFenGameData.getInstance().addError("onConnectFailed#" + msg);
    }

    @Override
    public void onSendDataError (SendFailure error) {
        LogUtils.d("onSendDataError:" + error.toString());
        GalvaFenGameData.getInstance().addError("onSendDataError#" + error.toString());
        // Released only after both toString calls have used the error.
        error.release();
    }

    @Override
    public <T> void onBinaryMessage (ByteBuffer bytes, T msg) {
        LogUtils.d("onMessage(ByteBuffer, T):" + bytes);
    }

    @Override
    public void onDisconnected () {
        PulseScheduler.getInstance().stop();
    }
}
