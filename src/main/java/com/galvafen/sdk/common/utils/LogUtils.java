/*
 * Passes each message through String.valueOf, so a null message is logged as the text null.
 */
package com.galvafen.sdk.common.utils;

import android.util.Log;

/**
 * SDK log output through android.util.Log under the tag "GalvaFen".
 */
public class LogUtils {
    private static final String TAG = "GalvaFen";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        // Uses the throwable's own text as the message and adds its stack trace.
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
