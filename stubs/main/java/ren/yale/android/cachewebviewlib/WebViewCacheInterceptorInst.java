/*
 * Keys the cache by the full URL, query included, and keeps each body in memory for the life of
 * the process with no eviction. A non-200 answer or an I/O error is not cached, so the next
 * request fetches again.
 */
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for WebViewCacheInterceptorInst of the CacheWebView library
 * (ren.yale.android:cachewebviewlib), which no registry used here serves. It offers only the two
 * interceptRequest forms the H5 screen calls: GET responses of static files (scripts, styles,
 * images, fonts, audio) over http(s) are fetched once and then answered from memory; every other
 * request gives null, so the WebView loads it itself.
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("js", "application/javascript");
        MIME_TYPES.put("css", "text/css");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("svg", "image/svg+xml");
        MIME_TYPES.put("woff", "font/woff");
        MIME_TYPES.put("woff2", "font/woff2");
        MIME_TYPES.put("ttf", "font/ttf");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("ogg", "audio/ogg");
    }

    private final Map<String, byte[]> cache = new ConcurrentHashMap<>();

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        if (request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return interceptRequest(request.getUrl().toString());
    }

    public WebResourceResponse interceptRequest(String url) {
        if (url == null || !url.startsWith("http")) {
            return null;
        }
        String path = url.split("[?#]")[0];
        String mime = MIME_TYPES.get(path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        if (mime == null) {
            return null;
        }
        byte[] data = cache.get(url);
        if (data == null) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                if (conn.getResponseCode() != 200) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                data = out.toByteArray();
                cache.put(url, data);
            } catch (IOException e) {
                return null;
            }
        }
        return new WebResourceResponse(mime, "UTF-8", 200, "OK", new HashMap<String, String>(),
                new ByteArrayInputStream(data));
    }
}
