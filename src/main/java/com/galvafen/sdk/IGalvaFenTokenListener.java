package com.galvafen.sdk;

import com.galvafen.sdk.common.IBaseListener;

public interface IGalvaFenTokenListener extends IBaseListener {

    /**
     * @param userJson the user model as JSON, "null" once the user is cleared
     */
    void onTokenCallback(String userJson);
}
