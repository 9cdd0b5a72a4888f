package com.galvafen.gamedata.install;

import android.app.Activity;

import com.galvafen.sdk.common.utils.LogUtils;

/**
 * Brackets init's install reports: start comes with GalvaFenGameData.init, stop once InitCheckTask
 * has reported. The install status itself is kept per prefs key by ApkInstallStateUtils.
 */
public class InstallTaskManager {
    private static InstallTaskManager instance;

    public static synchronized InstallTaskManager getInstance() {
        if (instance == null) {
            instance = new InstallTaskManager();
        }
        return instance;
    }

    public void start(Activity activity) {
        LogUtils.d("install check start: " + activity.getPackageName());
    }

    public void stop() {
        LogUtils.d("install check done");
    }
}
