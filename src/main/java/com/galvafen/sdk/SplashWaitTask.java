/*
 * Blocks the calling thread on the splash activity's readyLatch until PermissionReleaseCallback
 * releases it, then runs the activity's init tasks.
 */
package com.galvafen.sdk;

class SplashWaitTask implements Runnable {

    final GalvaFenSplashActivity activity;

    SplashWaitTask(GalvaFenSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.readyLatch.await();
        } catch (InterruptedException e) {
            // An interrupt is only logged; runInitTasks still runs even though the latch may not
            // have been released.
            e.printStackTrace();
        }
        activity.runInitTasks();
    }
}
