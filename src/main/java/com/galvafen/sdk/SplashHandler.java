/*
 * Runs the splash sequence by message code: 1 fades the content out, 2 swaps in the health advice
 * drawable and fades in, and 3 releases one latch count.
 */
package com.galvafen.sdk;

import android.os.Handler;
import android.os.Message;

import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;

class SplashHandler extends Handler {
    final GalvaFenSplashActivity splashActivity;

    SplashHandler(GalvaFenSplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void handleMessage(Message msgInfo) {
        if (msgInfo.what == 1) {
            splashActivity.startFade(1, 0);
            // From message 1 to the latch this takes fadeDurationMs + healthAdviceDurationMs.
            splashActivity.splashHandler.sendEmptyMessageDelayed(2, splashActivity.fadeDurationMs);
        } else if (msgInfo.what == 2) {
            // Message 2 arrives fadeDurationMs after message 1, so the background changes only
            // once the view has fully faded out.
            int resId = GalvaFenResourceUtils.getDrawable(splashActivity, "xy_splash_health_advice");
            splashActivity.contentView.setBackgroundResource(resId);
            splashActivity.startFade(0, 1);
            splashActivity.splashHandler.sendEmptyMessageDelayed(3, splashActivity.healthAdviceDurationMs);
        } else if (msgInfo.what == 3) {
            splashActivity.readyLatch.countDown();
        }
    }

}
