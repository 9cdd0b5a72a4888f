/*
 * Checks that GalvaFenBQSDK hands each tracking call to the tracking plug-in and drops the rest.
 * TrackingPluginStandIn.calls records each plug-in call as its name followed by a JSON array of
 * its arguments, and the tests compare that list. setUp clears the BQSDK singleton, turns debug
 * off and builds an activity. Most tests then start tracking directly through initTracking, while
 * the first reaches init through GalvaFenGameSDK once settings load from StandInServer.
 */
package com.galvafen.bq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dordavex.rh.channel.newrh.IDUtil;
import com.galvafen.bq.common.IBQProfession;
import com.galvafen.bq.entity.TrackingOrder;
import com.galvafen.bq.entity.TrackingPay;
import com.galvafen.bq.entity.TrackingUser;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.IGalvaFenSDKCallBack;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenGameConfig;
import com.velsatia.xywaz.standin.StandInServer;
import com.velsatia.xywaz.standin.TrackingPluginStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalvaFenBQSDKTest {

    /**
     * A static shared list, so it is cleared in setUp and again after each init.
     */
    private final List<String> calls = TrackingPluginStandIn.calls;
    private StandInServer server;
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        // Clears the static mGalvaFenBQSDK field declared on BQSDK before each test.
        Field sdk = BQSDK.class.getDeclaredField("mGalvaFenBQSDK");
        sdk.setAccessible(true);
        sdk.set(null, null);
        // Debug turns on argument checks; it is reset here and in tearDown so one test's setting
        // does not carry into the next.
        Constant.isDebug = false;
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        calls.clear();
    }

    @After
    public void tearDown() {
        Constant.isDebug = false;
    }

    @Test
    public void initRunsOnceTheSettingsAreLoaded() throws Exception {
        GalvaFenGameSDK.getInstance().initAllConfigs(activity);
        // The callback is a proxy whose every method returns null; only isInit is checked.
        GalvaFenGameSDK.getInstance().init(activity, new GalvaFenGameConfig(), (IGalvaFenSDKCallBack) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IGalvaFenSDKCallBack.class}, (p, m, a) -> null));
        assertFalse(GalvaFenBQSDK.isInit());
        // Settings load asynchronously, so the loop idles the main looper and sleeps 50 ms, up to
        // 200 times (about 10 seconds), until isInit is true.
        for (int i = 0; i < 200 && !GalvaFenBQSDK.isInit(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(GalvaFenBQSDK.isInit());
        // The plug-in is configured from the local config and the settings' tracking config.
        String appId = ((JSONObject) server.support.get("bq_config")).getString("app_id");
        assertTrue(calls.get(0), calls.get(0).startsWith("transformConfig")
                && calls.get(0).contains("component.2") && calls.get(0).contains(appId));
        assertTrue(calls.get(1).startsWith("init") && calls.get(1).contains(appId));
    }

    @Test
    public void registerReachesThePluginOnAUidsFirstLoginOnly() {
        initTracking();
        // A nanoTime-based uid is new to the saved uid file on each run.
        String uid = "u" + System.nanoTime();
        IDUtil.saveUid(activity, uid);
        // The second save of the same uid finds it already stored, so only one setTrackingRegister
        // is recorded.
        IDUtil.saveUid(activity, uid);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> registered = List.of("setTrackingRegister [{\"accountId\":\"" + uid + "\"}]");
        assertEquals(registered, calls);
        // A uid file that cannot be opened reads as no uids and is not written.
        File info = new File(Environment.getExternalStorageDirectory(), "shiswan/info");
        // Deleting the file and making a directory at its path leaves a path that cannot be opened
        // as a file, so the same uid registers again.
        assertTrue(info.delete() && info.mkdir());
        calls.clear();
        IDUtil.saveUid(activity, uid);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(registered, calls);
    }

    @Test
    public void loginReachesThePlugin() {
        initTracking();
        GalvaFenBQSDK.getInstance().setTrackingLogin(user("u1"));
        assertEquals(List.of("setTrackingLogin [{\"accountId\":\"u1\"}]"), calls);
    }

    @Test
    public void orderReachesThePlugin() {
        initTracking();
        TrackingOrder order = order("SDK42", 650);
        order.setExtension("ext");
        GalvaFenBQSDK.getInstance().setTrackingOrder(order);
        // The amount stays in cents, and the recorded JSON lists fields in alphabetical order.
        assertEquals(List.of("setTrackingOrder [{\"currencyAmount\":650,\"extension\":\"ext\",\"transactionId\":\"SDK42\"}]"), calls);
    }

    @Test
    public void payReachesThePlugin() {
        initTracking();
        GalvaFenBQSDK.getInstance().setTrackingPay(pay("SDK42", 600, 1, "gem"));
        // currencyType CNY appears although pay() never sets it.
        assertEquals(List.of("setTrackingPay [{\"contentType\":\"PAY\",\"currencyAmount\":600,\"currencyType\":\"CNY\","
                + "\"productCount\":1,\"productId\":\"7\",\"productName\":\"gem\",\"transactionId\":\"SDK42\"}]"), calls);
    }

    @Test
    public void eventReachesThePlugin() {
        initTracking();
        GalvaFenBQSDK.getInstance().setTrackingEvent("level_up", "{\"level\":3}");
        // The properties stay a JSON string, so their quotes are escaped once more inside the
        // argument array.
        assertEquals(List.of("setTrackingEvent [\"level_up\",\"{\\\"level\\\":3}\"]"), calls);
    }

    @Test
    public void destroyingTheMainActivityReportsExit() {
        initTracking();
        controller.pause().stop().destroy();
        // Stop and destroy add setTrackingExit after onPause; names drops the arguments.
        assertEquals(List.of("onPause", "setTrackingExit"), names());
    }

    @Test
    public void callsAreDroppedBeforeInitOffTheMainThreadAndOnBadArgumentsInDebug() throws Exception {
        GalvaFenBQSDK.getInstance().setTrackingLogin(user("u1"));
        assertTrue(calls.isEmpty());
        initTracking();
        // A call from another thread is dropped even after init; join waits for it to finish
        // before the check.
        Thread worker = new Thread(() -> GalvaFenBQSDK.getInstance().setTrackingLogin(user("u1")));
        worker.start();
        worker.join();
        assertTrue(calls.isEmpty());

        Constant.isDebug = true;
        IBQProfession bq = GalvaFenBQSDK.getInstance();
        // Judged against the valid set below, each call breaks one rule: an empty or null account
        // id, a transaction id not starting with SDK, an amount under 100 cents, a count of 0, an
        // empty product name, properties that are not JSON, or an empty event name.
        bq.setTrackingLogin(user(""));
        bq.setTrackingRegister(user(null));
        bq.setTrackingOrder(order("GF42", 650));
        bq.setTrackingOrder(order("SDK42", 99));
        bq.setTrackingPay(pay("42", 600, 1, "gem"));
        bq.setTrackingPay(pay("SDK42", 99, 1, "gem"));
        bq.setTrackingPay(pay("SDK42", 600, 0, "gem"));
        bq.setTrackingPay(pay("SDK42", 600, 1, ""));
        bq.setTrackingEvent("level_up", "level 3");
        bq.setTrackingEvent("", "{}");
        assertTrue(calls.toString(), calls.isEmpty());
        // The same calls with valid arguments pass the checks.
        bq.setTrackingLogin(user("u1"));
        bq.setTrackingRegister(user("u1"));
        bq.setTrackingOrder(order("SDK42", 100));
        bq.setTrackingPay(pay("SDK42", 100, 1, "gem"));
        bq.setTrackingEvent("level_up", "{}");
        assertEquals(List.of("setTrackingLogin", "setTrackingRegister", "setTrackingOrder", "setTrackingPay",
                "setTrackingEvent"), names());
    }

    private void initTracking() {
        // An empty JSON config is enough for init here; the plug-in calls that init makes are
        // cleared so each test sees only its own.
        GalvaFenBQSDK.getInstance().init(activity, new JSONObject());
        assertTrue(GalvaFenBQSDK.isInit());
        calls.clear();
    }

    private List<String> names() {
        // The text before the first space is the call's name.
        return calls.stream().map(call -> call.substring(0, call.indexOf(' '))).toList();
    }

    private static TrackingUser user(String accountId) {
        TrackingUser user = new TrackingUser();
        user.setAccountId(accountId);
        return user;
    }

    private static TrackingOrder order(String transactionId, int cents) {
        TrackingOrder order = new TrackingOrder();
        order.setTransactionId(transactionId);
        order.setCurrencyAmount(cents);
        return order;
    }

    /** As rhPayJS.shipMentSuccess fills it. */
    private static TrackingPay pay(String transactionId, int cents, int count, String productName) {
        TrackingPay pay = new TrackingPay();
        pay.setCurrencyAmount(cents);
        pay.setProductCount(count);
        pay.setProductId("7");
        pay.setProductName(productName);
        pay.setTransactionId(transactionId);
        pay.setContentType("PAY");
        return pay;
    }
}
