package com.galvafen.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.IGalvaFenSDKCallBack;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenGameConfig;
import com.galvafen.sdk.common.ProxyCallbackHandler;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.model.bean.SDKSetting;
import com.galvafen.sdk.widget.H5RootPopup;
import com.galvafen.sdk.widget.SDKSettingMgr;
import com.galvafen.sdk.widget.WebDialog;
import com.velsatia.xywaz.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PayChannelTest {

    /**
     * Codes passed to onPayResult, as strings, in the order they arrived.
     */
    private final List<String> payResults = new ArrayList<>();
    private StandInServer server;
    private Activity activity;
    /**
     * Saved by initSdk so tearDown can undo the replacements made by the tests.
     */
    private IUser userComponent;
    private IPay payComponent;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.shared();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Back to 0 so a later test's settings do not send its pay to the web pay dialog.
        server.support.put("web_pay_ratio", 0);
        H5RootPopup.getInstance().close();
        // payComponent is set only when initSdk ran, so tests that never init restore nothing.
        if (payComponent != null) {
            UserManager.getInstance().user = userComponent;
            PayChannel.getInstance().channel = payComponent;
        }
    }

    @Test
    public void payCreatesTheOrderOpensItsPayPageAndReportsEachResult() throws Exception {
        initSdk();
        // Each pair holds the link's what value and the pay code it must report; the code also
        // makes the order id unique, for example "G100009", so the wait matches this round's
        // order.
        String[][] endings = {{"WHAT_PAY_SUCCESS", "100009"}, {"WHAT_PAY_FAIL", "1000010"},
                {"WHAT_PAY_WAIT", "1000012"}, {"WHAT_PAY_CANCEL", "1000011"}};
        for (String[] ending : endings) {
            StandInServer.Request order = payAndWaitForOrder("G" + ending[1]);
            // The price 600 from params reaches the server as the string "600".
            assertEquals("600", order.get("price"));
            assertEquals("ext", order.get("extension"));
            waitFor(() -> H5RootPopup.getInstance().isShowing());
            WebView page = findWebView(H5RootPopup.getInstance().getContentView());
            // The popup loads the server's pay page for the new order.
            assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.base() + "/pay/page?order="));

            // true means the client handled the galvafen link itself instead of loading it.
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                    "galvafen://pay?what=" + ending[0] + "&where=WHERE_PAY"));
            if (ending[0].equals("WHAT_PAY_CANCEL")) {
                // Cancelling asks first.
                assertTrue(payResults.isEmpty());
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // The positive button's answer runs through the main looper, so it is idled before
                // the result is checked.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Each ending reports exactly one code and closes the popup; the list is cleared for
            // the next round.
            assertEquals(List.of(ending[1]), payResults);
            assertFalse(H5RootPopup.getInstance().isShowing());
            payResults.clear();
        }
    }

    @Test
    public void anOrderRatioCalcSwitchesOpensTheWebPayDialogInstead() throws Exception {
        // Set on the server before init so the settings init loads carry a ratio of 100.
        server.support.put("web_pay_ratio", 100);
        initSdk();
        List<PayParams> componentPays = new ArrayList<>();
        // The pay component is replaced by a method reference that records any call, so the final
        // check shows the component path was not used.
        PayChannel.getInstance().channel = componentPays::add;

        GalvaFenGameSDK.getInstance().pay(params("G-web"));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WebDialog && dialog.isShowing());
        WebView page = findWebView(dialog.getWindow().getDecorView());
        // The web pay dialog loads the "pay/web" address under Constant.DomainUniSDK.
        assertEquals(Constant.DomainUniSDK + "pay/web", shadowOf(page).getLastLoadedUrl());
        assertTrue(componentPays.isEmpty());
    }

    @Test
    public void roleDataGetsItsFixedFieldsReachesTheComponentAndItsVipGoesOnTheNextPay() throws Exception {
        initSdk();
        List<UserExtraData> submitted = new ArrayList<>();
        // The proxy records the argument of submitExtraData, returns false from every boolean
        // method and null from all others.
        UserManager.getInstance().user = (IUser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IUser.class}, (p, m, a) -> {
                    if (m.getName().equals("submitExtraData")) {
                        submitted.add((UserExtraData) a[0]);
                    }
                    return m.getReturnType() == boolean.class ? false : null;
                });
        // The nanoTime suffix keeps this run's role report apart from earlier requests the shared
        // server still holds.
        String roleId = "r" + System.nanoTime();
        UserExtraData data = new UserExtraData();
        data.setDataType(1);
        data.setServerID("s1");
        data.setServerName("一区");
        data.setRoleID(roleId);
        data.setRoleName("hero");
        data.setRoleLevel("10");
        data.setVip("7");

        GalvaFenGameSDK.getInstance().submitExtraData(data);

        // The component receives the same data object the game submitted.
        assertEquals(List.of(data), submitted);
        // The SDK fills the fixed fields on the submitted object itself, so the test reads them
        // back from data.
        assertEquals("1|无|0|无|无|0|无", String.join("|", data.getPartyID(), data.getPartyName(),
                data.getProfessionID(), data.getProfession(), data.getGender(), data.getPartyRoleID(),
                data.getPartyRoleName()));
        // The data centre reports the role with the fixed fields filled.
        waitFor(() -> server.requestsTo("/api/report/extraData").stream()
                .anyMatch(r -> roleId.equals(r.get("rid")) && "无".equals(r.get("partyname"))));
        // The vip "7" from the submitted role shows up on the next order although params never set
        // a vip.
        assertEquals("7", payAndWaitForOrder("G-vip").get("vip"));
    }

    /** Inits the SDK as the adapter does and waits for the settings answer. */
    private void initSdk() throws Exception {
        // ProxyCallbackHandler keeps only the first callback it gets, so the private field is
        // cleared by reflection to let this test's proxy take effect.
        Field callback = ProxyCallbackHandler.class.getDeclaredField("callback");
        callback.setAccessible(true);
        callback.set(ProxyCallbackHandler.getInstance(), null);
        // Init counts as done once the settings manager holds a new, non-null setting rather than
        // this earlier one.
        SDKSetting before = SDKSettingMgr.getInstance().getGlobalSDKSetting();
        GalvaFenGameSDK.getInstance().initAllConfigs(activity);
        GalvaFenGameSDK.getInstance().init(activity, new GalvaFenGameConfig(), (IGalvaFenSDKCallBack) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{IGalvaFenSDKCallBack.class}, (p, m, a) -> {
                    if (m.getName().equals("onPayResult")) {
                        payResults.add(String.valueOf(a[0]));
                    }
                    return null;
                }));
        waitFor(() -> SDKSettingMgr.getInstance().getGlobalSDKSetting() != before
                && SDKSettingMgr.getInstance().getGlobalSDKSetting() != null);
        userComponent = UserManager.getInstance().user;
        payComponent = PayChannel.getInstance().channel;
        // Init must have installed GalvaFenPay as the pay component.
        assertTrue(payComponent instanceof GalvaFenPay);
    }

    private StandInServer.Request payAndWaitForOrder(String orderId) throws Exception {
        GalvaFenGameSDK.getInstance().pay(params(orderId));
        // Waits until the server has a create_order request carrying this order id, then returns
        // the latest create_order request.
        waitFor(() -> server.requestsTo("/account/create_order").stream().anyMatch(r -> orderId.equals(r.get("order_id"))));
        List<StandInServer.Request> orders = server.requestsTo("/account/create_order");
        return orders.get(orders.size() - 1);
    }

    /** As IAdapterImpl.pay fills it. */
    private static PayParams params(String orderId) {
        PayParams params = new PayParams();
        params.setFixedPay(true);
        params.setProductId(7);
        params.setProductName("gem");
        params.setProductDesc("gem");
        params.setRatio(100);
        params.setCoinName("元宝");
        params.setPrice(600);
        params.setBuyNum(1);
        params.setRoleID("r1");
        params.setRoleName("hero");
        params.setRoleLevel("10");
        params.setServerID("s1");
        params.setServerName("一区");
        params.setOrderID(orderId);
        params.setExtension("ext");
        return params;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of idling the main looper and sleeping 50 ms, about ten seconds in all.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle and assertTrue make a timeout fail here rather than in the caller.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    static WebView findWebView(View view) {
        // Depth-first search that returns the first WebView found, or null when none is under this
        // view.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // A view that is not a ViewGroup ends the loop at once, so leaves other than WebView
        // return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
