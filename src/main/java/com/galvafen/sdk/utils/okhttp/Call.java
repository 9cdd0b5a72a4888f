package com.galvafen.sdk.utils.okhttp;

/**
 * One HTTP call in flight; once cancelled its answer is dropped.
 */
public interface Call {

    void cancel();

    boolean isCanceled();
}
