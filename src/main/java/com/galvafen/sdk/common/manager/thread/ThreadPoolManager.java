package com.galvafen.sdk.common.manager.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide background threads of the SDK and the data centre.
 */
public class ThreadPoolManager {
    private static ThreadPoolManager instance;
    private static final long FIXED_DELAY_MS = 500;
    private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(2);

    private ThreadPoolManager() {
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * Runs the task now and again FIXED_DELAY_MS after each run ends, until it calls turnOff.
     */
    public void scheduleWithFixedDelayCloseAble(CloseAbleRunnable task) {
        task.attach(executor.scheduleWithFixedDelay(task, 0, FIXED_DELAY_MS, TimeUnit.MILLISECONDS));
    }

    /**
     * Stops every task; the next getInstance starts a new pool.
     */
    public void onDestroy() {
        synchronized (ThreadPoolManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        executor.shutdownNow();
    }
}
