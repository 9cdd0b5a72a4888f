/*
 * Runs repeatedly until GalvaFenGameData finds its startup values cached. It then reports tag 1103
 * and the one-time install event, reports a reinstall or an upgrade from the stored install
 * status, stops the install task manager and turns itself off.
 */
package com.galvafen.gamedata;

import com.galvafen.gamedata.install.InstallTaskManager;
import com.galvafen.sdk.common.bean.InstallStatus;
import com.galvafen.sdk.common.manager.thread.CloseAbleRunnable;
import com.galvafen.sdk.common.utils.ApkInstallStateUtils;

class InitCheckTask extends CloseAbleRunnable {
    final GalvaFenGameData gameData;
    InitCheckTask(GalvaFenGameData gameData) {
        this.gameData = gameData;
    }

    @Override
    public void run() {

        if (gameData.initCompleted()) {
            gameData.addTag(1103);
            gameData.addInstallEvent();
            int status = ApkInstallStateUtils.getInstallStatusByKey("galvafen:apk:meta:info", gameData.getContext());
            if (status == InstallStatus.COVER) gameData.addReinstallEvent();
            else if (status == InstallStatus.UPGRADE) gameData.addUpgradeEvent();
            InstallTaskManager.getInstance().stop();
            // Turning off stops the repeat, so these reports are sent only once.
            turnOff();
        }
    }
}
