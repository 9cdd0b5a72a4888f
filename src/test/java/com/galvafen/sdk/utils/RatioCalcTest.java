/*
 * Checks RatioCalc, which decides from the support JSON of the global settings whether an order
 * goes to web pay. The test swaps SDKSettingMgr's private globalSDKSetting by reflection and puts
 * the loaded one back in finally, so later tests keep the server's settings. Missing settings, a
 * ratio without a URL, and a URL without a ratio all give false. With both set, an order switches
 * when its extension's bucket is below the ratio.
 */
package com.galvafen.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvafen.sdk.model.bean.SDKSetting;
import com.galvafen.sdk.widget.SDKSettingMgr;
import com.velsatia.xywaz.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RatioCalcTest {

    @Test
    public void ordersSwitchWhenTheirExtensionsBucketIsUnderTheRatio() throws Exception {
        StandInServer.shared();
        Field field = SDKSettingMgr.class.getDeclaredField("globalSDKSetting");
        field.setAccessible(true);
        Object loaded = field.get(SDKSettingMgr.getInstance());
        try {
            RatioCalc calc = RatioCalc.getInstance();
            // No settings at all never switches.
            field.set(SDKSettingMgr.getInstance(), null);
            assertFalse(calc.needSwitch("a"));
            field.set(SDKSettingMgr.getInstance(), setting("{\"web_pay_ratio\":100}"));
            assertFalse(calc.needSwitch("a"));
            field.set(SDKSettingMgr.getInstance(), setting("{\"web_pay_url\":\"pay/web\"}"));
            // A URL alone never switches, even for a null extension.
            assertFalse(calc.needSwitch(null));

            field.set(SDKSettingMgr.getInstance(), setting("{\"web_pay_url\":\"pay/web\",\"web_pay_ratio\":97}"));
            assertEquals("pay/web", calc.getWebPayUrl());
            // "a" falls in bucket 97, "b" in 98; no extension in bucket 0.
            assertFalse(calc.needSwitch("a"));
            // A null extension falls in bucket 0, which is under 97.
            assertTrue(calc.needSwitch(null));
            field.set(SDKSettingMgr.getInstance(), setting("{\"web_pay_url\":\"pay/web\",\"web_pay_ratio\":98}"));
            // With the ratio raised to 98, "a" in bucket 97 switches, while "b" in bucket 98 is
            // not under the ratio.
            assertTrue(calc.needSwitch("a"));
            assertFalse(calc.needSwitch("b"));
        } finally {
            field.set(SDKSettingMgr.getInstance(), loaded);
        }
    }

    private static SDKSetting setting(String support) {
        // Only the support string is set; every other field keeps its default.
        SDKSetting setting = new SDKSetting();
        setting.setSupport(support);
        return setting;
    }
}
