/*
 * Registers an application-wide lifecycle callback that ignores every activity except the one it
 * is given. When that activity is destroyed, the callback removes itself and then calls
 * GalvaFenGameData.onDestroy.
 */
package com.galvafen.gamedata.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galvafen.gamedata.GalvaFenGameData;

/**
 * Watches the activity the data centre was started with: the SDK forwards its pause, resume,
 * start and stop, but not its end, so its destruction is what reaches GalvaFenGameData.onDestroy.
 */
public class LifecycleHelper {
    /**
     * Created lazily by getInstance while holding the class lock.
     */
    private static LifecycleHelper instance;

    public static synchronized LifecycleHelper getInstance() {
        if (instance == null) {
            instance = new LifecycleHelper();
        }
        return instance;
    }

    /**
     * Each call adds a separate callback that is bound to its own activity.
     */
    public void register(final Activity activity) {
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Compares by identity, so other activities of the app are ignored, even ones of
                // the same class.
                if (destroyed == activity) {
                    // Unregistering first stops this callback from firing again and lets the
                    // application drop its reference to the activity.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                    GalvaFenGameData.getInstance().onDestroy();
                }
            }

            // The interface requires the remaining callbacks, and they do nothing.
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
