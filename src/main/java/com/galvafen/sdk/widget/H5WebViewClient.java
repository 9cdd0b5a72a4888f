package com.galvafen.sdk.widget;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands each URL the pay page opens to the popup's filterUrl (which keeps what it handles out of
 * the web view) and a failed load to its error dialog.
 */
public class H5WebViewClient extends WebViewClient
{
    final H5RootPopup popup;

    public H5WebViewClient(H5RootPopup popup)
    {
        this.popup = popup;
    }

    /**
     * Opens url in the pay popup, reporting to listener. H5RootPopup's builder chain is package
     * access, so the pay component comes through here.
     */
    public static void showPopup(Activity activity, String url, OnH5RootViewListener listener)
    {
        H5RootPopup.getInstance().setActivity(activity).setUrl(url).setH5Listener(listener).build().show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return popup.filterUrl(url);
    }

    /**
     * Newer WebViews report only main-frame errors here.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
        popup.showErrorDialog(failingUrl);
    }
}
