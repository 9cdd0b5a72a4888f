/*
 * Drains the main looper in 50 ms steps, up to 500 rounds, until the splash starts another
 * activity. It then builds that activity from the same intent and idles it for about ten seconds
 * of looper time. Finally it prints the page's last call and the request count and stops the
 * server.
 */
package com.velsatia.xywaz.standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galvafen.sdk.GalvaFenSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start: runs the app under Robolectric against the stand-in servers. It launches the
 * launcher activity, lets the splash run through to the main activity and the game screen,
 * prints the app's log lines and ends by itself. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        StandInServer server = StandInServer.shared();
        // The player allows what the app asks for at its first start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(GalvaFenSplashActivity.class).setup().get();
        System.out.println("[start] splash shown");
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("the splash never started the main activity");
        }
        System.out.println("[start] splash finished: " + splash.isFinishing() + ", starting " + next.getComponent().getClassName());
        Class<? extends Activity> main = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity game = Robolectric.buildActivity(main, next).setup().get();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        android.webkit.WebView page = findWebView(game.getWindow().getDecorView());
        System.out.println("[start] game screen: " + game.getClass().getName()
                + (page == null ? "" : ", last page call " + shadowOf(page).getLastLoadedUrl()));
        System.out.println("[start] requests that reached the stand-in servers: " + server.requests.size());
        server.stop();
    }

    private static android.webkit.WebView findWebView(android.view.View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
