package com.galvafen.sdk.model;

/**
 * The channel's pay component (ComponentFactory type 2), held by PayChannel.
 */
public interface IPay {

    void pay(PayParams params);
}
