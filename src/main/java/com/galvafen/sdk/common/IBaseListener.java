package com.galvafen.sdk.common;

/**
 * Marker for every listener type kept in GalvaFenGameSDK's listener registry.
 */
public interface IBaseListener {
}
