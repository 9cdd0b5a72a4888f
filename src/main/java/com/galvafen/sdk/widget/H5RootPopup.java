/*
 * Shows a full-screen popup whose web view runs a payment page, and turns special links from that
 * page into native actions. There is one shared instance. Callers set the activity, URL and result
 * listener, then call build() to measure the screen, inflate the view and start loading, then call
 * show(). Links with the galvafen scheme and pay authority carry what and where query values.
 * dispatchCallback maps these to the loading dialog, back-button visibility, the cancel question
 * or a result report. The pressBack flag gates dismiss(): the popup closes, and its web view is
 * destroyed, only once a result, cancel or close() has cleared the flag.
 */
package com.galvafen.sdk.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;

import java.util.Set;

public class H5RootPopup extends PopupWindow
{
    private static final String TAG = "HTML5RootView";

    /**
     * Values of the what query parameter that dispatchCallback recognises; WHERE_PAY is the only
     * where value it accepts.
     */
    private static final String DISPATCH_CODE_LOADING_SHOW = "WHAT_LOADING_SHOW";

    private static final String DISPATCH_CODE_LOADING_DIMISS = "WHAT_LOADING_DISMISS";

    private static final String DISPATCH_CODE_PAY_CANCEL = "WHAT_PAY_CANCEL";

    private static final String DISPATCH_CODE_PAY_SUCCESS = "WHAT_PAY_SUCCESS";

    private static final String DISPATCH_CODE_PAY_FAIL = "WHAT_PAY_FAIL";

    private static final String DISPATCH_CODE_PAY_WAIT = "WHAT_PAY_WAIT";

    private static final String DISPATCH_CODE_KEY_BACK = "WHAT_KEY_BACK";

    private static final String DISPATCH_CODE_ENABLE_BACK = "WHAT_ENABLE_BACK";

    private static final String DISPATCH_CODE_DISABLE_BACK = "WHAT_DISABLE_BACK";

    private static final String DISPATCH_WHERE_PAY = "WHERE_PAY";

    /**
     * Created eagerly; every setter and build() return this same object.
     */
    private static H5RootPopup INSTANCE = new H5RootPopup();

    private int screenWidth;

    private int screenHeight;

    private Activity activity;

    private String url;

    private View rootView;

    private ImageButton backButton;

    private ProgressDialog loadingDialog;

    private AlertDialog.Builder payDialogBuilder;

    private AlertDialog.Builder errorDialogBuilder;

    private OnH5RootViewListener h5Listener;

    /**
     * Package-visible so the refresh listener can reload it.
     */
    SafeWebView webView;

    /**
     * While true, dismiss() ignores the call, so the focusable popup stays open when the back key
     * dismisses it. Each path that really closes the popup sets it false just before dismissing.
     */
    boolean pressBack;

    private H5RootPopup()
    {
        this.pressBack = true;
    }

    public static H5RootPopup getInstance()
    {
        return INSTANCE;
    }

