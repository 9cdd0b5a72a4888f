/*
 * Posted to the UI thread by UserManager.silenceLogin; starts a silent login on the user component
 * when one is set.
 */
package com.galvafen.sdk.model;

class SilenceLoginTask implements Runnable {
    final UserManager owner;

    SilenceLoginTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.user != null) {
            owner.user.silenceLogin();
        }
    }
}
