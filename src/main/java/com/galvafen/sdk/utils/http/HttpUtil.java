/*
 * Sends URL-encoded form posts and turns the answers into strings or callbacks. httpSynPost runs
 * post on the caller's thread; httpPost runs it on a shared thread pool, parses the envelope and
 * posts the outcome to the main looper. Each request gets its own HttpCall, which post fills with
 * the open connection so that cancel, from any thread, can disconnect it and make the main-thread
 * step drop the answer.
 */
package com.galvafen.sdk.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.CallCanceller;
import com.galvafen.sdk.common.Callbacks;
import com.galvafen.sdk.common.KeyValue;
import com.galvafen.sdk.common.utils.FileUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.exception.ApiException;
import com.galvafen.sdk.utils.http.param.BLRequestParam;
import com.galvafen.sdk.utils.okhttp.Call;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Form posts over HttpURLConnection. Answers use the envelope {"status":200,"message":..,"data":..}.
 */
public class HttpUtil {
    /**
     * Used for both the connect and the read timeout, in milliseconds. Each applies separately, so
     * a stalled request can wait 10 s to connect and then 10 s per blocked read.
     */
    private static final int TIMEOUT = 10000;
    private static HttpUtil instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpUtil() {
    }

    public static synchronized HttpUtil getInstance() {
        if (instance == null) {
            instance = new HttpUtil();
        }
        return instance;
    }

    /**
     * Blocks until the body arrives; null when the request fails or the HTTP status is not 200.
     */
    public String httpSynPost(String url, BLRequestParam params) {
        try {
            return post(url, params, new HttpCall());
        } catch (Exception e) {
            LogUtils.e("post fail: " + url, e);
            return null;
        }
    }

    /**
     * Posts on a worker thread and answers on the main thread: status 200 gives
     * onSuccess(data, message), anything else onError (the HTTP status, or -1 when no answer
     * came). A cancelled call answers nothing.
     */
    public Callbacks.CancelableCallback httpPost(final String url, final BLRequestParam<?> params,
                                                 final Callbacks.ResultCallback<String> callback) {
        final HttpCall call = new HttpCall();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int status;
                String message;
                String data = null;
                try {
                    // An empty or non-JSON body fails here or on the next line and reports -1; an
                    // envelope without status reads as 0, which goes to onError.
                    JSONObject answer = JSON.parseObject(post(url, params, call));
                    status = answer.getIntValue("status");
                    message = answer.getString("message");
                    data = answer.getString("data");
                } catch (Exception e) {
                    LogUtils.e("post fail: " + url, e);
                    // An ApiException from post carries the HTTP status, so a 404 reaches onError
                    // as 404; timeouts, I/O and parse errors become -1.
                    status = e instanceof ApiException ? ((ApiException) e).getCode() : -1;
                    // String.valueOf keeps msg non-null: an exception without a message gives the
                    // text "null".
                    message = String.valueOf(e.getMessage());
                }
                final int code = status;
                final String msg = message;
                final String result = data;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread just before delivery, so a cancel made after
                        // the request finished, but before this runs, still suppresses the
                        // callback.
                        if (call.isCanceled()) {
                            return;
                        }
                        // Only the envelope's status decides success; an HTTP 200 whose envelope
                        // says otherwise still calls onError with that status.
                        if (code == 200) {
                            callback.onSuccess(result, msg);
                        } else {
                            callback.onError(code, msg);
                        }
                    }
                });
            }
        });
        return new CallCanceller(call);
    }

    private String post(String url, BLRequestParam<?> params, HttpCall call) throws Exception {
        StringBuilder form = new StringBuilder();
        // Null params send an empty body. Each key and value is encoded in UTF-8, and a null value
        // is sent as an empty one, so a=1 and b=null give a=1&b=.
        if (params != null) {
            for (KeyValue kv : params.getParams()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                String value = kv.getValueString();
                form.append(URLEncoder.encode(kv.key, "UTF-8")).append('=')
                        .append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Stored before any network I/O so that a cancel from another thread can disconnect while
        // the post is writing or waiting.
        call.conn = conn;
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            // Any non-200 status is thrown before the body is read, so error bodies never reach
            // the caller.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new ApiException(code, "HTTP " + code);
            }
            String answer = FileUtils.streamReadToStr(conn.getInputStream());
            LogUtils.d("post " + url + " -> " + answer);
            return answer;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Cancelling drops the answer and closes the connection if it is open.
     */
    static class HttpCall implements Call {
        /**
         * Volatile because cancel runs on a different thread from the worker and from the
         * main-thread check.
         */
        volatile boolean canceled;
        volatile HttpURLConnection conn;

        @Override
        public void cancel() {
            canceled = true;
            HttpURLConnection c = conn;
            if (c != null) {
                c.disconnect();
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
