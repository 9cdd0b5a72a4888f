/*
 * Drives the SDK through its public calls against StandInServer under Robolectric and checks what
 * the game is told. Recorder turns every callback into one text line, so assertions compare
 * strings such as "login 1 u_x token". Each test first nulls the static singletons by reflection,
 * builds a new SDK and loads its configs. Most tests then call init before anything else. Work
 * finishes on other threads or through posts to the main looper, so await polls by idling the
 * looper until the expected line appears. Requests the server received are read back to check what
 * the SDK sent.
 */
package com.galvafen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.galvafen.sdk.common.AuthUser;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenGameConfig;
import com.galvafen.sdk.common.ProxyCallbackHandler;
import com.galvafen.sdk.common.encryption.Base64;
import com.galvafen.sdk.common.utils.FileUtils;
import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.model.UserManager;
import com.galvafen.sdk.model.bean.GalvaFenUserModel;
import com.galvafen.sdk.model.bean.UserType;
import com.galvafen.sdk.widget.SDKSettingMgr;
import com.velsatia.xywaz.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The SDK core's jobs through GalvaFenGameSDK, called as IAdapterImpl calls it, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class GalvaFenGameSDKTest {

    /** What the game's callback was told, one line per call ("login 1 u_x ..."). */
    public static class Recorder implements IGalvaFenSDKCallBack, IGalvaFenTokenListener, IActivityCallback {
        /**
         * CopyOnWriteArrayList lets find iterate over a snapshot while callbacks add lines from
         * other threads, without a ConcurrentModificationException.
         */
        public final List<String> events = new CopyOnWriteArrayList<>();

        public void onInitResult(int code, String msg) { events.add("init " + code); }
        public void onLoginResult(int code, String msg, String uid, String token, boolean b) { events.add("login " + code + " " + uid + " " + token); }
        public void onLogoutResult(int code, String msg) { events.add("logout " + code); }
        public void onExitResult(int code) { events.add("exit " + code); }
        public void onServerListResult(int code, String msg, String data) { events.add("servers " + code + " " + msg + " " + data); }
        public void onUserAuthResult(int code) { events.add("auth " + code); }
        public void onPayResult(int code, String msg) { events.add("pay " + code); }
        public void onTokenCallback(String userJson) { events.add("token " + userJson); }
        public void onActivityResult(int req, int res, Intent data) { events.add("result " + req); }
        public void onPause() { events.add("pause"); }
        public void onResume() { events.add("resume"); }
        public void onDestroy() { events.add("destroy"); }
        public void onStart() { events.add("start"); }
        public void onStop() { events.add("stop"); }
        public void onRestart() { events.add("restart"); }
        public void onNewIntent(Intent intent) { events.add("intent"); }

        /**
         * Returns the first matching line, so callers clear events before an action whose result
         * they need to see.
         */
        public String find(String prefix) {
            for (String e : events) {
                if (e.startsWith(prefix)) return e;
            }
            return null;
        }
    }

    StandInServer server;
    Activity activity;
    Recorder rec = new Recorder();
    GalvaFenGameSDK sdk;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One SDK per test: the handler keeps only the first callback it is given, and
        // UserManager keeps the handler it was created with.
        reset(ProxyCallbackHandler.class, "instance");
        reset(UserManager.class, "instance");
        reset(SDKSettingMgr.class, "_INSTANCE");
        reset(GalvaFenGameSDK.class, "instance");
        sdk = GalvaFenGameSDK.getInstance();
        sdk.initAllConfigs(activity);
    }

    /**
     * Writes null into a static field; passing null as the target only works for static fields.
     */
    public static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Polls at most 500 times with 20 ms sleeps, about ten seconds. Each pass idles the main
     * looper so posted callbacks run, and a last idle and assertion follow so a timeout fails the
     * test.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    void awaitEvent(String prefix) throws InterruptedException {
        await(() -> rec.find(prefix) != null);
    }

    /**
     * Orientation 2 and the app values are the game-side config;
     * channelMasterAndClientInfoComeFromTheParams shows other values take precedence.
     */
    void init() throws Exception {
        GalvaFenGameConfig config = new GalvaFenGameConfig();
        config.setOrientation(2);
        config.setAppId("YOUR_APP_ID");
        config.setAppKey("YOUR_APP_KEY");
        sdk.init(activity, config, rec);
        awaitEvent("init ");
    }

    /**
     * login only posts the dialog, so the looper is idled before the dialog is read back.
     */
    Dialog loginDialog() {
        sdk.login();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Views are resolved by resource name, the same way the dialog's layout ids are looked up.
     */
    void click(Dialog dialog, String id) {
        dialog.findViewById(GalvaFenResourceUtils.getId(activity, id)).performClick();
    }

    /** Logs in through the dialog; waits for the login result and, after a success, the real-name result. */
    String login(String name, String password) throws Exception {
        // Events are cleared first, so find returns this login's lines and not an earlier login's.
        rec.events.clear();
        Dialog dialog = loginDialog();
        ((EditText) dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_login_phone"))).setText(name);
        ((EditText) dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_login_pwd"))).setText(password);
        click(dialog, "xy_account_login_login");
        awaitEvent("login ");
        // The real-name result follows only a successful login, so the code waits for it only when
        // the code is 1.
        if (rec.find("login 1") != null) {
            awaitEvent("auth ");
        }
        return rec.find("login ");
    }

    @Test
    public void initReportsOneWhenSettingsAndUserComponentAnswered() throws Exception {
        init();
        assertEquals("init 1", rec.find("init "));
        // Exactly one init line: init must report once even when both the settings and the user
        // component answer.
        assertEquals(1, rec.events.stream().filter(e -> e.startsWith("init")).count());
        assertNotNull(SDKSettingMgr.getInstance().getGlobalSDKSetting());
        assertEquals(server.socketUrl(), SDKSettingMgr.getInstance().getSupportString("socket_url"));
        assertTrue(sdk.hasLogout());
    }

    @Test
    public void initReportsZeroWhenTheSettingsFail() throws Exception {
        String url = Constant.SDK.URL.CONFIG_INIT;
        // CONFIG_INIT is a static field, so the finally block restores it before any other test
        // can see the missing path.
        Constant.SDK.URL.CONFIG_INIT = server.base() + "/api/config/missing";
        try {
            init();
        } finally {
            Constant.SDK.URL.CONFIG_INIT = url;
        }
        // The failure status is awaited as well, so the check below reads the result after the
        // settings request has failed.
        await(() -> SDKSettingMgr.getInstance().getApiResponseStatus() == SDKSettingMgr.ResponseStatus.RESPONSE_FAIL);
        assertEquals("init 0", rec.find("init "));
    }

    @Test
    public void accountLoginFetchesTheTokenAndTellsTheListeners() throws Exception {
        init();
        sdk.addTokenListener(rec);
        String result = login("player", "secret1");
        String[] parts = result.split(" ");
        assertEquals("1", parts[1]);
        assertEquals("u_player", parts[2]);
        assertEquals("secret1", server.requestsTo("/account/login").get(0).get("password"));
        // The token is asked with the login answer as sid.
        String sid = server.requestsTo("/api/oauth/token").get(server.requestsTo("/api/oauth/token").size() - 1).get("sid");
        assertEquals("u_player", JSON.parseObject(Base64.decode(sid)).getString("uid"));
        // parts splits "login code uid token" on spaces: index 1 is the code, 2 the uid, 3 the
        // token.
        assertTrue(parts[3].length() > 0);
        // substring(6) drops the "token " prefix, which is six characters, leaving the JSON given
        // to the token listener.
        assertEquals("u_player", JSON.parseObject(rec.find("token ").substring(6)).getString("openid"));
        assertEquals("u_player", sdk.getSdkUserId());
        assertEquals(UserType.NORMAL, sdk.queryUserType());
    }

    @Test
    public void guestLoginIsAGuest() throws Exception {
        init();
        Dialog dialog = loginDialog();
        click(dialog, "xy_account_login_guest");
        await(() -> rec.find("login ") != null && rec.find("auth ") != null);
        // Guest ids start with "g_", where account logins give "u_" plus the name.
        assertTrue(rec.find("login ").startsWith("login 1 g_"));
        assertFalse(dialog.isShowing());
        assertEquals(UserType.GUEST, sdk.queryUserType());
    }

    @Test
    public void refusedEmptyAndClosedLoginsReportFailure() throws Exception {
        init();
        int sent = server.requestsTo("/account/login").size();
        Dialog dialog = loginDialog();
        click(dialog, "xy_account_login_login");
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty account field only a toast appears; the unchanged request count shows
        // nothing reached the server.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requestsTo("/account/login").size());
        assertTrue(dialog.isShowing());

        dialog.cancel();
        awaitEvent("login ");
        // A failed or cancelled login reports empty uid and token, hence the two trailing spaces.
        assertEquals("login 0  ", rec.find("login "));

        // The wrong password does reach the server once but still reports failure and leaves no
        // user.
        assertEquals("login 0  ", login("player", "123"));
        assertEquals(sent + 1, server.requestsTo("/account/login").size());
        assertNull(sdk.getSdkUserId());
        assertEquals(UserType.UN_LOGIN, sdk.queryUserType());
    }

    @Test
    public void silentLoginUsesTheKeptAnswerWithoutADialog() throws Exception {
        init();
        login("keeper", "secret1");
        rec.events.clear();
        Dialog before = ShadowDialog.getLatestDialog();
        sdk.silenceLogin();
        await(() -> rec.find("login ") != null && rec.find("auth ") != null);
        assertTrue(rec.find("login ").startsWith("login 1 u_keeper "));
        // The same latest dialog shows that silent login opened no new one.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void logoutClearsTheUserAndTheKeptLogin() throws Exception {
        init();
        login("leaver", "secret1");
        sdk.logout();
        awaitEvent("logout ");
        assertEquals("logout 1", rec.find("logout "));
        assertNull(sdk.getSdkUserId());
        // Both kept preference keys are removed, which is why the silent login below opens the
        // dialog.
        assertFalse(GalvaFenSharedPUtils.contains(activity, "galvafen_key_token2"));
        assertFalse(GalvaFenSharedPUtils.contains(activity, "galvafen:user:type:new"));
        // With nothing kept, silent login falls back to the dialog.
        sdk.silenceLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitAsksThenReportsOne() throws Exception {
        init();
        sdk.exit();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // exit reports only after the confirm button in its dialog is clicked.
        click(dialog, "xy_btn_confirm");
        awaitEvent("exit ");
        assertEquals("exit 1", rec.find("exit "));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void realNameQueryFollowsSettingWhitelistAndServer() throws Exception {
        init();
        login("kid_12", "secret1");
        // The code depends on the user: kid_12 gets one value, a whitelisted user another without
        // asking the server, and anon a third.
        assertEquals("auth 1000052", rec.find("auth "));

        int asked = server.requestsTo("/account/is_need_auth").size();
        login("white_9", "secret1");
        assertEquals("auth 1000054", rec.find("auth "));
        assertEquals(asked, server.requestsTo("/account/is_need_auth").size());

        login("anon", "secret1");
        assertEquals("auth 1000050", rec.find("auth "));

        rec.events.clear();
        // With the real-name check switched off, getUserAuth reports the same code the whitelisted
        // user got.
        SDKSettingMgr.getInstance().getGlobalSDKSetting().setCheckRealName(0);
        sdk.getUserAuth();
        awaitEvent("auth ");
        assertEquals("auth 1000054", rec.find("auth "));
    }

    @Test
    public void serverListNeedsAUser() throws Exception {
        init();
        sdk.requestAvailableServer();
        // Without a user the answer comes back at once, with no await, and with an empty data
        // field.
        assertEquals("servers 1000025 请先登录 ", rec.find("servers "));
        login("gamer", "secret1");
        sdk.requestAvailableServer();
        awaitEvent("servers ");
        assertTrue(rec.find("servers ").startsWith("servers 1 ok [{"));
        assertTrue(rec.find("servers ").contains("100101"));
    }

    @Test
    public void channelMasterAndClientInfoComeFromTheParams() throws Exception {
        init();
        // The developer config's values win over the game config's placeholders.
        assertEquals("1001", sdk.getAppId());
        assertEquals(1000, sdk.getCurrChannel());
        assertEquals(1, sdk.getCurrFlag());
        assertEquals("25", sdk.getMasterID());
        // Client info is Base64 of a JSON object; it carries the channel as package_id plus a
        // session id.
        com.alibaba.fastjson.JSONObject info = JSON.parseObject(Base64.decode(sdk.getClientInfo()));
        assertEquals(1000, info.getIntValue("package_id"));
        assertTrue(info.containsKey("session_id"));
    }

    @Test
    public void localConfigIsReadOnlyWithFilePermission() throws Exception {
        init();
        // The file goes under the SDK's security path, in a config folder, named config.cr.
        File dir = new File(FileUtils.getSecurityPath(activity, "config"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "config.cr"))) {
            out.write("{\"galvafen_channel\":\"777_3\",\"MASTER_ID\":\"31\"}".getBytes());
        }
        sdk.loadLocalConfig();
        // Without the storage permission the file is ignored and the channel stays at 1000.
        assertEquals(1000, sdk.getCurrChannel());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sdk.loadLocalConfig();
        // "777_3" is split at the underscore into channel 777 and flag 3.
        assertEquals(777, sdk.getCurrChannel());
        assertEquals(3, sdk.getCurrFlag());
        assertEquals("31", sdk.getMasterID());
    }

    @Test
    public void lifecycleCallsReachTheActivityCallbacks() throws Exception {
        init();
        sdk.addListener(IActivityCallback.class, rec);
        rec.events.clear();
        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onRestart();
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(7, 0, null);
        sdk.onDestroy();
        // Each lifecycle call reaches the registered callback once, in call order;
        // onActivityResult passes on its request code.
        assertEquals(List.of("start", "resume", "pause", "stop", "restart", "intent", "result 7", "destroy"), rec.events);
    }

    @Test
    public void optionalCallsRunAsFarAsTheComponentSupportsThem() throws Exception {
        init();
        login("kid_17", "secret1");
        rec.events.clear();
        Dialog before = ShadowDialog.getLatestDialog();
        assertFalse(sdk.hasAccountCenter());
        sdk.showAccountCenter();
        // None of these three calls opens a dialog, as the unchanged latest dialog below confirms.
        sdk.userAuth(1048577, new AuthUser.IAuthBindListener() { });
        sdk.showFloatMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());

        int asked = server.requestsTo("/account/is_need_auth").size();
        sdk.queryAuthPhone(new AuthUser.IAuthQueryListener() { });
        awaitEvent("auth ");
        assertEquals("auth 1000053", rec.find("auth "));
        List<StandInServer.Request> queries = server.requestsTo("/account/is_need_auth");
        assertEquals(asked + 1, queries.size());
        // The query sends the same auth type that was passed to userAuth above.
        assertEquals("1048577", queries.get(asked).get("auth_type"));
    }

    @Test
    public void userTypeFollowsSettingWhitelistAndStoredType() throws Exception {
        init();
        assertEquals(UserType.UN_LOGIN, sdk.queryUserType());
        GalvaFenUserModel user = new GalvaFenUserModel();
        sdk.setUserInfo(user);
        // Setting a user with nothing stored makes the type NORMAL; a stored "GUEST" value turns
        // it into GUEST.
        assertEquals(UserType.NORMAL, sdk.queryUserType());
        GalvaFenSharedPUtils.putString(activity, "galvafen:user:type:new", "GUEST");
        assertEquals(UserType.GUEST, sdk.queryUserType());
        user.setIsFcmWhiteList(1);
        // A whitelisted user counts as NORMAL even with GUEST stored, and so does any user once
        // the guest check is off.
        assertEquals(UserType.NORMAL, sdk.queryUserType());
        user.setIsFcmWhiteList(0);
        SDKSettingMgr.getInstance().getGlobalSDKSetting().setCheckGuest(0);
        assertEquals(UserType.NORMAL, sdk.queryUserType());
    }

    @Test
    public void channelFlagAndMasterIdParsing() throws Exception {
        // No init here: these getters read the params that initAllConfigs loaded in setUp.
        GalvaFenSDKParams params = sdk.getSdkParams();
        params.mustPut("galvafen_channel", "123_2");
        assertEquals(123, sdk.getCurrChannel());
        assertEquals(2, sdk.getCurrFlag());
        params.mustPut("galvafen_channel", "321");
        assertEquals(321, sdk.getCurrChannel());
        // Without an underscore the whole value is the channel and the flag falls back to 1;
        // removing the key falls back to channel 1000.
        assertEquals(1, sdk.getCurrFlag());
        params.remove("galvafen_channel");
        assertEquals(1000, sdk.getCurrChannel());
        assertEquals(1, sdk.getCurrFlag());

        params.mustPut("MASTER_ID", "");
        // An empty MASTER_ID falls back to "25", a padded value is returned untrimmed, and a
        // padded zero throws.
        assertEquals("25", sdk.getMasterID());
        params.mustPut("MASTER_ID", " 42");
        assertEquals(" 42", sdk.getMasterID());
        params.mustPut("MASTER_ID", " 0 ");
        try {
            sdk.getMasterID();
            fail("MASTER_ID 0 must throw");
        } catch (RuntimeException expected) {
            assertEquals("MASTER cannot be 0", expected.getMessage());
        }
    }
}
