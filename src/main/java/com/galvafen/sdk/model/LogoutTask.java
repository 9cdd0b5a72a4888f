/*
 * Posted to the UI thread by UserManager.logout; calls logout on the user component when one is
 * set.
 */
package com.galvafen.sdk.model;

class LogoutTask implements Runnable {
    final UserManager owner;

    LogoutTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.user != null) {
            owner.user.logout();
        }
    }
}
