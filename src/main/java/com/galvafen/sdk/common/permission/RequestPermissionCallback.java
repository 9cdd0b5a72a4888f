package com.galvafen.sdk.common.permission;

public interface RequestPermissionCallback {

    /**
     * Called once the permission step is over, whether or not the permissions were granted.
     */
    void onRequestFinish();
}
