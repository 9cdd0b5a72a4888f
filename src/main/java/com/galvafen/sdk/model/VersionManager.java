/*
 * Singleton that holds the channel's version checker, which initVersionChecker loads from
 * ComponentFactory. checkUpdate forwards to the checker only when it is loaded and its
 * isSupportMethod, asked with a null name, returns true. Otherwise it builds and reports result
 * code 1000023 with the message channel not support.
 */
package com.galvafen.sdk.model;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.GalvaFenGameConfig;
import com.galvafen.sdk.utils.ComponentFactory;

public class VersionManager {
    private static VersionManager instance = null;

    private IVersion versionChecker;

    private VersionManager() {
    }

    public static VersionManager getInstance() {
        if (instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    public void initVersionChecker() {
        versionChecker = (IVersion) ComponentFactory.getInstance().initComponent(GalvaFenGameSDK.TYPE_VERSION);
    }

    public void checkUpdate() {
        if (versionChecker == null) {
            GalvaFenGameConfig.buildResult(1000023, "channel not support!", null);
            GalvaFenGameSDK.getInstance().onResult(1000023, "channel not support!");
        } else {
            // Produces the same result code and message as a missing checker.
            if (!versionChecker.isSupportMethod(null)) {
                GalvaFenGameConfig.buildResult(1000023, "channel not support!", null);
                GalvaFenGameSDK.getInstance().onResult(1000023, "channel not support!");
            } else {
                versionChecker.checkUpdate();
            }
        }
    }
}
