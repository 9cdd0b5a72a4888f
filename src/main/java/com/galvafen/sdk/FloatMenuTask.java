/*
 * Runnable that shows the UserManager floating menu; GalvaFenGameSDK.showFloatMenu posts it to the
 * UI thread.
 */
package com.galvafen.sdk;

import com.galvafen.sdk.model.UserManager;

class FloatMenuTask implements Runnable {
    final GalvaFenGameSDK sdk;

    FloatMenuTask(GalvaFenGameSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        UserManager.getInstance().showFloatMenu();
    }
}
