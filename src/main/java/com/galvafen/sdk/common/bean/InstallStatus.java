package com.galvafen.sdk.common.bean;

/**
 * How the installed APK compares with the one last seen (ApkInstallStateUtils); the value is also
 * sent to the server as install_status.
 */
public class InstallStatus {
    /** Same package id and version as last seen. */
    public static final int NORMAL = 0;
    /** Nothing seen before: a fresh install. */
    public static final int FRESH = 1;
    /** Installed over the one seen before: another package id, version name or an older version code. */
    public static final int COVER = 2;
    /** A newer version code than the one seen before. */
    public static final int UPGRADE = 3;
}
