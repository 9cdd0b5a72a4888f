package com.galvafen.sdk.common.manager.thread;

import java.util.concurrent.Future;

/**
 * A task that ThreadPoolManager runs on a fixed delay until the task turns itself off.
 */
public abstract class CloseAbleRunnable implements Runnable {
    private Future<?> future;
    private boolean closed;

    /**
     * Keeps the schedule so turnOff can cancel it; a task turned off before this cancels at once.
     */
    synchronized void attach(Future<?> future) {
        this.future = future;
        if (closed) {
            future.cancel(false);
        }
    }

    /**
     * Stops further runs; a run in progress finishes.
     */
    protected synchronized void turnOff() {
        closed = true;
        if (future != null) {
            future.cancel(false);
        }
    }
}
