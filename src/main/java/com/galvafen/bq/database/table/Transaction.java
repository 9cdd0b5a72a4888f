package com.galvafen.bq.database.table;

/**
 * Table of tracked payments, registered by BQSDK.init: SQLiteDatabaseHolder makes one column per
 * field, with id as the primary key.
 */
public class Transaction {

    long id;
    String transactionId;
    int currencyAmount;
    String contentType;
}
