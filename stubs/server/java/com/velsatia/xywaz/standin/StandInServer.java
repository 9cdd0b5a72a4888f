package com.velsatia.xywaz.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.QbSdk;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for every server the app talks to: the channel's account, API and CDN hosts, the
 * analytics host, the fusion layer's server and the data centre's WebSocket. One small program on
 * 127.0.0.1 (free ports), started by the tests and by the start. Answers are computed from the
 * request; every request and socket message is recorded so a run can show what reached it.
 */
public class StandInServer {

    /** One recorded HTTP request: its path and its parameters (query, form or JSON body). */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        /** The caller's own address. */
        public final String from;

        Request(String method, String path, Map<String, String> params, String body, String from) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.from = from;
        }

        public String get(String key) {
            return params.get(key);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    /** Computes the answer to a request; null answers 404. */
    public interface Route {
        String answer(Request request);
    }

    private static StandInServer shared;

    private final HttpServer http;
    private final WebSocketServer socket;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /** The "support" values that config/init hands out (each part's routes add their own). */
    public final Map<String, Object> support = new java.util.concurrent.ConcurrentHashMap<>();
    public final List<String> socketMessages = Collections.synchronizedList(new ArrayList<>());

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        socket = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                log("socket open " + handshake.getResourceDescriptor());
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                log("socket closed " + code);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                socketMessages.add(message);
                log("socket <- " + message);
                if ("ping".equals(message)) {
                    conn.send("pong");
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                log("socket error " + ex);
            }

            @Override
            public void onStart() {
            }
        };
        socket.setReuseAddr(true);
    }

    /** Starts the servers on free ports, registers every route and points the app's settings at them. */
    public static StandInServer start() throws Exception {
        StandInServer server = new StandInServer();
        server.http.start();
        server.socket.start();
        long deadline = System.currentTimeMillis() + 5000;
        while (server.socket.getPort() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        server.pointAppAt();
        SdkRoutes.register(server);
        DataRoutes.register(server);
        PayRoutes.register(server);
        FusionRoutes.register(server);
        log("stand-in servers at " + server.base() + " and " + server.socketUrl());
        return server;
    }

    /** One server for the whole run (tests share it), started on first use. */
    public static synchronized StandInServer shared() throws Exception {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    /**
     * Points the app's server settings here. The domains go first: the nested URL classes are
     * built from them when first used.
     */
    private void pointAppAt() {
        // TBS uploads its logs to an outside host once a WebView exists: switched off for every run.
        java.util.HashMap<String, Object> tbs = new java.util.HashMap<>();
        tbs.put(QbSdk.KEY_SET_SENDREQUEST_AND_UPLOAD, "false");
        QbSdk.initTbsSettings(tbs);
        Constant.DomainGalvaFen = base() + "/account/";
        Constant.DomainUniSDK = base() + "/api/";
        Constant.DomainCDN = base() + "/cdn/";
        Constant.DomainGateway = base() + "/gateway/";
        Constant.DATA.URL.REPORT_GENEROUS = base() + "/analytics/mo.json";
        Constant.DATA.URL.GET_SEVER_TIME = base() + "/analytics/tools/timestamp";
        Constant.DATA.URL.GAME_LOG = base() + "/analytics/mg.json";
        Constant.DATA.URL.GET_IP = base() + "/analytics/tools/clientip";
        Constant.DATA.URL.REPORT_ANALYTICS = base() + "/sdkhost/mg.json";
        Constant.DATA.URL.REPORT_ADDITIONAL = base() + "/stat/additional";
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + socket.getPort() + "/ws";
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The recorded requests to one path, oldest first. */
    public List<Request> requestsTo(String path) {
        List<Request> found = new ArrayList<>();
        synchronized (requests) {
            for (Request request : requests) {
                if (request.path.equals(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    public void stop() {
        http.stop(0);
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The usual answer envelope: {"status":200,"message":"ok","data":data}. */
    public static String ok(Object data) {
        JSONObject answer = new JSONObject();
        answer.put("status", 200);
        answer.put("message", "ok");
        answer.put("data", data);
        return answer.toJSONString();
    }

    public static String fail(int status, String message) {
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        answer.put("message", message);
        return answer.toJSONString();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = read(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("json") || body.startsWith("{")) {
            try {
                JSONObject json = JSON.parseObject(body);
                if (json != null) {
                    for (Map.Entry<String, Object> entry : json.entrySet()) {
                        params.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
                    }
                }
            } catch (RuntimeException e) {
                log("body is not JSON: " + body);
            }
        } else {
            parseForm(body, params);
        }
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), params, body,
                exchange.getRemoteAddress().getAddress().getHostAddress());
        requests.add(request);
        Route route = routes.get(request.path);
        String answer = route == null ? null : route.answer(request);
        log(request + " -> " + (answer == null ? "404" : answer));
        byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (answer != null && answer.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static void log(String line) {
        System.out.println("[stand-in] " + line);
    }
}
