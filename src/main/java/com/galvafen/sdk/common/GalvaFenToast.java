/*
 * Shows short or long toasts from a text or a string resource id. Each public method fixes the
 * duration and calls a private showToast, which skips a null activity. Otherwise it hands a toast
 * task to the SDK's runOnMainThread.
 */
package com.galvafen.sdk.common;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.galvafen.sdk.GalvaFenGameSDK;

public class GalvaFenToast {

    private static void showToast(final Activity act, final String toastString, final int duration) {
        // A null activity makes the call a silent no-op: no toast is shown and no error is raised.
        if (act != null) {
            // Only the Application context goes into the task, so the posted task keeps no
            // reference to the activity and can outlive it.
            final Application application = act.getApplication();
            GalvaFenGameSDK.getInstance().runOnMainThread(new TextToastTask(application, toastString, duration));
        }
    }

    private static void showToast(final Activity act, final int toastStringResId,
                                  final int duration) {
        if (act != null) {
            final Application application = act.getApplication();
            // Same as the text variant, except that the resource id goes to ResToastTask in place
            // of the text.
            GalvaFenGameSDK.getInstance().runOnMainThread(new ResToastTask(application, toastStringResId, duration));
        }
    }

    public static void showToastShort(final Activity act, final String toastString) {
        showToast(act, toastString, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(final Activity act, final int toastStringResId) {
        showToast(act, toastStringResId, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(final Activity act, final String toastString) {
        showToast(act, toastString, Toast.LENGTH_LONG);
    }

    public static void showToastLong(final Activity act, final int toastStringResId) {
        showToast(act, toastStringResId, Toast.LENGTH_LONG);
    }
}
