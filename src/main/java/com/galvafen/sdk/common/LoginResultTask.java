/*
 * Handles a login result on the worker thread started by ProxyCallbackHandler. Code 100003 logs
 * the user in through UserManager using the message, and any other code reports failure to the
 * game's callback.
 */
package com.galvafen.sdk.common;

import com.galvafen.sdk.common.encryption.Base64;
import com.galvafen.sdk.model.UserManager;

class LoginResultTask implements Runnable {

    final ProxyCallbackHandler handler;
    final int code;
    final String message;

    LoginResultTask(ProxyCallbackHandler handler, int code, String message) {
        this.handler = handler;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (code == 100003) {
            // The message is Base64-encoded before loginWithSid; getBytes uses the default
            // charset, and a null message throws here.
            String sid = Base64.encode(message.getBytes());

            UserManager.getInstance().loginWithSid(sid);

            handler.loggedIn = true;
        } else {
            String msg = "Login fail or cancel!->" + message;
            // Reports status 0 with two empty strings; the last argument passes whatever loggedIn
            // was before this attempt, for example true if an earlier login had succeeded.
            handler.callback.onLoginResult(0, msg, "", "", handler.loggedIn);
        }
    }
}
