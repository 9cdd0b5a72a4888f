/*
 * Holds the role the game last reported. Sjyx.setGameRoleInfo hands it to the adapter, and
 * Sjyx.pay passes whatever adapter.getGameRoleInfo returns on to the channel's pay with the order.
 */
package com.dordavex.rh.entity;

/**
 * 游戏上报的角色信息。sceneId 为 "enterServer"、"createRole" 或 "levelUp"；
 * 两个时间为 0 表示未给出。
 */
public class GameRoleInfo {
    private String zoneId;
    private String zoneName;
    private String roleId;
    private String roleName;
    /**
     * Level and balance are kept as text, not numbers; no setter here parses or checks them.
     */
    private String roleLevel;
    private String balance;
    /**
     * The setter accepts any text, so a scene name outside the three listed is not rejected here.
     */
    private String scene_Id;
    /**
     * Neither time has a unit fixed here; 0, the default of an unset long, is the "not given"
     * value.
     */
    private long roleCrateTime;
    private long updateTime;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getScene_Id() {
        return scene_Id;
    }

    public void setScene_Id(String scene_Id) {
        this.scene_Id = scene_Id;
    }

    public long getRoleCrateTime() {
        return roleCrateTime;
    }

    public void setRoleCrateTime(long roleCrateTime) {
        this.roleCrateTime = roleCrateTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
