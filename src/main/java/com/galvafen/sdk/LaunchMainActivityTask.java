/*
 * Starts the game's main activity from the splash screen: it reads a class name that
 * DeviceUtils.App.getMateData returns for the key XY_GAME_MAIN_ACTIVITY_NAME, loads that class by
 * reflection, launches it and finishes the splash activity.
 */
package com.galvafen.sdk;

import android.content.Intent;

import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.LogUtils;

class LaunchMainActivityTask implements Runnable {

    final GalvaFenSplashActivity activity;

    LaunchMainActivityTask(GalvaFenSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String activityName =
                    DeviceUtils.App.getMateData(activity.getApplicationContext(), "XY_GAME_MAIN_ACTIVITY_NAME");
            LogUtils.i("main activity name " + activityName);
            // The value must be a fully qualified class name; Class.forName throws for anything
            // else, including null, and that lands in the catch below.
            Class<?> gameActivityClass = Class.forName(activityName);
            Intent intent = new Intent(activity, gameActivityClass);
            activity.startActivity(intent);
            // Finishing after startActivity takes the splash off the back stack, so Back from the
            // game does not return to it.
            activity.finish();
        } catch (Exception e) {
            LogUtils.e(e);
            // Any failure in the steps above ends the whole process with status 0 instead of
            // leaving the user on the splash screen.
            System.exit(0);
        }
    }
}
