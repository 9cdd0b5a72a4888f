package com.velsatia.xywaz.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the channel's account server (DomainGalvaFen), API server (DomainUniSDK) and CDN
 * (DomainCDN) as the SDK core calls them. Rules, all computed from the request:
 * login accepts any user name with a password of 6 or more characters (uid "u_" + name);
 * auto_register makes a new guest per call (uid "g_" + n); oauth/token reads the user back from
 * the sid (Base64 of the login answer), its token is a digest of the sid, and a name starting
 * with "white" is on the anti-addiction whitelist; is_need_auth asks auth of guests and of names
 * starting with "anon", otherwise a trailing "_&lt;n&gt;" in the name is the age (else 30).
 */
final class SdkRoutes {

    private SdkRoutes() {
    }

    static void register(StandInServer server) {
        final AtomicInteger guests = new AtomicInteger();
        server.route("/api/config/init", req -> {
            Map<String, Object> support = new HashMap<>(server.support);
            support.put("socket_url", server.socketUrl());
            JSONObject setting = new JSONObject();
            setting.put("checkGuest", 1);
            setting.put("checkRealName", 1);
            setting.put("support", JSON.toJSONString(support));
            return StandInServer.ok(setting);
        });
        server.route("/account/login", req -> {
            String name = req.get("username");
            String password = req.get("password");
            if (name == null || name.isEmpty() || password == null || password.length() < 6) {
                return StandInServer.fail(403, "账号或密码错误");
            }
            return StandInServer.ok(user("u_" + name, name));
        });
        server.route("/account/auto_register", req -> {
            int n = guests.incrementAndGet();
            return StandInServer.ok(user("g_" + n, "guest" + n));
        });
        server.route("/api/oauth/token", req -> {
            JSONObject user;
            try {
                user = JSON.parseObject(new String(Base64.getDecoder().decode(req.get("sid")), StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                user = null;
            }
            if (user == null || user.getString("uid") == null) {
                return StandInServer.fail(401, "invalid sid");
            }
            JSONObject token = new JSONObject();
            token.put("openid", user.getString("uid"));
            token.put("sdkUserID", user.getString("uid"));
            token.put("token", digest(req.get("sid")));
            token.put("userExt", "");
            token.put("isFcmWhiteList", user.getString("username").startsWith("white") ? 1 : 0);
            token.put("whiteIP", false);
            return StandInServer.ok(token);
        });
        server.route("/cdn/server/all", req -> {
            String openid = req.get("openid");
            if (openid == null || openid.isEmpty()) {
                return StandInServer.fail(401, "请先登录");
            }
            JSONArray list = new JSONArray();
            for (int i = 1; i <= 2; i++) {
                JSONObject item = new JSONObject();
                item.put("server_id", req.get("app_id") + "0" + i);
                item.put("server_name", i + "区");
                list.add(item);
            }
            return StandInServer.ok(list);
        });
        server.route("/account/is_need_auth", req -> {
            String openid = req.get("openid");
            if (openid == null || openid.isEmpty()) {
                return StandInServer.fail(401, "请先登录");
            }
            String name = openid.substring(2);
            JSONObject auth = new JSONObject();
            auth.put("need_auth", openid.startsWith("g_") || name.startsWith("anon") ? 1 : 0);
            int cut = name.lastIndexOf('_');
            auth.put("age", cut >= 0 && name.substring(cut + 1).matches("\\d+") ? Integer.parseInt(name.substring(cut + 1)) : 30);
            return StandInServer.ok(auth);
        });
    }

    private static JSONObject user(String uid, String name) {
        JSONObject user = new JSONObject();
        user.put("uid", uid);
        user.put("username", name);
        return user;
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                hex.append(String.format("%02x", hash[i]));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
