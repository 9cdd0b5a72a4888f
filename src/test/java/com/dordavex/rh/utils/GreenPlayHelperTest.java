/*
 * Runs GreenPlayHelper.playGameMonitor, with a guest flag or an age, on fresh Robolectric
 * activities and checks when it ends play. localHour sets the wall-clock hour. play advances the
 * main looper by minutes so the monitor's timed tasks fire. saved seeds earlier play in the
 * rh_green_play preferences as '<start millis>#<played millis>'. told expects the notice as the
 * latest toast, with the activity finishing.
 */
package com.dordavex.rh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The play-time monitor's limits. Play time is counted by the minute on the main looper; the hour
 * of day is the wall clock's, set here through the time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenPlayHelperTest {
    static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Captured at class load so tearDown can put back the zone that localHour replaces.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    /** Picks a time zone in which the wall clock now shows the given hour. */
    public static void localHour(int hour) {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // The offset is the wanted hour minus UTC's current hour, wrapped into -12..+14. At 15:00
        // UTC, hour 23 gives +8 (GMT+08:00), and hour 1 gives -14, which wraps to +10.
        int offset = hour - Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        offset = offset < -12 ? offset + 24 : offset > 14 ? offset - 24 : offset;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @Before
    public void setUp() throws Exception {
        // Its handler must belong to this test's main looper.
        Field helper = GreenPlayHelper.class.getDeclaredField("mHelper");
        helper.setAccessible(true);
        // Nulls the static mHelper field before any test calls getInstance.
        helper.set(null, null);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(ZONE);
    }

    static Activity start() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void play(int minutes) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then;
        // play(0) runs only tasks already due, such as an immediate check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
    }

    static void told(Activity activity, String notice) {
        assertEquals(notice, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    static SharedPreferences.Editor saved(Activity activity) {
        return activity.getSharedPreferences("rh_green_play", 0).edit();
    }

    @Test
    public void guestPlaysOneHourInFifteenDaysKeptAcrossStarts() {
        localHour(23);
        Activity first = start();
        GreenPlayHelper.getInstance().playGameMonitor(first, true, "1001_g_1");
        play(30);
        assertFalse(first.isFinishing());

        // The second start resumes from the 30 minutes kept for 1001_g_1: 29 more minutes pass,
        // and the 60th minute ends the hour.
        Activity second = start();
        GreenPlayHelper.getInstance().playGameMonitor(second, true, "1001_g_1");
        play(29);
        assertFalse(second.isFinishing());
        play(1);
        told(second, GreenPlayHelper.GUEST_TIME_OUT);

        // A used-up hour counts for 15 days from the window's start.
        Activity third = start();
        // A full hour (3600000 ms) whose window began 14 days ago still ends play at once; one
        // whose window began 15 days ago has expired, so 59 new minutes pass.
        saved(third).putString("1001_g_2", (System.currentTimeMillis() - 14 * DAY) + "#" + 3600000).commit();
        GreenPlayHelper.getInstance().playGameMonitor(third, true, "1001_g_2");
        play(0);
        told(third, GreenPlayHelper.GUEST_TIME_OUT);
        Activity fourth = start();
        saved(fourth).putString("1001_g_3", (System.currentTimeMillis() - 15 * DAY) + "#" + 3600000).commit();
        GreenPlayHelper.getInstance().playGameMonitor(fourth, true, "1001_g_3");
        play(59);
        assertFalse(fourth.isFinishing());
    }

    @Test
    public void minorPlaysNinetyMinutesADayOutsideTheNightAdultUnlimited() {
        localHour(12);
        Activity first = start();
        // Age 12 at noon: 89 minutes pass and the 90th ends play.
        GreenPlayHelper.getInstance().playGameMonitor(first, 12, "1001_u_a");
        play(89);
        assertFalse(first.isFinishing());
        play(1);
        told(first, GreenPlayHelper.TEEN_TIME_OUT);

        // Yesterday's time does not count today.
        Activity second = start();
        // Seeded with 5400000 ms, the whole daily allowance, from a day earlier; 60 minutes still
        // pass for age 17.
        saved(second).putString("1001_u_b", (System.currentTimeMillis() - DAY) + "#" + 5400000).commit();
        GreenPlayHelper.getInstance().playGameMonitor(second, 17, "1001_u_b");
        play(60);
        assertFalse(second.isFinishing());

        // Each pair is an hour and whether age 7 is stopped at once: 21 and 8 pass, while 22 and 7
        // fall in the night. A separate key per hour keeps earlier runs out of the count.
        int[][] hours = {{21, 0}, {22, 1}, {7, 1}, {8, 0}};
        for (int[] hour : hours) {
            localHour(hour[0]);
            Activity activity = start();
            GreenPlayHelper.getInstance().playGameMonitor(activity, 7, "1001_u_c" + hour[0]);
            play(0);
            assertEquals("hour " + hour[0], hour[1] == 1, activity.isFinishing());
            if (hour[1] == 1) {
                told(activity, GreenPlayHelper.TEEN_NIGHT);
            }
        }

        localHour(23);
        Activity adult = start();
        // Age 19 at 23:00 plays 180 minutes without being stopped.
        GreenPlayHelper.getInstance().playGameMonitor(adult, 19, "1001_u_d");
        play(180);
        assertFalse(adult.isFinishing());
    }
}
