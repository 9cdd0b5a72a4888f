/*
 * Carries one order from the game into the pay path as a plain mutable bean. Each value goes in
 * through its setter and most come back through a getter, but fixedPay, ratio, coinName, partyName
 * and coinNum have setters only, and inside this class only toString reads them. Nothing is
 * checked or defaulted, so an unset string stays null and an unset number stays 0.
 */
package com.galvafen.sdk.model;

/**
 * One order as the game hands it to GalvaFenGameSDK.pay; PayTask adds vip, party name and coin
 * count before the pay component posts it.
 */
public class PayParams {

    /**
     * Whether the amount is fixed.
     */
    private boolean fixedPay;
    private int productId;
    private String productName;
    private String productDesc;
    /**
     * Game coins per yuan.
     */
    private int ratio;
    private String coinName;
    /**
     * In cents.
     */
    private int price;
    private int buyNum;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * The game's order number.
     */
    private String orderID;
    /**
     * Passed through to the game's server untouched.
     */
    private String extension;
    /**
     * Filled from RoleDataReporter.getVip, which answers "0" until a role is reported, so an order
     * placed before any submitExtraData carries "0".
     */
    private String vip;
    private String partyName;
    private int coinNum;

    /**
     * No getter pairs with this flag; inside this class only toString reads it.
     */
    public void setFixedPay(boolean fixedPay) {
        this.fixedPay = fixedPay;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /**
     * Coins per yuan against a price in cents: at ratio 10, a price of 600 is 6 yuan and so 60
     * coins. Nothing here computes or checks that product, or guards against a ratio of 0.
     */
    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Takes any int, including 0 or a negative; 199 means 1.99 yuan, not 199 yuan.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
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

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    /**
     * If this string reaches RatioCalc.needSwitch, null counts as hash 0 and so bucket 0, which
     * switches to web pay for any ratio above 0; equal strings always land in the same bucket.
     */
    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    /**
     * String concatenation prints unset fields as the word null and strings unquoted, so the text
     * is for logs only and cannot be parsed back reliably.
     */
    @Override
    public String toString() {
        return "PayParams{" + "fixedPay=" + fixedPay + ", "
                + "productId=" + productId + ", "
                + "productName=" + productName + ", "
                + "productDesc=" + productDesc + ", "
                + "ratio=" + ratio + ", "
                + "coinName=" + coinName + ", "
                + "price=" + price + ", "
                + "buyNum=" + buyNum + ", "
                + "roleID=" + roleID + ", "
                + "roleName=" + roleName + ", "
                + "roleLevel=" + roleLevel + ", "
                + "serverID=" + serverID + ", "
                + "serverName=" + serverName + ", "
                + "orderID=" + orderID + ", "
                + "extension=" + extension + ", "
                + "vip=" + vip + ", "
                + "partyName=" + partyName + ", "
                + "coinNum=" + coinNum + "}";
    }
}
