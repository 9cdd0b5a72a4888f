/*
 * A mutable bean in which each field has a plain getter and setter, except friendList, which has
 * only a setter. Nothing is checked when a value is set, and toString prints every field for
 * logging.
 */
package com.galvafen.sdk.common.bean;

/**
 * Role data the game submits. Data types: 1 enter server, 2 create role, 3 level up, 4 logout or
 * exit.
 */
public class UserExtraData {
    /**
     * An unset object keeps 0, which is none of the four data types listed above. setDataType
     * accepts any int, so setDataType(9) stores 9.
     */
    private int dataType;
    /**
     * Server and role ids, names and the level are held as text, so values like "s01" or "12" pass
     * through unchanged.
     */
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    /**
     * These are the only two long fields, and no unit is fixed here; an unset one stays 0.
     */
    private long roleCTime;
    private long roleLevelIMTime;
    /**
     * Money, vip and power are strings too, so any number formatting is left to whoever sets them.
     */
    private String moneyNum;
    private String vip;
    private String power;
    private String partyID;
    private String partyName;
    private String professionID;
    private String profession;
    /**
     * gender is free text, and this class defines no set of allowed values.
     */
    private String gender;
    private String partyRoleID;
    private String partyRoleName;
    /**
     * Written only by setFriendList and read only by toString.
     */
    private String friendList;
    private String openId;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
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

    public long getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(long roleCTime) {
        this.roleCTime = roleCTime;
    }

    public long getRoleLevelIMTime() {
        return roleLevelIMTime;
    }

    public void setRoleLevelIMTime(long roleLevelIMTime) {
        this.roleLevelIMTime = roleLevelIMTime;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPartyID() {
        return partyID;
    }

    public void setPartyID(String partyID) {
        this.partyID = partyID;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getProfessionID() {
        return professionID;
    }

    public void setProfessionID(String professionID) {
        this.professionID = professionID;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPartyRoleID() {
        return partyRoleID;
    }

    public void setPartyRoleID(String partyRoleID) {
        this.partyRoleID = partyRoleID;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setFriendList(String friendList) {
        this.friendList = friendList;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Strings print inside quotes and numbers print bare. An unset string shows as the text null,
     * for example roleName='null', and the whole of friendList is included.
     */
    @Override
    public String toString() {
        return "UserExtraData{dataType=" + dataType + ", serverID='" + serverID + "', serverName='" + serverName
                + "', roleID='" + roleID + "', roleName='" + roleName + "', roleLevel='" + roleLevel
                + "', roleCTime=" + roleCTime + ", roleLevelIMTime=" + roleLevelIMTime + ", moneyNum='" + moneyNum
                + "', vip='" + vip + "', power='" + power + "', partyID='" + partyID + "', partyName='" + partyName
                + "', professionID='" + professionID + "', profession='" + profession + "', gender='" + gender
                + "', partyRoleID='" + partyRoleID + "', partyRoleName='" + partyRoleName
                + "', friendList='" + friendList + "', openId='" + openId + "'}";
    }
}
