package com.galvafen.sdk.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the UI thread from any thread.
 */
public class AndroidUiExecutorUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        MAIN_HANDLER.post(task);
    }
}
