package com.velsatia.xywaz.standin;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the data centre's analytics paths that the settings point here: the server time
 * (Constant.DATA.URL.GET_SEVER_TIME), the client ip (GET_IP), the role-data report (DomainUniSDK +
 * report/extraData) and the reports REPORT_GENEROUS, GAME_LOG, REPORT_ANALYTICS and
 * REPORT_ADDITIONAL. The time is this machine's real time in milliseconds, the ip the caller's own
 * address; a report is answered with the fields it carried. The socket is StandInServer's own.
 */
final class DataRoutes {

    private DataRoutes() {
    }

    static void register(StandInServer server) {
        server.route("/analytics/tools/timestamp", req -> StandInServer.ok(System.currentTimeMillis()));
        server.route("/api/report/extraData", DataRoutes::received);
        server.route("/analytics/mo.json", DataRoutes::received);
        server.route("/analytics/tools/clientip", req -> StandInServer.ok(req.from));
        server.route("/analytics/mg.json", DataRoutes::received);
        server.route("/sdkhost/mg.json", DataRoutes::received);
        server.route("/stat/additional", DataRoutes::received);
    }

    private static String received(StandInServer.Request req) {
        JSONObject data = new JSONObject();
        data.put("received", req.params.size());
        return StandInServer.ok(data);
    }
}
