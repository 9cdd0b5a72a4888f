/*
 * Sjyx.pay copies all four fields into the fusion server's order form, sending productname under
 * the key productName. Once the server answers, it passes this object itself to the channel's pay
 * along with that answer.
 */
package com.dordavex7.pay;

/**
 * 游戏的支付请求：金额（元，文本，如 "6.5"）、商品与透传参数。
 */
public class SjyxPaymentInfo {
    /**
     * Sent as the text it holds; nothing here converts it to cents.
     */
    private String amount;
    private String productId;
    private String productname;
    /** Sent with the order request; the fusion server hands it back as ext.extension. */
    private String callBackInfo;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }
}
