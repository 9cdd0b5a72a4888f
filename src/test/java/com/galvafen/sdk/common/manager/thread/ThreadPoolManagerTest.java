/*
 * Checks that a CloseAbleRunnable scheduled through scheduleWithFixedDelayCloseAble stops being
 * run once it calls turnOff from inside run. The counter records each run; the test waits for the
 * third run, then waits again to see that no fourth one comes.
 */
package com.galvafen.sdk.common.manager.thread;

import static org.junit.Assert.assertEquals;

import com.velsatia.xywaz.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolManagerTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.shared();
    }

    /** The data centre's init check polls until it turns itself off, and then never runs again. */
    @Test
    public void turnOffStopsTheFixedDelayPolling() throws Exception {
        final AtomicInteger runs = new AtomicInteger();
        ThreadPoolManager.getInstance().scheduleWithFixedDelayCloseAble(new CloseAbleRunnable() {
            @Override
            public void run() {
                // turnOff is called on the third run, so the count must stop at exactly 3.
                if (runs.incrementAndGet() == 3) {
                    turnOff();
                }
            }
        });
        // Up to 100 sleeps of 100 ms, about ten seconds, for the three runs.
        for (int i = 0; i < 100 && runs.get() < 3; i++) {
            Thread.sleep(100);
        }
        assertEquals(3, runs.get());
        // Any run during these two seconds would push the count past 3.
        Thread.sleep(2000);
        assertEquals(3, runs.get());
    }
}
