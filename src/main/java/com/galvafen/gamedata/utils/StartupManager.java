/*
 * start takes the application context and the config from GalvaFenGameData and hands fillCache to
 * the thread pool. It then schedules the six report jobs straight away. fillCache fills DataCache
 * from the config, system settings, shared preferences, two server requests and a short-lived GL
 * context. A failed request or GL read leaves an empty or zero value in place of the real one.
 */
package com.galvafen.gamedata.utils;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.galvafen.gamedata.GalvaFenGameData;
import com.galvafen.gamedata.job.ReportJob;
import com.galvafen.gamedata.job.report.AnalyticsReportJob;
import com.galvafen.gamedata.job.report.BatchReportJob;
import com.galvafen.gamedata.job.report.GenerousReportJob;
import com.galvafen.gamedata.job.report.MonitorReportJob;
import com.galvafen.gamedata.job.report.TimelyReportJob;
import com.galvafen.gamedata.job.supply.AdditionalRecordsJob;
import com.galvafen.gamedata.model.ConfigParams;
import com.galvafen.gamedata.utils.http.HttpClient;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.manager.thread.ThreadPoolManager;
import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.common.utils.LogUtils;

import java.util.HashMap;

/**
 * Run by GalvaFenGameData.init: gathers the init values into DataCache on a pool thread and
 * starts the report jobs. A value that cannot be had is stored empty, so init still completes.
 */
public class StartupManager {
    /**
     * Created lazily by getInstance while holding the class lock.
     */
    private static StartupManager instance;

    public static synchronized StartupManager getInstance() {
        if (instance == null) {
            instance = new StartupManager();
        }
        return instance;
    }

    public void start() {
        // Uses the application context, so the pooled task holds no activity.
        final Context context = GalvaFenGameData.getInstance().getContext().getApplicationContext();
        final ConfigParams params = GalvaFenGameData.getInstance().getConfigParams();
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                fillCache(context, params);
            }
        });
        // Type 5000 (the monitor tags and batch events) is read by MonitorReportJob.
        ReportJob[] jobs = {new TimelyReportJob(), new BatchReportJob(), new GenerousReportJob(),
                new AnalyticsReportJob(), new AdditionalRecordsJob(), new MonitorReportJob()};
        // The jobs are scheduled without waiting for fillCache, so a job that reads DataCache
        // before fillCache finishes gets the getter defaults.
        for (ReportJob job : jobs) {
            ThreadPoolManager.getInstance().scheduleWithFixedDelayCloseAble(job);
        }
    }

    private static void fillCache(Context context, ConfigParams params) {
        DataCache cache = DataCache.getInstance();
        cache.put("data_key_game_app_id", params.getAppId());
        cache.put("data_key_package_id", params.getPackageId());
        cache.put("data_key_channel_master_id", params.getChannelMasterId());
        cache.put("data_key_channel_id", params.getChannelId());
        // ANDROID_ID can come back null; DataCache.put stores that as "", so the key is still
        // present.
        cache.put("data_key_android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        cache.put("data_key_devices_id", GalvaFenSharedPUtils.getString(context, Constant.SP_MAKE.TT_OAID, ""));
        cache.put("data_key_ipa_address", requestData(Constant.DATA.URL.GET_IP));
        String time = requestData(Constant.DATA.URL.GET_SEVER_TIME);
        // Without the server's time (milliseconds) now() stays on device time.
        cache.put("data_key_time_offset", time.matches("\\d+") ? Long.parseLong(time) - DeviceUtils.now() : 0L);
        // These defaults are what get cached when readGpu throws.
        String[] gpu = {"", ""};
        try {
            gpu = readGpu();
        } catch (Throwable e) {
            LogUtils.e("read gpu fail", e);
        }
        cache.put("data_key_gpu_render", gpu[0]);
        cache.put("data_key_gpu_vendor", gpu[1]);
    }

    /**
     * The data of the answer {"status":200,"data":..} as text, "" when there is none.
     */
    private static String requestData(String url) {
        // The empty map is posted as the body "{}".
        String answer = HttpClient.getInstance().request(url, new HashMap());
        try {
            // A null answer or a missing data field gives "". An answer that is not a JSON object
            // makes fastjson throw, and the catch below handles it.
            String data = answer == null ? null : JSON.parseObject(answer).getString("data");
            return data == null ? "" : data;
        } catch (RuntimeException e) {
            LogUtils.e("bad answer from " + url + ": " + answer);
            return "";
        }
    }

    /**
     * GL renderer and vendor, read in a 1x1 off-screen GLES 2 context.
     */
    private static String[] readGpu() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        EGL14.eglInitialize(display, new int[1], 0, new int[1], 0);
        EGLConfig[] configs = new EGLConfig[1];
        // Asks for at most one config that can render GLES 2; configs[0] is the one used below.
        EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE}, 0,
                configs, 0, 1, new int[1], 0);
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        // A 1x1 pbuffer is enough because nothing is drawn; the surface is only needed so the
        // context can be made current.
        EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(display, surface, surface, context);
        // glGetString only answers while a context is current, which is why it sits between the
        // two eglMakeCurrent calls.
        String[] gpu = {GLES20.glGetString(GLES20.GL_RENDERER), GLES20.glGetString(GLES20.GL_VENDOR)};
        // The context is released first so the surface and context are not current when they are
        // destroyed, and the display is then terminated.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        return gpu;
    }
}
