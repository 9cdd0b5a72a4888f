/*
 * Holds the account id for the plugin's login and register tracking calls.
 */
package com.galvafen.bq.entity;

public class TrackingUser {

    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
