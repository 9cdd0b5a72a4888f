/*
 * Calls GalvaFenGameSDK.showFloatMenu directly rather than the user component; loginWithSid posts
 * it after a successful login when floating is enabled.
 */
package com.galvafen.sdk.model;

import com.galvafen.sdk.GalvaFenGameSDK;

class SdkFloatMenuTask implements Runnable {
    final UserManager owner;

    SdkFloatMenuTask(UserManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GalvaFenGameSDK.getInstance().showFloatMenu();
    }
}
