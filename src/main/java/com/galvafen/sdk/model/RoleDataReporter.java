package com.galvafen.sdk.model;

import com.galvafen.sdk.common.utils.LogUtils;

/**
 * Notes the role last reported through submitExtraData. The role itself reaches the data centre
 * through GameDataProxy.addGameDataEvent, so nothing is sent from here; only its vip is kept, for
 * the orders that follow.
 */
public class RoleDataReporter {
    private static RoleDataReporter instance = null;

    /**
     * "0", the value the adapter reports, until a role is reported.
     */
    private String vip = "0";

    private RoleDataReporter() {
    }

    public static RoleDataReporter getInstance() {
        if (instance == null) {
            instance = new RoleDataReporter();
        }
        return instance;
    }

    public void reportRoleData(String serverID, String serverName, String roleID, String roleName,
                               String roleLevel, String vip) {
        this.vip = vip;
        LogUtils.d("role #" + serverID + "," + serverName + "," + roleID + "," + roleName + ","
                + roleLevel + ",vip " + vip);
    }

    /**
     * PayTask puts it on every order.
     */
    public String getVip() {
        return vip;
    }
}
