/*
 * Hosts an HTML5 game in a Tencent X5 WebView inside a full-screen activity, and passes lifecycle
 * events to both the Sjyx SDK and the page's scripts. onCreate runs the SDK init and sets up the
 * window. It then finds views by resource name, configures the WebView and hands it to H5Game, and
 * registers a broadcast receiver that runs H5Game's init again to reload the game. Resource
 * requests from the page go through a cache interceptor via two adapter classes. Page scripts
 * reach native code through a JsDordavexSdk object exposed as "sjyx". A screen-dim wake lock is
 * acquired in onCreate and onResume and released in onPause and onDestroy.
 */
package com.h5.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.h5.cache.WebResourceRequestAdapter;
import com.h5.cache.WebResourceResponseAdapter;
import com.h5.js.JsDordavexSdk;
import com.h5.normal.H5Game;
import com.h5.utils.Utils;
import com.h5.view.UpdataDialog;
import com.dordavex7.common.Sjyx;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class MainActivity extends Activity {
    private WebView mWebView;
    private ProgressBar mProgressBar;
    private JsDordavexSdk dordavexSdk;
    private GameBrocast gameBrocast;
    private TextView textView;
    private ImageView imageView;
    private ViewGroup rootView;
    /**
     * Hides the splash image; onPageFinished calls it, so the image goes away as soon as any page
     * load finishes.
     */
    public void closeView() {
        imageView.setVisibility(View.GONE);
    }

    public void showView(){
        imageView.setVisibility(View.VISIBLE);
    }
    public UpdataDialog coerce;
    PowerManager.WakeLock m_wklk;
    /**
     * Checked before every create, acquire and release of m_wklk, so when it is false the lock is
     * never touched.
     */
    boolean isWakeLock = true;


    /**
     * Views are found by name through resourceId rather than generated ids; getIdentifier returns
     * 0 for a name it cannot find.
     */
    private void initView(){
        mWebView= (WebView) findViewById(resourceId(this,"webView1", "id"));
        textView= (TextView) findViewById(resourceId(this,"test_atr", "id"));
        mProgressBar = (ProgressBar) findViewById(resourceId(this,"pb","id"));
        imageView= (ImageView) findViewById(resourceId(this,"iv_bg", "id"));
        // The background drawable is set 1500 ms later, not at once; if the page has finished by
        // then, closeView has already hidden the view and the image is set on a gone view.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageView.setImageResource(resourceId(MainActivity.this,"main_bg","drawable"));
            }
        },1500);
        rootView = (ViewGroup) getWindow().getDecorView();
    }
    /**
     * Needs mWebView and mProgressBar from initView; installs the settings, the JS bridge and the
     * clients that drive the progress bar, the splash hiding and cached loading.
     */
    private void initWebview(){
            // setWebContentsDebuggingEnabled exists only from API 19, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
            WebSettings webSet=mWebView.getSettings();
            webSet.setUseWideViewPort(true);
            webSet.setDefaultTextEncodingName("UTF-8");
            webSet .setJavaScriptEnabled(true);
            webSet.setAppCacheEnabled(true);
            webSet.setLoadWithOverviewMode(true);
            webSet.setJavaScriptCanOpenWindowsAutomatically(true);
            webSet.setDomStorageEnabled(true);
            webSet.setBlockNetworkImage(false);
            webSet.setAppCacheMaxSize(Long.MAX_VALUE);
            webSet.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
            // Lets page audio and video start without a user tap.
            webSet.setMediaPlaybackRequiresUserGesture(false);
            dordavexSdk=new JsDordavexSdk(this);
            // Page scripts reach dordavexSdk under the global name sjyx.
            mWebView.addJavascriptInterface(dordavexSdk, "sjyx");
            mWebView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                    // Progress runs from 0 to 100; at 100 the bar is hidden and no shown code
                    // makes it visible again, so later loads show no progress.
                    mProgressBar.setProgress(newProgress);
                    if(newProgress==100) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    super.onReceivedTitle(webView, title);

                }

            });
            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView webView, String url) {
                    // Fires for every finished load, including navigations routed through
                    // shouldOverrideUrlLoading.
                    closeView();
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                    super.onPageStarted(webView, url, bitmap);
                }


                // Both overloads serve requests through WebViewCacheInterceptorInst; a null result
                // stays null through the response adapter, which leaves the WebView to load the
                // resource itself.
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    return WebResourceResponseAdapter.adapter(
                            WebViewCacheInterceptorInst.getInstance().
                                    interceptRequest(WebResourceRequestAdapter.adapter(request)));
                }

                // String-URL overload that takes the same cache path, keyed by the URL alone.
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().
                            interceptRequest(url));
                }

                // Every navigation is loaded in this same WebView, and returning true stops the
                // default handling.
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    mWebView.loadUrl(url);
                    return true;
                }
            });
    }
    /**
     * Resolves a resource id by name and type in the app's own package, returning 0 when no such
     * resource exists.
     */
    public int resourceId(Context context,String name,String type){
        return context.getResources().getIdentifier(name,type,context.getPackageName());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //主application初始化
        Sjyx.applicationInit(this);
        //主activity初始化
        Sjyx.onCreate(this);
        // Window flags and requestWindowFeature must come before setContentView, because
        // requesting a window feature after content is set throws.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去除标题栏 全屏设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//需要导航栏不隐藏就注释
        setContentView(Utils.getResource(this, "activity_main_h5", "layout"));
        initView();
        initWebview();
        // H5Game gets the configured WebView and the text view; GameBrocast later calls init again
        // with a null text view.
        H5Game.getInstance().init(this,mWebView,textView);
        if(gameBrocast==null){
            gameBrocast  = new GameBrocast();
        }
        IntentFilter  filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver, and onReceive checks the action
        // once more.
        filter.addAction("com.game.huluwa");
        registerReceiver(gameBrocast, filter);
        if (isWakeLock) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while it is held.
            m_wklk = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "cn");
            // Not counted: onCreate and onResume both acquire it, and the one release in onPause frees it.
            m_wklk.setReferenceCounted(false);
            m_wklk.acquire();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish the activity by itself; H5Game.exit decides
        // what happens.
        H5Game.getInstance().exit();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        H5Game.getInstance().onConfigurationChanged(configuration);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sjyx.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; unregisterReceiver throws if the receiver was
        // never registered.
        unregisterReceiver(gameBrocast);
        if (mWebView != null) {
            mWebView.resumeTimers();
            mWebView.destroy();
        }
        //主application destroy
        Sjyx.applicationDestroy(this);
        //主activity destroy
        Sjyx.onDestroy(this);
        H5Game.getInstance().onDestroy();
        if (isWakeLock) {
            // onPause has already released the lock by now; since the lock is not reference
            // counted, this second release does not throw.
            m_wklk.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sjyx.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        mWebView.onPause();
        super.onPause();
        if (isWakeLock) {
            m_wklk.release();
        }
        //主activity 切换前后台回调
        Sjyx.onPause(this);

        if (mWebView != null) {
           // Runs the page's global on_pause function so the game learns it went to the
           // background.
           mWebView.loadUrl("javascript:" + "on_pause();");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        //主activity 切换前后台回调
        Sjyx.onRestart(this);
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
        if (isWakeLock) {
            m_wklk.acquire();
        }
        //主activity 切换前后台回调
        Sjyx.onResume(this);

        if (mWebView != null ) {
           // Runs on every resume, including the first one right after onCreate, so the page's
           // on_resume must cope with being called before play starts.
           mWebView.loadUrl("javascript:" + "on_resume();");
        }



    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //主activity 切换前后台回调
        Sjyx.onstop(this);
    }

    /**
     * Runs any script string in the page; a null script does nothing.
     */
    public void javaCalljs(String js){
        if(mWebView!=null&&js!=null) {
            mWebView.loadUrl("javascript:" + js);
        }
    }
//监听广播接收 重新加载游戏
    class  GameBrocast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads by calling H5Game.init again with the same WebView and null for the text
            // view.
            if("com.game.huluwa".equals(intent.getAction())){
                Log.i("kk","try to reload game");
                H5Game.getInstance().init(MainActivity.this,mWebView,null);
            }
        }
    }
}
