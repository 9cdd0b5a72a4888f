/*
 * setUp clears the singletons of ProxyCallbackHandler, SDKSettingMgr and GalvaFenGameSDK by
 * reflection, re-inits the configs, and calls GalvaFenGameDataTest.quiet on the activity. The
 * helpers read back what the shared StandInServer received: analytics requests by field value,
 * tags either still stored as type-5000 rows or already sent, and socket messages. Because the
 * shared server keeps requests from earlier tests, checks compare counts taken before and after an
 * action.
 */
package com.galvafen.sdk.proxy;

import static com.galvafen.gamedata.GalvaFenGameDataTest.body;
import static com.galvafen.gamedata.GalvaFenGameDataTest.bodies;
import static com.galvafen.gamedata.GalvaFenGameDataTest.received;
import static com.galvafen.gamedata.GalvaFenGameDataTest.rows;
import static com.galvafen.gamedata.GalvaFenGameDataTest.set;
import static com.galvafen.sdk.GalvaFenGameSDKTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.gamedata.GalvaFenGameData;
import com.galvafen.gamedata.GalvaFenGameDataTest;
import com.galvafen.gamedata.job.ReportJob;
import com.galvafen.gamedata.job.supply.AdditionalRecordsJob;
import com.galvafen.gamedata.socket.PulseScheduler;
import com.galvafen.gamedata.socket.SocketClient;
import com.galvafen.gamedata.utils.DataCache;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.GalvaFenGameSDKTest;
import com.galvafen.sdk.common.GalvaFenGameConfig;
import com.galvafen.sdk.common.ProxyCallbackHandler;
import com.galvafen.sdk.model.bean.SDKSetting;
import com.galvafen.sdk.widget.SDKSettingMgr;
import com.velsatia.xywaz.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The data centre as the SDK drives it through GameDataProxy: init's tags, cache and install
 * report, the socket and its payloads, and the lifecycle calls.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDataProxyTest {
    StandInServer server;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler and settings manager are reset before the SDK so that initAllConfigs works
        // on fresh instances.
        GalvaFenGameSDKTest.reset(ProxyCallbackHandler.class, "instance");
        GalvaFenGameSDKTest.reset(SDKSettingMgr.class, "_INSTANCE");
        GalvaFenGameSDKTest.reset(GalvaFenGameSDK.class, "instance");
        GalvaFenGameSDK.getInstance().initAllConfigs(activity);
        GalvaFenGameDataTest.quiet(activity);
    }

    int sent(String key, String value) {
        // Counts requests to /analytics/mo.json whose field key equals value.
        int n = 0;
        for (StandInServer.Request r : server.requestsTo("/analytics/mo.json")) {
            if (value.equals(r.get(key))) n++;
        }
        return n;
    }

    /** The monitor job sends type-5000 rows in the background: a tag is either still stored or already sent. */
    boolean tagged(int tag) {
        // A tag's event code is the tag times 10000, so tag 1050 is sent as "10500000".
        String code = String.valueOf(tag * 10000);
        return body("5000", "event_code", code) != null || received(server, "/analytics/mg.json", "event_code", code);
    }

    boolean socketGot(String text) {
        // Locked on the list because messages are added from the socket's own thread while this
        // loop reads it.
        synchronized (server.socketMessages) {
            for (String message : server.socketMessages) {
                if (message.contains(text)) return true;
            }
        }
        return false;
    }

    @Test
    public void sdkInitStartsTheDataCentreAndTheSocket() throws Exception {
        // Clearing the data centre instance, its cache and the pulse future makes the later checks
        // see only what this init creates.
        GalvaFenGameSDKTest.reset(GalvaFenGameData.class, "mGalvaFenGameData");
        GalvaFenGameDataTest.cache().clear();
        set(PulseScheduler.getInstance(), "pulseFuture", null);
        int installs = sent("act", "Install");
        GalvaFenGameConfig config = new GalvaFenGameConfig();
        config.setAppId("1001");
        GalvaFenGameSDK.getInstance().init(activity, config, new GalvaFenGameSDKTest.Recorder());

        // Exactly one new Install request must follow init.
        await(() -> GalvaFenGameData.getInstance().initCompleted() && sent("act", "Install") == installs + 1);
        DataCache cache = DataCache.getInstance();
        assertEquals("1001", cache.getString("data_key_game_app_id", null));
        // Only the app id comes from the test's config; the package and channel ids are filled by
        // the SDK.
        assertEquals("1000", cache.getString("data_key_package_id", null));
        assertEquals("25", cache.getString("data_key_channel_master_id", null));
        assertEquals("1", cache.getString("data_key_channel_id", null));
        // The stand-in answers its real time, so the offset is only the time the answer took.
        assertTrue(Math.abs(cache.getLong("data_key_time_offset", 99999)) < 10000);
        assertEquals("127.0.0.1", cache.getString("data_key_ipa_address", null));
        for (int tag : new int[]{1050, 1051, 1101, 1103}) {
            assertTrue(tagged(tag));
        }

        await(() -> SocketClient.getInstance().isConnected());
        Object pulse = null;
        // The pulse future appears some time after the connection, so the field is read up to 100
        // times with 20 ms sleeps.
        for (int i = 0; i < 100 && pulse == null; i++) {
            java.lang.reflect.Field f = PulseScheduler.class.getDeclaredField("pulseFuture");
            f.setAccessible(true);
            pulse = f.get(PulseScheduler.getInstance());
            Thread.sleep(20);
        }
        assertNotNull(pulse);

        GalvaFenGameSDK sdk = GalvaFenGameSDK.getInstance();
        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        // Each of the four lifecycle calls must leave one of these tags.
        for (int tag : new int[]{9002, 9003, 9004, 9005}) {
            assertTrue(tagged(tag));
        }
        // The lifecycle calls also send op_type 30000 and 20000 messages over the socket.
        await(() -> socketGot("\"op_type\":30000") && socketGot("\"op_type\":20000"));
    }

    @Test
    public void socketPayloadsGoOutOrBecomeRowsWhenOffline() throws Exception {
        // The support field is itself a JSON string, so the inner object is encoded a second time
        // with toJSONString before it is placed in the setting.
        SDKSetting setting = JSON.parseObject("{\"support\":" + JSON.toJSONString("{\"socket_url\":\"" + server.socketUrl() + "\"}") + "}", SDKSetting.class);
        set(SDKSettingMgr.getInstance(), "globalSDKSetting", setting);
        GameDataProxy proxy = GameDataProxy.getInstance();
        proxy.wsConnection();
        await(() -> SocketClient.getInstance().isConnected());
        // A unique user id per run keeps this test's messages apart from earlier ones.
        String m = "u" + System.nanoTime();
        proxy.wsSend("{\"op_type\":10200,\"user_id\":\"" + m + "\"}");
        proxy.wsSend("{\"op_type\":30200,\"user_id\":\"" + m + "out\"}");
        // Matching m followed by a quote tells the first message apart from the one whose id ends
        // in "out".
        await(() -> socketGot(m + "\"") && socketGot(m + "out"));
        // Messages sent while connected carry scene "online" and leave no type-6000 rows behind.
        assertTrue(socketGot("\"scene\":\"online\""));
        assertEquals(0, rows("6000").size());

        SocketClient.getInstance().disconnect();
        await(() -> !SocketClient.getInstance().isConnected());
        // With the socket closed, the send is stored as a type-6000 row without a scene, together
        // with the rows from onStop and addTag.
        proxy.wsSend("{\"op_type\":10200,\"user_id\":\"" + m + "late\"}");
        proxy.onStop();
        GalvaFenGameData.getInstance().addTag(1000);
        JSONObject login = body("6000", "user_id", m + "late");
        assertEquals(10200, login.getIntValue("op_type"));
        assertNull(login.get("scene"));
        assertTrue(login.getLongValue("timestamp") > 0 && login.containsKey("session_id"));
        assertNotNull(body("6000", "op_type", 20000));
        assertNotNull(body("6000", "op_type", 10000));

        // The job is run ten times; the last request to /stat/additional must hold the three
        // stored records, and the rows it sent are removed.
        ReportJob job = new AdditionalRecordsJob();
        for (int i = 0; i < 10; i++) job.run();
        List<StandInServer.Request> sent = server.requestsTo("/stat/additional");
        JSONArray records = JSON.parseArray(sent.get(sent.size() - 1).get("additional_records"));
        assertEquals(3, records.size());
        assertTrue(records.toString().contains(m + "late"));
        assertEquals(0, rows("6000").size());
        assertTrue(bodies("1040").isEmpty());
    }
}
