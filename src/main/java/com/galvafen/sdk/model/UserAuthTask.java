/*
 * Carries the auth type and bind listener from UserManager.userAuth onto the UI thread, then
 * passes both to the user component's userAuth when one is set.
 */
package com.galvafen.sdk.model;

import com.galvafen.sdk.common.AuthUser;

class UserAuthTask implements Runnable {
    final UserManager owner;

    final int authType;
    final AuthUser.IAuthBindListener listener;

    UserAuthTask(UserManager owner, int authType, AuthUser.IAuthBindListener listener) {
        this.owner = owner;
        this.authType = authType;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (owner.user != null) {
            owner.user.userAuth(authType, listener);
        }
    }
}
