package com.dordavex.rh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Calendar;

/**
 * 防沉迷游戏时长监控（与 TeenagersGreenPayHelper 的充值限制相对应）：
 * 游客 15 天内累计不超过 1 小时；未满 18 周岁每日累计不超过 1.5 小时，且 22 时至次日 8 时不可游戏；
 * 18 周岁以上不限。时长按 "<rhappid>_<uid>" 保存，重启后继续累计。超时即提示并退出游戏。
 */
public class GreenPlayHelper {
    public static final String GUEST_TIME_OUT = "根据《关于防止未成年人沉迷网络游戏的通知》，游客体验模式15天内累计游戏时长不得超过1小时，您的体验时长已用完。";
    public static final String TEEN_TIME_OUT = "根据《关于防止未成年人沉迷网络游戏的通知》，未成年人每日累计游戏时长不得超过1.5小时，您今日的游戏时长已用完。";
    public static final String TEEN_NIGHT = "根据《关于防止未成年人沉迷网络游戏的通知》，每日22时至次日8时不得为未成年人提供游戏服务。";

    static final long GUEST_LIMIT = 60 * 60 * 1000L;
    static final long GUEST_WINDOW = 15 * 24 * 60 * 60 * 1000L;
    static final long TEEN_LIMIT = 90 * 60 * 1000L;
    /** Play time is counted and checked once a minute. */
    static final long TICK = 60 * 1000L;

    private volatile static GreenPlayHelper mHelper = null;
    /** All work runs on the main thread; a new monitor replaces the running one. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private GreenPlayHelper() {
    }

    public static GreenPlayHelper getInstance() {
        if (mHelper == null) {
            synchronized (GreenPlayHelper.class) {
                if (mHelper == null) {
                    mHelper = new GreenPlayHelper();
                }
            }
        }
        return mHelper;
    }

    /** 游客监控；isGuest 为 false 时只停止正在运行的监控。 */
    public void playGameMonitor(Activity activity, boolean isGuest, String key) {
        handler.removeCallbacksAndMessages(null);
        if (isGuest) {
            post(activity, key, true, 0);
        }
    }

    /** 按年龄监控；18 周岁及以上不限时长。 */
    public void playGameMonitor(Activity activity, int age, String key) {
        handler.removeCallbacksAndMessages(null);
        if (age < 18) {
            post(activity, key, false, 0);
        }
    }

    /** Runs check after add milliseconds; add is also the play time it counts. */
    private void post(final Activity activity, final String key, final boolean guest, final long add) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                check(activity, key, guest, add);
            }
        }, add);
    }

    /**
     * Adds the minute just played to the stored total (restarting the window when it has passed),
     * then either tells the player and leaves the game, or checks again in a minute.
     */
    private void check(Activity activity, String key, boolean guest, long add) {
        SharedPreferences sp = activity.getSharedPreferences("rh_green_play", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // 保存格式："窗口起点毫秒#已玩毫秒"
        String[] saved = sp.getString(key, "").split("#");
        long start = now;
        long played = 0;
        if (saved.length == 2) {
            start = Long.parseLong(saved[0]);
            played = Long.parseLong(saved[1]);
            boolean passed = guest ? now - start >= GUEST_WINDOW : !sameDay(start, now);
            if (passed) {
                start = now;
                played = 0;
            }
        }
        played += add;
        sp.edit().putString(key, start + "#" + played).apply();

        String notice = null;
        if (!guest && atNight(now)) {
            notice = TEEN_NIGHT;
        } else if (guest && played >= GUEST_LIMIT) {
            notice = GUEST_TIME_OUT;
        } else if (!guest && played >= TEEN_LIMIT) {
            notice = TEEN_TIME_OUT;
        }
        if (notice != null) {
            Toast.makeText(activity, notice, Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            post(activity, key, guest, TICK);
        }
    }

    private static boolean sameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** 22:00 至次日 8:00 */
    private static boolean atNight(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        return hour >= 22 || hour < 8;
    }
}
