package com.galvafen.sdk.widget;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A dialog showing a web page, used for the web pay page when RatioCalc switches an order.
 */
public class WebDialog extends Dialog
{
    public WebDialog(Builder builder)
    {
        super(builder.context);
        WebView webView = new WebView(builder.context);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the page's own links inside the dialog.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(builder.url);
        setContentView(webView);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        Activity context;

        String url;

        public Builder setContext(Activity context)
        {
            this.context = context;
            return this;
        }

        public Builder setUrl(String url)
        {
            this.url = url;
            return this;
        }
    }
}
