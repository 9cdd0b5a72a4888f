/*
 * Launch screen activity that shows a full-screen blank view, hides the system bars and
 * coordinates startup work. onCreate builds the view, runs MiitHelper.init, registers an idle
 * handler, starts SplashWaitTask on a new thread and initialises the permission manager with a
 * release callback. A latch with two counts gates progress. SplashHandler drives the fade-out, the
 * health advice image and the fade-in, then counts the latch down once. Permission results are
 * forwarded to PermissionManager.
 */
package com.galvafen.sdk;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.galvafen.sdk.common.permission.PermissionManager;
import com.galvafen.sdk.common.utils.AndroidUiExecutorUtils;
import com.galvafen.sdk.common.utils.MiitHelper;

import java.util.concurrent.CountDownLatch;

public class GalvaFenSplashActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private final String flashScreenResName = "xy_splash_flash_screen";
    private final String healthAdviceResName = "xy_splash_health_advice";
    private final String mainActivityNameKey = "XY_GAME_MAIN_ACTIVITY_NAME";
    final int flashDurationMs = 1500;
    final int healthAdviceDurationMs = 1500;
    final int fadeDurationMs = 300;
    /**
     * Needs two countDown calls; SplashHandler's message 3 supplies one of them.
     */
    CountDownLatch readyLatch = new CountDownLatch(2);
    View contentView;
    /**
     * Created while the activity's fields are initialised on the main thread, so its messages are
     * handled on the main looper.
     */
    Handler splashHandler = new SplashHandler(this);

    /**
     * A failed resource lookup is caught and reported as false rather than thrown.
     */
    boolean hasDrawable(int resId) {
        try {
            return getResources().getDrawable(resId) != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private View createContentView() {
        View main = new View(this);
        ViewGroup.LayoutParams layouter = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        main.setLayoutParams(layouter);
        return main;
    }

    final void runInitTasks() {
        AndroidUiExecutorUtils.execute(new LaunchMainActivityTask(this));
    }

    protected void hideSystemUi() {
        try {
            // API 12 to 18 hide the navigation and status bars. API 19 and later add immersive
            // sticky, so a swipe shows the bars only briefly. Older versions are left unchanged.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                View v = this.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if (Build.VERSION.SDK_INT >= 19) {
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startFade(int start, int end) {
        // The int arguments are alpha values, so (1, 0) fades out and (0, 1) fades in over 300 ms;
        // fill-after keeps the final alpha once the fade ends.
        AlphaAnimation alpha = new AlphaAnimation(start, end);
        alpha.setFillAfter(true);
        alpha.setDuration(fadeDurationMs);
        contentView.startAnimation(alpha);
    }

    public void logDebug(String msg) {
        Log.d("galvafen_log", msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing zero for both animation resources removes the transition into this screen.
        overridePendingTransition(0, 0);
        hideSystemUi();
        contentView = createContentView();
        setContentView(contentView);
        MiitHelper.init(this);
        Looper.myQueue().addIdleHandler(new SplashIdleHandler(this));
        new Thread(new SplashWaitTask(this)).start();
        PermissionManager.getInstance().init(this, new PermissionReleaseCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
