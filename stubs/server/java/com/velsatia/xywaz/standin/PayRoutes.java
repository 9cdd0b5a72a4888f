package com.velsatia.xywaz.standin;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in server's routes for one part of the app (see StandInServer): the channel's pay
 * order and pay pages, and the support values RatioCalc and PluginManager read.
 */
final class PayRoutes {

    private static final AtomicInteger orders = new AtomicInteger();

    private PayRoutes() {
    }

    static void register(StandInServer server) {
        // No order is switched to the web pay page unless a test raises the ratio.
        server.support.put("web_pay_ratio", 0);
        server.support.put("web_pay_url", "pay/web");
        JSONObject tracking = new JSONObject();
        tracking.put("app_id", "bq-" + server.base().hashCode());
        server.support.put("bq_config", tracking);

        // A new order number for each order, with the pay page for it.
        server.route("/account/create_order", req -> {
            String orderNo = "GF" + System.currentTimeMillis() + "-" + orders.incrementAndGet();
            JSONObject data = new JSONObject();
            data.put("order_no", orderNo);
            data.put("game_order_id", req.get("order_id"));
            data.put("price", req.get("price"));
            data.put("pay_url", server.base() + "/pay/page?order=" + orderNo);
            return StandInServer.ok(data);
        });
        server.route("/pay/page", req -> payPage("订单 " + req.get("order")));
        server.route("/api/pay/web", req -> payPage("网页支付"));
    }

    /** A small page whose links end the payment the way the pay popup expects. */
    private static String payPage(String title) {
        StringBuilder page = new StringBuilder("<html><body><h3>").append(title).append("</h3>");
        for (String what : new String[]{"WHAT_PAY_SUCCESS", "WHAT_PAY_FAIL", "WHAT_PAY_WAIT", "WHAT_PAY_CANCEL"}) {
            page.append("<p><a href=\"galvafen://pay?what=").append(what).append("&where=WHERE_PAY\">")
                    .append(what).append("</a></p>");
        }
        return page.append("</body></html>").toString();
    }
}
