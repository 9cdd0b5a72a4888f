/*
 * Runs when the message queue it is registered on first goes idle. If the splash drawable exists,
 * it becomes the content background and message 1 is scheduled on splashHandler after a delay;
 * otherwise message 2 is sent at once.
 */
package com.galvafen.sdk;

import android.os.MessageQueue;

import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;

class SplashIdleHandler implements MessageQueue.IdleHandler {

    final GalvaFenSplashActivity activity;

    SplashIdleHandler(GalvaFenSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        // The drawable is looked up by resource name, so hasDrawable decides which of the two
        // branches runs.
        int drawableId = GalvaFenResourceUtils.getDrawable(activity, "xy_splash_flash_screen");
        if (this.activity.hasDrawable(drawableId)) {
            activity.contentView.setBackgroundResource(drawableId);
            // The splash image stays up flashDurationMs before message 1 is handled.
            activity.splashHandler.sendEmptyMessageDelayed(1, activity.flashDurationMs);
        } else {
            activity.splashHandler.sendEmptyMessage(2);
        }
        // Returning false unregisters this handler, so it fires on the first idle moment only.
        return false;
    }
}
