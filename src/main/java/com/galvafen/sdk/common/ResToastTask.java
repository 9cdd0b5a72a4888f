/*
 * A Runnable that shows a toast built from a string resource id and a duration, using the
 * application rather than an activity as its context.
 */
package com.galvafen.sdk.common;

import android.app.Application;
import android.widget.Toast;

class ResToastTask implements Runnable {

    final Application app;
    final int textResId;
    final int duration;

    ResToastTask(Application app, int textResId, int duration) {
        this.app = app;
        this.textResId = textResId;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(app, textResId, duration).show();
    }
}
