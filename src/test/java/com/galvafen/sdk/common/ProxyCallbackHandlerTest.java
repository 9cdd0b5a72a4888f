/*
 * Checks how ProxyCallbackHandler turns result codes into calls on the game's callback: pay
 * results, exit, auth results, logout and login failures. setUp inits the SDK on a bare activity
 * and clears the handler's singleton field through GalvaFenGameSDK Test.reset, so each test starts
 * with a handler holding no callback. The Recorder writes each call as a string such as "pay
 * 100009", and the test compares those strings in the order they arrived.
 */
package com.galvafen.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.GalvaFenGameSDKTest;
import com.galvafen.sdk.GalvaFenGameSDKTest.Recorder;
import com.galvafen.sdk.model.bean.GalvaFenUserModel;
import com.velsatia.xywaz.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyCallbackHandlerTest {

    Recorder rec = new Recorder();
    ProxyCallbackHandler handler;

    @Before
    public void setUp() throws Exception {
        StandInServer.shared();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalvaFenGameSDK.getInstance().initAllConfigs(activity);
        // The reset comes after initAllConfigs, so any handler built during init is replaced by a
        // fresh one with no callback.
        GalvaFenGameSDKTest.reset(ProxyCallbackHandler.class, "instance");
        handler = ProxyCallbackHandler.getInstance();
    }

    @Test
    public void eachResultCodeReachesItsCallback() throws Exception {
        try {
            // With no callback set, the handler throws NullPointerException, and the test requires
            // exactly that exception.
            handler.handleCallback(-1, "");
            fail("no callback yet must throw");
        } catch (NullPointerException expected) {
        }
        handler.setTargetCallBack(rec);
        // Only the first callback is kept.
        handler.setTargetCallBack(new Recorder());
        // 1000049, 1000055 and 1000023 have no entry in the expected list, so the handler must
        // pass them on to no callback method.
        int[] codes = {100009, 1000010, 1000011, 1000012, -1, 1000049, 1000050, 1000051, 1000052, 1000053, 1000054, 1000055, 1000023};
        for (int code : codes) {
            handler.handleCallback(code, "m");
        }
        // -1 arrives as "exit 1"; the pay and auth codes keep their own values.
        assertEquals(List.of("pay 100009", "pay 1000010", "pay 1000011", "pay 1000012", "exit 1",
                "auth 1000050", "auth 1000051", "auth 1000052", "auth 1000053", "auth 1000054"), rec.events);

        rec.events.clear();
        // A stored user gives logout something to clear; afterwards key_sdk_user_info must be gone
        // from the SDK params and the handler must report logged out.
        GalvaFenGameSDK.getInstance().setUserInfo(new GalvaFenUserModel());
        handler.setLoggedIn(true);
        handler.handleCallback(1000016, "bye");
        assertEquals(List.of("logout 1"), rec.events);
        assertFalse(handler.isLoggedIn());
        assertFalse(GalvaFenGameSDK.getInstance().getSdkParams().contains("key_sdk_user_info"));

        // Login failures and cancels report 0 from another thread.
        rec.events.clear();
        handler.handleCallback(100004, "refused");
        handler.handleCallback(100005, "cancel");
        // These two codes report from another thread, so the test polls until both events are
        // recorded before comparing.
        GalvaFenGameSDKTest.await(() -> rec.events.size() == 2);
        assertEquals(List.of("login 0  ", "login 0  "), rec.events);
    }
}
