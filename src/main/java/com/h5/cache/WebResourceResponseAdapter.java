/*
 * Wraps an android.webkit.WebResourceResponse so it can be returned where the Tencent X5 WebView
 * expects its own WebResourceResponse type; each getter reads straight from the wrapped response.
 */
package com.h5.cache;

import android.annotation.TargetApi;
import android.os.Build;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class WebResourceResponseAdapter extends WebResourceResponse {
    private android.webkit.WebResourceResponse mWebResourceResponse;
    private WebResourceResponseAdapter(android.webkit.WebResourceResponse webResourceResponse) {
        this.mWebResourceResponse=webResourceResponse;
    }

    /**
     * Keeps null as null, so a request the interceptor does not serve is still returned as null.
     */
    public static WebResourceResponseAdapter adapter(android.webkit.WebResourceResponse w){
        if(w==null){
            return null;
        }
        return new WebResourceResponseAdapter(w);
    }
    @Override
    public InputStream getData() {
        return mWebResourceResponse.getData();
    }

    @Override
    public String getEncoding() {
       return mWebResourceResponse.getEncoding();
    }

    @Override
    public String getMimeType() {
        return mWebResourceResponse.getMimeType();
    }
    /**
     * getReasonPhrase, getResponseHeaders and getStatusCode exist on the platform class only from
     * API 21, hence the LOLLIPOP target.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public String getReasonPhrase() {
        return mWebResourceResponse.getReasonPhrase();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Map<String, String> getResponseHeaders() {
        return mWebResourceResponse.getResponseHeaders();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public int getStatusCode() {
       return mWebResourceResponse.getStatusCode();
    }
}
