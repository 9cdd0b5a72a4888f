/*
 * Presents a request from the com.tencent.smtt web engine as the platform's
 * android.webkit.WebResourceRequest, so code typed against the platform interface can read it;
 * every getter forwards to the wrapped request unchanged.
 */
package com.h5.cache;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Map;

/**
 * WebResourceRequest first exists on the platform at the Lollipop API level.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WebResourceRequestAdapter implements android.webkit.WebResourceRequest {
    private WebResourceRequest mWebResourceRequest;
    private WebResourceRequestAdapter(WebResourceRequest webResourceRequest) {
        this.mWebResourceRequest=webResourceRequest;
    }

    /**
     * A null request gives null rather than a wrapper, so callers must check the result; the
     * constructor is private, so this is the only way to wrap one.
     */
    public static WebResourceRequestAdapter adapter(WebResourceRequest w){
        if(w==null){
            return null;
        }
        return new WebResourceRequestAdapter(w);
    }
    @Override
    public Uri getUrl() {
        return mWebResourceRequest.getUrl();
    }

    @Override
    public boolean isForMainFrame() {
        return mWebResourceRequest.isForMainFrame();
    }

    @Override
    public boolean isRedirect() {
        return mWebResourceRequest.isRedirect();
    }

    @Override
    public boolean hasGesture() {
        return mWebResourceRequest.hasGesture();
    }

    @Override
    public String getMethod() {
        return mWebResourceRequest.getMethod();
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        return mWebResourceRequest.getRequestHeaders();
    }
}
