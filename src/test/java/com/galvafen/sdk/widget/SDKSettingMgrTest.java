/*
 * Checks how SDKSettingMgr merges two inputs into one init report: the settings answer and the
 * user component's callback code. Each input is driven by hand, in both orders, and the result is
 * read from the Recorder as text such as "init 1".
 */
package com.galvafen.sdk.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.GalvaFenGameSDKTest;
import com.galvafen.sdk.GalvaFenGameSDKTest.Recorder;
import com.galvafen.sdk.common.ProxyCallbackHandler;
import com.velsatia.xywaz.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Init is reported once both the settings answer and the user component's 100001/100002 came,
 * by whichever came second; 1 only when both succeeded.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKSettingMgrTest {

    /**
     * Set as the handler's target in fresh(). Its events list is shared by all three cases, so it
     * is cleared before each later case.
     */
    Recorder rec = new Recorder();

    @Before
    public void setUp() throws Exception {
        StandInServer.shared();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GalvaFenGameSDK.getInstance().initAllConfigs(activity);
    }

    /**
     * Nulls both static singleton fields so each case starts with no stored answer or code. The
     * recorder goes on the new handler before the manager is built.
     */
    SDKSettingMgr fresh() throws Exception {
        GalvaFenGameSDKTest.reset(ProxyCallbackHandler.class, "instance");
        GalvaFenGameSDKTest.reset(SDKSettingMgr.class, "_INSTANCE");
        ProxyCallbackHandler.getInstance().setTargetCallBack(rec);
        return SDKSettingMgr.getInstance();
    }

    /**
     * Gives the manager a settings answer of this status by writing the status field first and
     * then calling apiResponse.
     */
    void settings(SDKSettingMgr mgr, SDKSettingMgr.ResponseStatus status) {
        mgr.apiResponseStatus = status;
        mgr.apiResponse();
    }

    @Test
    public void initStatusCombination() throws Exception {
        SDKSettingMgr mgr = fresh();
        ProxyCallbackHandler.getInstance().handleCallback(100001, "");
        // The code alone reports nothing while the settings have not answered.
        assertEquals(List.of(), rec.events);
        settings(mgr, SDKSettingMgr.ResponseStatus.RESPONSE_SUCCESS);
        assertEquals(List.of("init 1"), rec.events);

        rec.events.clear();
        mgr = fresh();
        settings(mgr, SDKSettingMgr.ResponseStatus.RESPONSE_SUCCESS);
        // Second case, settings first: a success waits for the code, and 100002 arriving after it
        // makes the report 0.
        assertEquals(List.of(), rec.events);
        ProxyCallbackHandler.getInstance().handleCallback(100002, "");
        assertEquals(List.of("init 0"), rec.events);

        rec.events.clear();
        mgr = fresh();
        ProxyCallbackHandler.getInstance().handleCallback(100001, "");
        // Third case: 100001 came first but the settings failed, so the report is still 0.
        settings(mgr, SDKSettingMgr.ResponseStatus.RESPONSE_FAIL);
        assertEquals(List.of("init 0"), rec.events);
    }
}
