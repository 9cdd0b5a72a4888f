/*
 * Runs GalvaFenSplashActivity under Robolectric through its whole sequence: the permission
 * request, two splash images set as the content view's background, and the start of MainActivity.
 * The test answers the permission request itself. It then moves the main looper's paused clock
 * past each image's display time and polls for the next started activity. The checks follow the
 * order the activity keeps: latch count, flash image, advice image, then the intent.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.h5.activity.MainActivity;
import com.velsatia.xywaz.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalvaFenSplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // The shared StandInServer is obtained before the activity is built, as in the other tests
        // of this SDK.
        StandInServer.shared();
    }

    @Test
    public void splashShowsItsImagesThenStartsTheMainActivity() throws Exception {
        GalvaFenSplashActivity splash = Robolectric.buildActivity(GalvaFenSplashActivity.class).setup().get();
        // The permission step waits for the answer to its request, then releases one of the
        // latch's two counts, granted or not.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Before the answer both counts are still held; after it exactly one must remain.
        assertEquals(2, splash.readyLatch.getCount());
        // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED for every
        // requested permission.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        assertEquals(1, splash.readyLatch.getCount());

        // idle runs the tasks already posted without moving the clock, so the flash image is
        // checked at its start.
        shadowOf(Looper.getMainLooper()).idle();
        int flash = splash.getResources().getIdentifier("xy_splash_flash_screen", "drawable", splash.getPackageName());
        assertEquals(flash, shadowOf(splash.contentView.getBackground()).getCreatedFromResId());

        // After 1800 ms on the looper's clock the background must have changed to the advice
        // image.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        int advice = splash.getResources().getIdentifier("xy_splash_health_advice", "drawable", splash.getPackageName());
        assertEquals(advice, shadowOf(splash.contentView.getBackground()).getCreatedFromResId());

        // After the advice image's time the start may come from another thread, so the loop polls
        // up to 200 times with 20 ms sleeps, about four seconds, idling the looper each round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            // Robolectric also records the permission request as a started intent; it has no
            // component, so it is skipped.
            if (next != null && next.getComponent() == null) {
                next = null; // the permission request's screen
            }
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it has started MainActivity.
        assertTrue(splash.isFinishing());
    }
}