    /**
     * Acts only when where is WHERE_PAY. For example, what=WHAT_PAY_WAIT reports WHAT_PAY_WAIT to
     * the listener and closes the popup, while an unknown what does nothing. Any other where value
     * is only logged.
     */
    private void dispatchCallback(String what, String where)
    {
        switch (where)
        {
            case DISPATCH_WHERE_PAY:
                switch (what)
                {
                    case DISPATCH_CODE_LOADING_SHOW:
                        // Relies on build() having created the loading dialog.
                        this.loadingDialog.show();
                        break;
                    case DISPATCH_CODE_LOADING_DIMISS:
                        this.loadingDialog.dismiss();
                        break;
                    case DISPATCH_CODE_PAY_CANCEL:
                        showPayConfirm();
                        break;
                    case DISPATCH_CODE_PAY_SUCCESS:
                        notifyResult(DISPATCH_CODE_PAY_SUCCESS, "支付成功");
                        break;
                    case DISPATCH_CODE_PAY_FAIL:
                        notifyResult(DISPATCH_CODE_PAY_FAIL, "支付失败");
                        break;
                    case DISPATCH_CODE_PAY_WAIT:
                        notifyResult(DISPATCH_CODE_PAY_WAIT, "支付结果等待中");
                        break;
                    case DISPATCH_CODE_KEY_BACK:
                        showPayConfirm();
                        break;
                    case DISPATCH_CODE_ENABLE_BACK:
                        this.backButton.setVisibility(View.VISIBLE);
                        break;
                    case DISPATCH_CODE_DISABLE_BACK:
                        this.backButton.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                Log.d(TAG, "Unknown page callback");
                break;
        }
    }

    /**
     * Throws if no listener was set. Otherwise it hands the flag and message to the listener, then
     * clears pressBack so the following dismiss() really closes the popup and destroys the web
     * view.
     */
    final void notifyResult(String flag, String msg)
    {

        if (h5Listener == null)
        {
            throw new NullPointerException("onH5RootViewListener is null , please setOnH5RootViewListener before show popup window");
        }
        else
        {
            h5Listener.onResult(flag, msg);
            this.pressBack = false;
            dismiss();
        }
    }

    final boolean filterUrl(String url)
    {
        LogUtils.d("filterURLByJS#" + url);

        boolean ret = true;

        Uri uri = Uri.parse(url);

        String scheme = uri.getScheme();

        if ("galvafen".equals(scheme))
        {

            String authority = uri.getAuthority();


            if ("pay".equals(authority))
            {

                // Missing parameters stay empty, which leads to the default branches of
                // dispatchCallback.
                String where = "";

                String what = "";

                Set<String> parameterNames = uri.getQueryParameterNames();
                for (String tag : parameterNames)
                {
                    if (tag.equals("what"))
                    {
                        what = uri.getQueryParameter(tag);
                    }
                    if (tag.equals("where"))
                    {
                        where = uri.getQueryParameter(tag);
                    }

                }

                dispatchCallback(what, where);

            }
        }
        else
            // 跳转微信或支付宝客户端
            if ("weixin".equals(scheme) || "alipays".equals(scheme))
            {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // The URL still counts as handled when no app can open it; the failure is only
                // logged.
                try
                {
                    activity.startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    LogUtils.e("no app for " + url, e);
                }
            }
            else
            {
                ret = false;
            }

        return ret;

    }

    /**
     * The builder and its cancel button are made once per activity. The refresh button is replaced
     * on every call so it reloads the URL passed this time, and each show() makes a new dialog
     * from the builder.
     */
    final void showErrorDialog(final String url)
    {
        if (this.errorDialogBuilder == null)
        {
            this.errorDialogBuilder = new AlertDialog.Builder(this.activity);
            this.errorDialogBuilder.setTitle("错误提示");
            this.errorDialogBuilder.setMessage("打开支付失败");
            this.errorDialogBuilder.setCancelable(false);
            this.errorDialogBuilder.setPositiveButton("取消支付", new PayCancelConfirmListener(this));
        }
        this.errorDialogBuilder.setNegativeButton("刷新页面", new RefreshPageListener(this, url));
        this.errorDialogBuilder.show();
    }

    private void initView()
    {
        // Layout and view IDs are looked up by name at run time, so these resource names must
        // exist in the app's resources.
        this.rootView = LayoutInflater.from(this.activity).inflate(GalvaFenResourceUtils.getLayout(activity, "xy_h5_root_view"), null, false);

        this.backButton = (ImageButton) this.rootView.findViewById(GalvaFenResourceUtils.getId(activity, "xy_ic_nav_back"));

        this.webView = (SafeWebView) this.rootView.findViewById(GalvaFenResourceUtils.getId(activity, "xy_h5_web_view"));

        initWebView();
    }

    /**
     * Sizes the popup to the whole measured screen, and makes it focusable so it gets key events.
     * It also resets pressBack, so a rebuilt popup again ignores back-key dismissals.
     */
    private void initWindow()
    {
        setWidth(this.screenWidth);

        setHeight(this.screenHeight);

        initView();

        setContentView(this.rootView);

        setAnimationStyle(android.R.style.Animation_Dialog);

        setOutsideTouchable(false);

        setFocusable(true);

        pressBack = true;
    }

    private void initScreenSize()
    {
        WindowManager windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        this.screenWidth = displayMetrics.widthPixels;

        this.screenHeight = displayMetrics.heightPixels;
    }

    /**
     * Kept across builds for the same activity; setActivity drops it when the activity changes.
     */
    private void initLoadingDialog()
    {
        if (this.loadingDialog == null)
        {
            this.loadingDialog = new ProgressDialog(this.activity);
            this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.loadingDialog.setCancelable(false);
            this.loadingDialog.setCanceledOnTouchOutside(false);
            this.loadingDialog.setTitle("加载中请稍候...");
        }
    }

    /**
     * Asks whether to cancel the unpaid order. The positive button reports a cancel and closes the
     * popup; the negative button closes only the question.
     */
    final void showPayConfirm()
    {
        if (this.payDialogBuilder == null)
        {
            this.payDialogBuilder = new AlertDialog.Builder(this.activity);
            this.payDialogBuilder.setTitle("提示");
            this.payDialogBuilder.setMessage("您的订单尚未支付，是否取消支付");
            this.payDialogBuilder.setCancelable(false);
            this.payDialogBuilder.setPositiveButton("取消支付", new PayCancelListener(this));
            this.payDialogBuilder.setNegativeButton("继续支付", new ContinuePayListener(this));
        }
        this.payDialogBuilder.show();
    }

    private void initWebView()
    {
        this.backButton.setOnClickListener(new BackClickListener(this));

        this.webView.loadUrl(this.url);

        WebSettings webSettings = this.webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        this.webView.setFocusable(true);
        this.webView.setFocusableInTouchMode(true);

        this.webView.setup(this.activity, false);

        this.webView.setWebViewClient(new H5WebViewClient(this));

    }

    /**
     * Returns the shared instance so the setters and build() can be chained.
     */
    H5RootPopup setActivity(Activity activity)
    {
        if (this.activity != activity)
        {
            // The cached dialogs belong to the old activity's window.
            this.loadingDialog = null;
            this.payDialogBuilder = null;
            this.errorDialogBuilder = null;
        }
        this.activity = activity;
        return INSTANCE;
    }

    H5RootPopup setH5Listener(OnH5RootViewListener h5Listener)
    {
        this.h5Listener = h5Listener;
        return INSTANCE;
    }

    H5RootPopup setUrl(String url)
    {
        this.url = url;
        return INSTANCE;
    }

    /**
     * Must follow setActivity and setUrl, since it reads both. Each call inflates a new view and
     * web view and starts loading the URL.
     */
    H5RootPopup build()
    {
        initScreenSize();
        initWindow();
        initLoadingDialog();
        return INSTANCE;
    }

    /**
     * Throws if build() never ran; does nothing while the popup is already showing.
     */
    void show()
    {
        if (this.webView == null)
        {
            throw new NullPointerException("the fucking webview object is null , what happen!");
        }
        else
        {
            if (!isShowing())
            {
                showAtLocation(this.activity.getWindow().getDecorView(), Gravity.NO_GRAVITY
                        , this.screenWidth, this.screenHeight);
            }
        }
    }

    /**
     * Acts only on a visible popup, and clears pressBack first because dismiss() ignores calls
     * while it is set.
     */
    public void close()
    {
        if (isShowing())
        {
            pressBack = false;
            dismiss();
        }
    }

    /**
     * Closing also destroys the web view, so build() must run again before the page can be shown
     * again.
     */
    @Override
    public void dismiss()
    {
        Log.d(TAG, "dismiss#bPressBackCode-->" + this.pressBack);
        if (!this.pressBack)
        {
            super.dismiss();

            this.webView.setVisibility(View.GONE);

            // 移除全部子View
            this.webView.removeAllViews();

            // 销毁webview
            this.webView.destroy();
        }
    }
}
