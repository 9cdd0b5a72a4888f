package com.galvafen.gamedata.socket.libs.error;

/**
 * Text that could not be sent on the socket, with the reason.
 */
public class SendFailure {
    private String data;
    private final Throwable cause;

    public SendFailure(String data, Throwable cause) {
        this.data = data;
        this.cause = cause;
    }

    /**
     * Drops the unsent text once it has been handled.
     */
    public void release() {
        data = null;
    }

    @Override
    public String toString() {
        return "SendFailure{cause=" + cause + ", data=" + data + "}";
    }
}
