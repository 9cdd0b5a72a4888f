/*
 * Carries an order for the plugin's setTrackingOrder: the SDK order number, the amount and free
 * extension text.
 */
package com.galvafen.bq.entity;

public class TrackingOrder {

    /**
     * The SDK's order number; the debug checks require the "SDK" prefix.
     */
    private String transactionId;
    /**
     * In cents.
     */
    private int currencyAmount;
    private String extension;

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
     * Example: 6.5 yuan is 650. An int of cents tops out near 21,474,836 yuan.
     */
    public void setCurrencyAmount(int currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
