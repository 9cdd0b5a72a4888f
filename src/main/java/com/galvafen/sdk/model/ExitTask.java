/*
 * Posted to the UI thread by UserManager.exit; asks the current user component to exit when one is
 * set.
 */
package com.galvafen.sdk.model;

class ExitTask implements Runnable {
    final UserManager owner;

    ExitTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.user != null) {
            owner.user.exit();
        }
    }
}
