package com.h5.normal;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.TextView;

import com.dordavex.rh.utils.RHUtils;
import com.dordavex7.common.ExitListener;
import com.dordavex7.common.Sjyx;
import com.tencent.smtt.sdk.WebView;

/**
 * 游戏页面：加载清单 meta-data "H5_GAME_URL" 指定的页面，返回键走渠道退出流程。
 */
public class H5Game {
    private static H5Game instance = null;
    private Activity activity;

    private H5Game() {
    }

    public static H5Game getInstance() {
        if (instance == null) {
            instance = new H5Game();
        }
        return instance;
    }

    /**
     * Loads (or, on the reload broadcast, reloads) the game page; the text label is not used.
     */
    public void init(Activity activity, WebView webView, TextView textView) {
        this.activity = activity;
        webView.loadUrl(RHUtils.getMetaData(activity, "H5_GAME_URL", 0));
    }

    /** 退出：渠道确认退出后结束游戏界面。 */
    public void exit() {
        final Activity current = activity;
        Sjyx.exit(current, new ExitListener() {
            @Override
            public void ExitSuccess(String s) {
                current.finish();
            }
        });
    }

    /** The page lays itself out again; nothing else depends on the orientation. */
    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onDestroy() {
        activity = null;
    }
}
