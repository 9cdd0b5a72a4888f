/*
 * Counts down the splash activity's readyLatch when the permission request finishes, which
 * releases SplashWaitTask, the task blocked on that latch.
 */
package com.galvafen.sdk;

import com.galvafen.sdk.common.permission.RequestPermissionCallback;

class PermissionReleaseCallback implements RequestPermissionCallback {

    final GalvaFenSplashActivity activity;

    PermissionReleaseCallback(GalvaFenSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestFinish() {
        activity.readyLatch.countDown();
    }
}
