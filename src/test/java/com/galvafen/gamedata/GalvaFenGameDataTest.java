/*
 * Exercises the data centre end to end against StandInServer. setUp loads configs through
 * GalvaFenGameSDK, then quiet stops the background pool and socket and empties the event table, so
 * rows move only when a test runs a report job itself. Tests call the add methods, read the stored
 * rows back by type code through RecordDao, run jobs by hand, and look for values in the requests
 * the server got at each path. Reflection helpers reach private state: set writes any field, and
 * cache exposes DataCache's own map.
 */
package com.galvafen.gamedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.gamedata.database.RecordDao;
import com.galvafen.gamedata.database.entity.EventMessage;
import com.galvafen.gamedata.event.EventDispatcher;
import com.galvafen.gamedata.job.ReportJob;
import com.galvafen.gamedata.job.report.AnalyticsReportJob;
import com.galvafen.gamedata.job.report.BatchReportJob;
import com.galvafen.gamedata.job.report.GenerousReportJob;
import com.galvafen.gamedata.job.report.MonitorReportJob;
import com.galvafen.gamedata.job.report.TimelyReportJob;
import com.galvafen.gamedata.model.ADStatus;
import com.galvafen.gamedata.model.BatchEventModel;
import com.galvafen.gamedata.model.MonitorType;
import com.galvafen.gamedata.socket.SocketClient;
import com.galvafen.gamedata.utils.DataCache;
import com.galvafen.gamedata.utils.ParamValidator;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.bean.InstallStatus;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.common.database.holder.SQLiteDatabaseHolder;
import com.galvafen.sdk.common.manager.thread.ThreadPoolManager;
import com.galvafen.sdk.common.utils.ApkInstallStateUtils;
import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.common.utils.GeneralUtils;
import com.galvafen.sdk.proxy.GameDataProxy;
import com.velsatia.xywaz.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data centre's jobs through GalvaFenGameData and GameDataProxy: each call becomes a stored
 * row that the job reading its type sends and deletes (or keeps when the send fails), init's
 * install reports, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class GalvaFenGameDataTest {
    /**
     * The type codes the tests store; quiet deletes rows of each, and the init checks count across
     * all of them.
     */
    public static final String[] TYPES = {"1000", "1001", "1010", "1011", "1013", "1014", "1020", "1030", "1040", "5000", "6000"};

    StandInServer server;
    Activity activity;
    GalvaFenGameData gd;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // quiet runs after initAllConfigs, so any rows stored during loading are gone before a
        // test starts.
        GalvaFenGameSDK.getInstance().initAllConfigs(activity);
        gd = quiet(activity);
    }

    /**
     * Stops the background jobs and the socket, points the data centre at this test's activity
     * and empties the event table.
     */
    public static GalvaFenGameData quiet(Activity activity) throws Exception {
        // With the pool stopped, no scheduled job sends or deletes rows while a test reads them;
        // the tests run the jobs directly.
        ThreadPoolManager.getInstance().onDestroy();
        SocketClient.getInstance().disconnect();
        // Robolectric gives each test a new activity, so the dispatcher and the weak reference are
        // pointed at it anew.
        EventDispatcher.getInstance().register(activity);
        set(GalvaFenGameData.getInstance(), "wrActivity", new WeakReference<>(activity));
        for (EventMessage row : rows(TYPES)) {
            SQLiteDatabaseHolder.getInstance().deleteByPrimaryId(row.getId(), EventMessage.class);
        }
        return GalvaFenGameData.getInstance();
    }

    public static void set(Object target, String name, Object value) throws Exception {
        // A Class target means a static field, set with a null receiver. Otherwise the field must
        // be declared on the object's own class, since getDeclaredField does not search
        // superclasses.
        Field f = (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        f.set(target instanceof Class ? null : target, value);
    }

    /**
     * Returns DataCache's own map rather than a copy, so remove and clear here change what the
     * data centre reads.
     */
    public static Map<?, ?> cache() throws Exception {
        Field f = DataCache.class.getDeclaredField("values");
        f.setAccessible(true);
        return (Map<?, ?>) f.get(DataCache.getInstance());
    }

    public static ArrayList<EventMessage> rows(String... types) {
        return SQLiteDatabaseHolder.getInstance().decorateHolder(new RecordDao()).findByType(types);
    }

    public static List<JSONObject> bodies(String type) {
        List<JSONObject> found = new ArrayList<>();
        for (EventMessage row : rows(type)) {
            found.add(JSON.parseObject(row.getData()));
        }
        return found;
    }

    public static JSONObject body(String type, String key, Object value) {
        for (JSONObject b : bodies(type)) {
            // Compares as text, so 12000000 matches whether the row holds it as a number or a
            // string.
            if (String.valueOf(value).equals(b.getString(key))) return b;
        }
        return null;
    }

    public static boolean received(StandInServer server, String path, String key, String value) {
        for (StandInServer.Request r : server.requestsTo(path)) {
            if (value.equals(r.get(key))) return true;
        }
        return false;
    }

    /**
     * Runs a job several times back to back; the tests use three or four runs to empty the types a
     * job reads.
     */
    static void runAll(ReportJob job, int times) {
        for (int i = 0; i < times; i++) {
            job.run();
        }
    }

    @Test
    public void eachCallIsStoredAndItsJobSendsItOrKeepsIt() {
        // A per-run marker keeps this test's rows apart from any others of the same type.
        String m = "m" + System.nanoTime();
        UserExtraData role = new UserExtraData();
        role.setDataType(2);
        role.setRoleName(m);
        // Data type 2 lands in table type 1000 and type 3 in 1001. The calls after it go to 1040
        // errors, 1030 posters, 1014 updates, 5000 tags and batch events, and 1020 game info.
        GameDataProxy.getInstance().addGameDataEvent(role);
        UserExtraData level = new UserExtraData();
        level.setDataType(3);
        level.setRoleName(m + "lv");
        gd.addGameDataEvent(level);
        gd.addError(m);
        gd.addPoster(ADStatus.Expose, m, "show", "srv", "user");
        gd.addUpdateEvent(m);
        GameDataProxy.getInstance().addTag(1200, true);
        gd.addTag(MonitorType.MonitorTypeCustom, 7, m);
        gd.addBatchDataEvent(m, "{}");
        gd.addBatchDataEvent(new BatchEventModel(m + "b", "{}"));
        Map<String, Object> info = new HashMap<>();
        info.put("k", m);
        gd.uploadGameInfo("Shop", "Buy_1", info);
        // Buy 1 contains a space and is not stored, so 1020 holds only the Buy_1 event.
        gd.uploadGameInfo("Shop", "Buy 1", info);

        assertEquals("2", body("1000", "rname", m).getString("type"));
        assertEquals("3", body("1001", "rname", m + "lv").getString("type"));
        assertEquals("exception", body("1040", "exception_info", m).getString("des"));
        assertEquals("1", body("1030", "ad_id", m).getString("action_type"));
        assertEquals("Update", body("1014", "nvn", m).getString("act"));
        // addTag(1200, true) is stored as code 1200 × 10000 = 12000000 with event_show 1; the
        // custom tag with id 7 is stored as 70007.
        assertEquals(1, body("5000", "event_code", 12000000).getIntValue("event_show"));
        assertEquals("70007", body("5000", "event_des", m).getString("event_code"));
        assertEquals("{}", body("5000", "event", m + "b").getString("properties"));
        assertEquals(1, bodies("1020").size());
        assertEquals("Buy_1", body("1020", "k", m).getString("act"));

        // TimelyReportJob sends the 1000 row with the session id, and BatchReportJob sends the
        // 1001 row, both to /api/report/extraData.
        new TimelyReportJob().run();
        assertTrue(received(server, "/api/report/extraData", "rname", m));
        assertTrue(received(server, "/api/report/extraData", "session_id", GeneralUtils.getSessionId()));
        new BatchReportJob().run();
        assertTrue(received(server, "/api/report/extraData", "rname", m + "lv"));
        // GenerousReportJob sends the error, poster and update rows to /analytics/mo.json; the
        // check after shows that sent rows are deleted.
        runAll(new GenerousReportJob(), 3);
        assertTrue(received(server, "/analytics/mo.json", "exception_info", m));
        assertTrue(received(server, "/analytics/mo.json", "ad_id", m));
        assertTrue(received(server, "/analytics/mo.json", "nvn", m));
        assertEquals(0, rows("1000", "1001", "1014", "1030", "1040").size());
        // AnalyticsReportJob sends the 1020 game info to /sdkhost/mg.json, and MonitorReportJob
        // sends the 5000 tags and batch events to /analytics/mg.json.
        new AnalyticsReportJob().run();
        assertTrue(received(server, "/sdkhost/mg.json", "k", m));
        runAll(new MonitorReportJob(), 4);
        assertTrue(received(server, "/analytics/mg.json", "event_des", m));
        assertEquals(0, rows("1020", "5000").size());
    }

    @Test
    public void tagCodesImportanceAndServerTime() throws Exception {
        gd.addTag(1101);
        gd.addTag(2200, true);
        gd.addTag(4321);
        // Typed tags store type × 10000 + id: TradeStart with 42 gives 10042, OutSuccess with 9999
        // gives 59999, and TradeFail with 1 gives 30001.
        gd.addTag(MonitorType.MonitorTypeTradeStart, 42, "a");
        gd.addTag(MonitorType.MonitorTypeOutSuccess, 9999, "b");
        gd.addTag(MonitorType.MonitorTypeTradeFail, 1, "c");
        // Id 10000 does not fit the four digits after the type, and addTag throws before storing,
        // which leaves six rows.
        try {
            gd.addTag(MonitorType.MonitorTypeCustom, 10000, "d");
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        // A plain code is stored times 10000: 1101 becomes 11010000 with its description, data_src
        // 1 and event_show 2, which passing true lowers to 1. An unknown code such as 4321 gets
        // the description NULL.
        JSONObject plain = body("5000", "event_code", 11010000);
        assertEquals("数据中心初始化开始", plain.getString("event_des"));
        assertEquals(1, plain.getIntValue("data_src"));
        assertEquals(2, plain.getIntValue("event_show"));
        assertEquals(1101, plain.getIntValue("event_type"));
        assertEquals(1, body("5000", "event_code", 22000000).getIntValue("event_show"));
        assertEquals("NULL", body("5000", "event_code", 43210000).getString("event_des"));
        // Typed tags have data_src 2; event_show is 2 for TradeStart and OutSuccess and 1 for
        // TradeFail.
        JSONObject trade = body("5000", "event_code", 10042);
        assertEquals(2, trade.getIntValue("data_src"));
        assertEquals(2, trade.getIntValue("event_show"));
        assertEquals(2, body("5000", "event_code", 59999).getIntValue("event_show"));
        assertEquals(1, body("5000", "event_code", 30001).getIntValue("event_show"));
        assertEquals(6, rows("5000").size());

        // With no offset cached, gd.now falls between the device clock's reads on either side of
        // it. With 250000 ms cached it runs that far ahead, measured a little under 250000 because
        // DeviceUtils.now is read after it.
        cache().remove("data_key_time_offset");
        long before = DeviceUtils.now();
        long now = gd.now();
        assertTrue(now >= before && now <= DeviceUtils.now());
        DataCache.getInstance().put("data_key_time_offset", 250000L);
        long shifted = gd.now() - DeviceUtils.now();
        cache().remove("data_key_time_offset");
        assertTrue(shifted > 249000 && shifted <= 250000);

        // Empty or null names fail, and so does a hyphen; letters, digits and underscores pass.
        assertTrue(ParamValidator.isValid("App", "Exception_2"));
        assertFalse(ParamValidator.isValid("", "a"));
        assertFalse(ParamValidator.isValid(null, "a"));
        assertFalse(ParamValidator.isValid("a", "b-c"));
    }

    @Test
    public void initCheckReportsInstallOnceAndTheStoredStatus() throws Exception {
        String meta = "galvafen:apk:meta:info";
        // Nothing happens until the cache holds every init key.
        cache().clear();
        new InitCheckTask(gd).run();
        assertEquals(0, rows(TYPES).size());
        for (String key : new String[]{"data_key_time_offset", "data_key_ipa_address", "data_key_gpu_render", "data_key_gpu_vendor"}) {
            // Any value, even an empty one, counts as present.
            DataCache.getInstance().put(key, "");
        }
        // The first full run stores one 1010 row and the 11030000 and 11050000 tags; a repeat run
        // adds no second 1010 and no 1011 or 1013.
        new InitCheckTask(gd).run();
        assertEquals(1, rows("1010").size());
        assertEquals(0, rows("1011", "1013").size());
        assertTrue(body("5000", "event_code", 11030000) != null && body("5000", "event_code", 11050000) != null);
        new InitCheckTask(gd).run();
        assertEquals(1, rows("1010").size());
        assertEquals(0, rows("1011", "1013").size());
        // A stored meta record with pid 1 and ver_code 0 leads to one 1013 row; one with pid 7 and
        // ver_code 1 then leads to one 1011 row, while 1010 stays at one.
        GalvaFenSharedPUtils.putString(activity, meta, "{\"pid\":1,\"ver_name\":\"1.0\",\"ver_code\":0}");
        new InitCheckTask(gd).run();
        assertEquals(1, rows("1013").size());
        GalvaFenSharedPUtils.putString(activity, meta, "{\"pid\":7,\"ver_name\":\"1.0\",\"ver_code\":1}");
        new InitCheckTask(gd).run();
        assertEquals(1, rows("1011").size());
        assertEquals(1, rows("1010").size());

        String key = "galvafen:apk:server:status";
        // The first read of a key gives FRESH and the next gives NORMAL, so reading records the
        // current install. A stored record with pid 1 and ver_code 1 gives COVER, and one with pid
        // 7 and ver_code 0 gives UPGRADE.
        assertEquals(InstallStatus.FRESH, ApkInstallStateUtils.getInstallStatusByKey(key, activity));
        assertEquals(InstallStatus.NORMAL, ApkInstallStateUtils.getInstallStatusByKey(key, activity));
        GalvaFenSharedPUtils.putString(activity, key, "{\"pid\":1,\"ver_name\":\"0.9\",\"ver_code\":1}");
        assertEquals(InstallStatus.COVER, ApkInstallStateUtils.getInstallStatusByKey(key, activity));
        GalvaFenSharedPUtils.putString(activity, key, "{\"pid\":7,\"ver_name\":\"0.9\",\"ver_code\":0}");
        assertEquals(InstallStatus.UPGRADE, ApkInstallStateUtils.getInstallStatusByKey(key, activity));
    }
}
