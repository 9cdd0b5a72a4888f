package com.galvafen.sdk.model;

/**
 * The channel's version component (ComponentFactory type 3).
 */
public interface IVersion {

    boolean isSupportMethod(String methodName);

    void checkUpdate();
}
