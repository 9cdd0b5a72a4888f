/*
 * Lazily created singleton that runs PulseTask on a scheduled thread pool. start schedules the
 * task and keeps its future, and stop cancels that future without interrupting a run in progress.
 */
package com.galvafen.gamedata.socket;

import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PulseScheduler {
    private final static String TAG = "SocketClientMgr";
    private static final long PULSE_PERIOD_SECONDS = 10L;
    /**
     * Fixed delay counts from the end of each run. Example: if a ping takes 2 s, runs start at 10
     * s, 22 s and 34 s after start.
     */
    private static final long PULSE_INITIAL_DELAY_SECONDS = 10L;

    private ScheduledExecutorService executor;
    private ScheduledFuture<?> pulseFuture;

    private PulseScheduler () {
        executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
    }

    private static PulseScheduler instance;
    public static synchronized PulseScheduler getInstance () {
        if (instance == null) {
            synchronized (Object.class) {
                if (instance == null)
                    instance = new PulseScheduler();
            }
        }
        return instance;
    }

    public void start () {
        if (executor != null) {
            // Each call schedules a new task and keeps only its future, so stop cancels the task
            // from the latest start.
            pulseFuture = executor.scheduleWithFixedDelay(new PulseTask(this),
                    PULSE_INITIAL_DELAY_SECONDS, PULSE_PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    public void stop () {
        if (pulseFuture != null && !pulseFuture.isCancelled()) {
            Log.d(TAG, "PulseJob stop");
            pulseFuture.cancel(false);
        }
    }
}
