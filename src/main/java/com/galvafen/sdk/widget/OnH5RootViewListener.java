package com.galvafen.sdk.widget;

/**
 * Told how the pay page in H5RootPopup ended: flag is WHAT_PAY_SUCCESS, WHAT_PAY_FAIL,
 * WHAT_PAY_WAIT or WHAT_PAY_CANCEL, msg its text.
 */
public interface OnH5RootViewListener
{
    void onResult(String flag, String msg);
}
