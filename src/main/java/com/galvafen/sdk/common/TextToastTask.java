/*
 * A Runnable that shows a toast with literal text and the given duration, using the application as
 * its context.
 */
package com.galvafen.sdk.common;

import android.app.Application;
import android.widget.Toast;

class TextToastTask implements Runnable {

    final Application app;
    final String text;
    final int duration;

    TextToastTask(Application app, String text, int duration) {
        this.app = app;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(app, text, duration).show();
    }
}
