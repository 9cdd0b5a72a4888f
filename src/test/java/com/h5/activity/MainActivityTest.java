/*
 * Runs MainActivity under Robolectric and acts as the game page by calling the JsDordavexSdk
 * object the shell registers on its WebView as "sjyx". Results are read from the last javascript:
 * URL the shell loaded into the page, from requests StandInServer recorded, and from
 * TrackingPluginStandIn.calls, toasts, dialogs and log lines. setUp nulls the static singletons so
 * each test builds the SDK afresh. start() must come before any bridge call because it creates the
 * activity and fetches the bridge. Answers come back off the main thread, so await() polls while
 * draining the main looper.
 */
package com.h5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.channel.newrh.IDUtil;
import com.dordavex.rh.channel.newrh.TeenagersGreenPayHelper;
import com.dordavex.rh.utils.GreenPlayHelper;
import com.dordavex.rh.utils.GreenPlayHelperTest;
import com.dordavex7.common.Sjyx;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.ProxyCallbackHandler;
import com.galvafen.sdk.model.PayChannel;
import com.galvafen.sdk.model.UserManager;
import com.galvafen.sdk.widget.H5RootPopup;
import com.galvafen.sdk.widget.SDKSettingMgr;
import com.h5.js.JsDordavexSdk;
import com.h5.normal.H5Game;
import com.velsatia.xywaz.standin.StandInServer;
import com.velsatia.xywaz.standin.TrackingPluginStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * The H5 shell's jobs from MainActivity, with the page's calls made on the "sjyx" bridge as the
 * game page makes them, against the stand-in servers.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The asset page the activity loads; the first test also expects the shell to load it again on
     * the com.game.huluwa broadcast.
     */
    static final String PAGE = "file:///android_asset/game/index.html";
    /**
     * The default zone when the class loads, set back after each test so a zone changed during one
     * test does not reach the next.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    StandInServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    /**
     * Found by start() or by a test that builds the activity itself. lastJs() reads it, so it must
     * be set before any wait on the page.
     */
    WebView page;
    JsDordavexSdk sjyx;

    @Before
    public void setUp() throws Exception {
        // The server is shared and its request log is not cleared between tests. The pay helpers
        // therefore compare counts before and after, and tests read the last request to a path.
        server = StandInServer.shared();
        // A fresh SDK and adapter per test: the callback handler keeps the first callback it gets.
        for (Class<?> type : new Class<?>[]{ProxyCallbackHandler.class, GalvaFenGameSDK.class, UserManager.class,
                PayChannel.class, H5Game.class}) {
            set(type, "instance", null);
        }
        set(SDKSettingMgr.class, "_INSTANCE", null);
        set(TeenagersGreenPayHelper.class, "mHelper", null);
        set(Sjyx.class, "adapter", new IAdapterImpl());
        // Cleared so the shipment test compares against the order number made in its own run.
        IAdapterImpl.orderNo = null;
        // A pay popup left open by an earlier test would satisfy payAndAwaitOrder's isShowing
        // check at once, so it is closed here.
        H5RootPopup.getInstance().close();
        // Tests match on the text of this list with contains(), so it must hold only this test's
        // calls.
        TrackingPluginStandIn.calls.clear();
        set(GreenPlayHelper.class, "mHelper", null);
        // Minors may play: the wall clock shows noon.
        GreenPlayHelperTest.localHour(12);
        // Only built: each test chooses how far the lifecycle runs, either through start() or
        // through the controller itself.
        controller = Robolectric.buildActivity(MainActivity.class);
    }

    /** Lets the answers still on their way land before the next test resets the SDK. */
    @After
    public void tearDown() throws InterruptedException {
        // About a second of idling in 20 ms steps. The sleeps give background threads time to
        // answer, and the idles run what they post.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TimeZone.setDefault(ZONE);
    }

    /**
     * Writes a static field by reflection; the null target means an instance field would fail
     * here.
     */
    static void set(Class<?> type, String name, Object value) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    /**
     * Runs up to 500 rounds of idling the main looper and sleeping 20 ms, about 10 s of wall time,
     * then fails the test if done is still false. The real sleeps matter because network answers
     * come on other threads, and idling alone would not wait for them.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Depth-first search that returns the view itself or its first match in child order, or null
     * when none fits.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only the latest loaded URL is kept, so a later call to the page hides an earlier one. Waits
     * must therefore look for the call that comes last.
     */
    String lastJs() {
        return shadowOf(page).getLastLoadedUrl();
    }

    /**
     * Looks up a view of the activity by its id resource name.
     */
    View view(String id) {
        return activity.findViewById(activity.resourceId(activity, id, "id"));
    }

    /** Starts the game screen and waits for the fusion init to reach the page. */
    void start() throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible before the bridge
        // is fetched.
        activity = controller.setup().get();
        page = find(activity.getWindow().getDecorView(), WebView.class);
        sjyx = (JsDordavexSdk) shadowOf(page).getJavascriptInterface("sjyx");
        // The page can be used only after the shell reports a successful init to it.
        await(() -> "javascript:on_init(\"success\")".equals(lastJs()));
    }

    /** Logs in from the page (account name, or null for a guest) and returns the user handed to it. */
    JSONObject login(String name) throws InterruptedException {
        sjyx.login();
        // Runs the posted work so the login dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A null name presses the guest button; any other name fills phone and password and
        // presses login.
        if (name == null) {
            dialog.findViewById(activity.resourceId(activity, "xy_account_login_guest", "id")).performClick();
        } else {
            ((EditText) dialog.findViewById(activity.resourceId(activity, "xy_login_phone", "id"))).setText(name);
            ((EditText) dialog.findViewById(activity.resourceId(activity, "xy_login_pwd", "id"))).setText("secret1");
            dialog.findViewById(activity.resourceId(activity, "xy_account_login_login", "id")).performClick();
        }
        // Waits for the page's login call, then strips the prefix and the closing bracket: for
        // javascript:on_login({"uid":"g_1"}) the parsed text is {"uid":"g_1"}.
        await(() -> lastJs().startsWith("javascript:on_login("));
        String js = lastJs();
        return JSON.parseObject(js.substring("javascript:on_login(".length(), js.length() - 1));
    }

    /** Waits for the real-name answer to start the play-time monitor of a minor. */
    void awaitMinor(String uid) throws InterruptedException {
        // The key is "1001_" plus the uid; 1001 is the rhappid the first test sees sent at init.
        await(() -> activity.getSharedPreferences("rh_green_play", 0).contains("1001_" + uid));
    }

    /**
     * Sends role info as the page does. The scene decides the reported dataType (enterServer 1,
     * createRole 2, levelUp 3, anything else 0, per the role test), and a time of 0 leaves the
     * kept role times alone.
     */
    void role(String scene, long created, long updated) {
        sjyx.setGameRoleInfo("{\"zoneId\":\"1\",\"zoneName\":\"一区\",\"roleId\":\"r1\",\"roleName\":\"hero\","
                + "\"roleLevel\":\"3\",\"balance\":\"9\",\"scene_Id\":\"" + scene + "\",\"roleCrateTime\":" + created
                + ",\"updateTime\":" + updated + "}");
    }

    /**
     * Scans every log line of the tag and keeps the last role report, or null when none was
     * logged.
     */
    String lastRoleReport() {
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GalvaFen")) {
            if (item.msg.startsWith("submitExtraData #")) {
                found = item.msg;
            }
        }
        return found;
    }

    StandInServer.Request payAndAwaitOrder(String amount) throws InterruptedException {
        // Counts first, because the server log spans tests and only a rise in create_order
        // requests shows this order. The popup must also be open before the last request is
        // returned.
        int before = server.requestsTo("/account/create_order").size();
        sjyx.pay(amount, "1", "60元宝", "cb-" + amount);
        await(() -> server.requestsTo("/account/create_order").size() > before && H5RootPopup.getInstance().isShowing());
        List<StandInServer.Request> orders = server.requestsTo("/account/create_order");
        return orders.get(orders.size() - 1);
    }

    /** The page's pay call must not reach the channel: the adapter tells the player why. */
    void payRefused(String amount, String notice) throws InterruptedException {
        // Both counts are taken first. The wait needs a new fusion order and the refusal toast,
        // and the final check proves no create_order request followed. So the refusal comes after
        // the fusion order and before any channel order.
        int fusionOrders = server.requestsTo("/fusion/order").size();
        int orders = server.requestsTo("/account/create_order").size();
        sjyx.pay(amount, "1", "60元宝", "cb");
        await(() -> server.requestsTo("/fusion/order").size() > fusionOrders && notice.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, server.requestsTo("/account/create_order").size());
    }

    @Test
    public void gameScreenLoadsThePageWithTheBridgeAndReachesInit() throws Exception {
        // Only created, so the page URL and the bridge can be checked before start and resume run.
        controller.create();
        activity = controller.get();
        page = find(activity.getWindow().getDecorView(), WebView.class);
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("sjyx") instanceof JsDordavexSdk);
        controller.start().resume().visible();
        await(() -> "javascript:on_init(\"success\")".equals(lastJs()));
        // The init request carries rhappid 1001, the same number that prefixes the minor play-time
        // keys.
        assertEquals("1001", server.requestsTo("/fusion/init").get(server.requestsTo("/fusion/init").size() - 1).get("rhappid"));

        // Progress below 100 shows the bar and 100 hides it, but the background image stays until
        // the page reports it has finished.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 60);
        assertEquals(View.VISIBLE, view("pb").getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, view("pb").getVisibility());
        assertEquals(View.VISIBLE, view("iv_bg").getVisibility());
        shadowOf(page).getWebViewClient().onPageFinished(page, PAGE);
        assertEquals(View.GONE, view("iv_bg").getVisibility());

        // Pausing tells the page and releases the wake lock; resuming tells it and takes the lock
        // again.
        controller.pause();
        assertEquals("javascript:on_pause();", lastJs());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.resume();
        assertEquals("javascript:on_resume();", lastJs());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The broadcast makes the shell load the page URL again, so the last load is PAGE rather
        // than a javascript: call.
        activity.sendBroadcast(new Intent("com.game.huluwa"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, lastJs());
    }

    @Test
    public void guestLoginFromThePageIsCheckedRegisteredAndTimed() throws Exception {
        start();
        JSONObject user = login(null);
        String uid = user.getString("uid");
        // Guest uids start with g_, and 40 is the length of the hex SHA-1 token the fusion login
        // check returns.
        assertTrue(uid.startsWith("g_"));
        assertEquals(40, user.getString("token").length());
        StandInServer.Request check = server.requestsTo("/fusion/login").get(server.requestsTo("/fusion/login").size() - 1);
        assertEquals(uid, check.get("uid"));
        assertNotNull(check.get("clientInfo"));
        // The guest account is also kept in the user info file on external storage.
        assertTrue(IDUtil.getSDCarUserInfo(activity).contains(uid));
        await(() -> TrackingPluginStandIn.calls.toString().contains("setTrackingRegister [{\"accountId\":\"" + uid));

        // A guest plays at most an hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        // Looper time, not wall time. At 59 minutes the guest still plays; one minute more reaches
        // the hour limit, shows GUEST_TIME_OUT and finishes the activity.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(GreenPlayHelper.GUEST_TIME_OUT, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutFromThePageReportsTheLastRoleAndTellsThePage() throws Exception {
        start();
        login("player");
        // The role is set so logout has one to report; the report made at logout has dataType 4
        // and the role's server.
        role("enterServer", 0, 0);
        sjyx.logout();
        await(() -> "javascript:on_logout()".equals(lastJs()));
        assertTrue(lastRoleReport(), lastRoleReport().startsWith("submitExtraData #UserExtraData{dataType=4, serverID='1'"));
    }

    @Test
    public void payFromThePageOrdersPaysInCentsAndTellsThePage() throws Exception {
        start();
        String uid = login("payer").getString("uid");
        role("enterServer", 0, 0);
        // 9.9 goes to the fusion order as typed and reaches create_order in cents: 9.9 × 100 =
        // 990, the same amount the tracking order carries.
        StandInServer.Request order = payAndAwaitOrder("9.9");
        StandInServer.Request fusion = server.requestsTo("/fusion/order").get(server.requestsTo("/fusion/order").size() - 1);
        assertEquals("9.9", fusion.get("amount"));
        assertEquals(uid, fusion.get("channelUid"));
        assertEquals("r1", fusion.get("roleID"));
        // The order number comes from the fusion answer, which FusionRoutes makes from "SDK" plus
        // time and sequence. The page's pass-through comes back as extension.
        assertTrue(order.get("order_id").startsWith("SDK"));
        assertEquals("cb-9.9", order.get("extension"));
        assertEquals("990", order.get("price"));
        await(() -> TrackingPluginStandIn.calls.toString().contains("\"currencyAmount\":990"));

        WebView payPage = find(H5RootPopup.getInstance().getContentView(), WebView.class);
        shadowOf(payPage).getWebViewClient().shouldOverrideUrlLoading(payPage, "galvafen://pay?what=WHAT_PAY_SUCCESS&where=WHERE_PAY");
        await(() -> "javascript:on_pay(\"success\")".equals(lastJs()));
    }

    @Test
    public void payFromThePageKeepsTheMinorLimits() throws Exception {
        start();
        // The test pays only after the minor's real-name answer has started the play-time monitor.
        awaitMinor(login("kid_7").getString("uid"));
        role("enterServer", 0, 0);
        // kid_7 is refused with the under-8 notice, after the fusion order and before any
        // create_order.
        payRefused("6", "根据《关于防止未成人沉迷网络游戏的通知》，鉴于您年龄未满8周岁,不提供游戏付费服务");

        sjyx.logout();
        // Waiting for on_logout also moves lastJs off the old on_login call, so the next login()
        // waits for the new one.
        await(() -> "javascript:on_logout()".equals(lastJs()));
        login(null);
        // A guest is refused too, with the notice for guests.
        payRefused("6", "根据《关于防止未成人沉迷网络游戏的通知》，游客体验不提供游戏付费服务");

        sjyx.logout();
        await(() -> "javascript:on_logout()".equals(lastJs()));
        awaitMinor(login("teen_12").getString("uid"));
        // For teen_12, 60 is refused with SINGLE_PAY_50, while 30 goes through and is ordered as
        // 3000 cents.
        payRefused("60", TeenagersGreenPayHelper.SINGLE_PAY_50);
        assertEquals("3000", payAndAwaitOrder("30").get("price"));
    }

    @Test
    public void shipmentReportsThePayAndAddsToTheMonthsTotal() throws Exception {
        start();
        String uid = login("teen_13").getString("uid");
        awaitMinor(uid);
        role("enterServer", 0, 0);
        payAndAwaitOrder("9.9");
        // The page reports the shipment of the same 9.9 order. Tracking then gets a pay of 990
        // cents carrying the order number the adapter kept.
        sjyx.shipMentSuccess("9.9", "1", "60元宝", "");
        await(() -> TrackingPluginStandIn.calls.toString().contains("setTrackingPay"));
        String pay = TrackingPluginStandIn.calls.get(TrackingPluginStandIn.calls.size() - 1);
        assertTrue(pay, pay.contains("\"currencyAmount\":990") && pay.contains("\"transactionId\":\"" + IAdapterImpl.orderNo));
        // The month's total is kept per app and uid under mixgreen. The file holds Base64 of
        // today's date, "#" and the total: here 9 for the 9.9 paid.
        File total = new File(Environment.getExternalStorageDirectory(), "mixgreen/TeenagersPay_1001_" + uid);
        String saved = new String(Files.readAllBytes(total.toPath()));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "#9", new String(java.util.Base64.getDecoder().decode(saved)));
    }

    @Test
    public void roleInfoFromThePageReportsSceneTypesAndKeepsRoleTimes() throws Exception {
        start();
        // Created at 1000 and entering: both role times become 1000.
        role("enterServer", 1000, 0);
        assertTrue(lastRoleReport().contains("dataType=1, ") && lastRoleReport().contains("roleCTime=1000, roleLevelIMTime=1000,"));
        // The zero times do not replace the kept times.
        role("createRole", 0, 0);
        assertTrue(lastRoleReport().contains("dataType=2, ") && lastRoleReport().contains("roleCTime=1000, roleLevelIMTime=1000,"));
        // Only the level time moves, to the update time of 2000.
        role("levelUp", 0, 2000);
        assertTrue(lastRoleReport().contains("dataType=3, ") && lastRoleReport().contains("roleCTime=1000, roleLevelIMTime=2000,"));
        // An unknown scene is reported as type 0.
        role("other", 0, 0);
        assertTrue(lastRoleReport().contains("dataType=0, "));
    }

    @Test
    public void backAsksToExitAndFinishesOnConfirm() throws Exception {
        start();
        // Back only opens the exit dialog; the activity finishes only once confirm is pressed.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(activity.resourceId(activity, "xy_btn_confirm", "id")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void minorPastTheDailyTimeIsToldAndLeaves() throws Exception {
        start();
        // kid_12 may play 89 minutes; the 90th shows TEEN_TIME_OUT and finishes the activity.
        awaitMinor(login("kid_12").getString("uid"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(GreenPlayHelper.TEEN_TIME_OUT, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashOverlayShowsForTwoSeconds() throws Exception {
        // In landscape the splash background is the drawable sjcomeon1.
        RuntimeEnvironment.setQualifiers("+land");
        activity = controller.create().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ImageView splash = null;
        // The splash is an ImageView added straight to the decor view; the loop keeps the last
        // such child.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ImageView) {
                splash = (ImageView) decor.getChildAt(i);
            }
        }
        assertEquals(activity.resourceId(activity, "sjcomeon1", "drawable"),
                shadowOf(splash.getBackground()).getCreatedFromResId());
        assertEquals(2000, splash.getAnimation().getDuration());
        controller.start().resume().visible();
        // After its 2000 ms animation the splash is removed from the decor view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(-1, decor.indexOfChild(splash));
    }
}
