package com.galvafen.sdk.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The pay page's web view, inflated from xy_h5_root_view.
 */
public class SafeWebView extends WebView
{
    public SafeWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Removes the JavaScript bridges that older system WebViews add by themselves and sets whether
     * the page may read local files. The activity is the page's host window.
     */
    public void setup(Activity activity, boolean allowFileAccess)
    {
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        getSettings().setAllowFileAccess(allowFileAccess);
    }
}
