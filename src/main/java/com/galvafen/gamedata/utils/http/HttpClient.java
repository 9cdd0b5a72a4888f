package com.galvafen.gamedata.utils.http;

import com.alibaba.fastjson.JSON;
import com.galvafen.sdk.common.utils.FileUtils;
import com.galvafen.sdk.common.utils.LogUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The data centre's HTTP: posts a payload as JSON and hands back the answer's text.
 */
public class HttpClient {
    private static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * @return the answer's text, or null when the request fails or the answer is not 2xx
     */
    public String request(String url, Map payload) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(JSON.toJSONString(payload).getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            return FileUtils.streamReadToStr(conn.getInputStream());
        } catch (IOException e) {
            LogUtils.e("request " + url + " fail: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
