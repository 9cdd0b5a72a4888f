/*
 * Adds no methods; only its type separates it from other IBaseListener kinds.
 */
package com.galvafen.sdk;

import com.galvafen.sdk.common.IBaseListener;

public interface IGalvaFenUserListener extends IBaseListener {
}
