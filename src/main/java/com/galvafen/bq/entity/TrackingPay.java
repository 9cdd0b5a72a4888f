/*
 * Carries a completed payment for the plugin's setTrackingPay: amount, currency, product and
 * count. Transaction's table has columns with the same names for transactionId, currencyAmount and
 * contentType.
 */
package com.galvafen.bq.entity;

public class TrackingPay {

    private String transactionId;
    /**
     * In cents.
     */
    private int currencyAmount;
    /**
     * No caller sets it: every payment is in yuan.
     */
    private String currencyType = "CNY";
    /**
     * Defaults to 0 when unset; nothing here links it to currencyAmount.
     */
    private int productCount;
    private String productId;
    private String productName;
    private String contentType;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getCurrencyAmount() {
        return currencyAmount;
    }

    /**
     * Cents, as in TrackingOrder: 6 yuan is 600.
     */
    public void setCurrencyAmount(int currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    /**
     * With no matching setter, this getter only ever returns the field's initial value.
     */
    public String getCurrencyType() {
        return currencyType;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
