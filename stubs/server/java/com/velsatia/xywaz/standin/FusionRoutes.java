/*
 * Registering points Sjyx.DomainFusion at this server, so only later reads of that field reach it.
 * A field that is null, empty or the text "null" fails the request. The order counter is static,
 * so sequence numbers keep rising across tests in one process.
 */
package com.velsatia.xywaz.standin;

import com.alibaba.fastjson.JSONObject;
import com.dordavex7.common.Sjyx;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the fusion layer's server (Sjyx.DomainFusion): init, the login check and orders.
 * Answers are computed from the request: the login token from the app id, uid and channel token,
 * an order number per order ("SDK" + time + sequence) with the game's pass-through as extension.
 */
final class FusionRoutes {

    private static final AtomicInteger orders = new AtomicInteger();

    private FusionRoutes() {
    }

    static void register(StandInServer server) {
        Sjyx.DomainFusion = server.base() + "/fusion/";
        server.route("/fusion/init", req -> {
            if (empty(req.get("rhappid"))) {
                return StandInServer.fail(400, "rhappid missing");
            }
            JSONObject data = new JSONObject();
            data.put("rhappid", req.get("rhappid"));
            return StandInServer.ok(data);
        });
        server.route("/fusion/login", req -> {
            if (empty(req.get("uid")) || empty(req.get("token")) || empty(req.get("clientInfo"))) {
                return StandInServer.fail(401, "login check failed");
            }
            JSONObject data = new JSONObject();
            data.put("uid", req.get("uid"));
            data.put("token", sha1(req.get("rhappid") + ":" + req.get("uid") + ":" + req.get("token")));
            return StandInServer.ok(data);
        });
        server.route("/fusion/order", req -> {
            if (empty(req.get("amount")) || empty(req.get("productId"))) {
                return StandInServer.fail(400, "order incomplete");
            }
            JSONObject ext = new JSONObject();
            ext.put("orderNo", "SDK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                    + String.format("%04d", orders.incrementAndGet()));
            ext.put("extension", req.get("callBackInfo"));
            JSONObject data = new JSONObject();
            data.put("ext", ext);
            return StandInServer.ok(data);
        });
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty() || "null".equals(value);
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
