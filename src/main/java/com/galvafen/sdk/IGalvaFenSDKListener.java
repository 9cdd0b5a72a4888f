/*
 * Declares no methods of its own; only its type tells it apart.
 */
package com.galvafen.sdk;

import com.galvafen.sdk.common.IBaseListener;

public interface IGalvaFenSDKListener extends IBaseListener {
}
