package com.galvafen.sdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.velsatia.xywaz.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class H5WebViewClientTest {

    @After
    public void tearDown() {
        H5RootPopup.getInstance().close();
    }

    @Test
    public void thePayPopupRoutesItsPagesUrlsAndLoadErrors() throws Exception {
        StandInServer server = StandInServer.shared();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        String url = server.base() + "/pay/page?order=T1";
        // The callback records only the flag, so results holds the outcome names.
        H5WebViewClient.showPopup(activity, url, (flag, msg) -> results.add(flag));
        H5RootPopup popup = H5RootPopup.getInstance();
        SafeWebView page = popup.webView;
        WebViewClient client = shadowOf(page).getWebViewClient();
        assertTrue(popup.isShowing());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // The page's own addresses load in the web view.
        assertFalse(client.shouldOverrideUrlLoading(page, server.base() + "/pay/next"));
        // The pay apps open outside.
        for (String app : new String[]{"weixin://wap/pay?prepayid=1", "alipays://platformapi/startapp?a=1"}) {
            assertTrue(client.shouldOverrideUrlLoading(page, app));
            // Each pay app URL starts an activity whose data is that URL.
            assertEquals(app, shadowOf(activity).getNextStartedActivity().getDataString());
        }
        // Without the app installed the page stays.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=2"));
        assertTrue(popup.isShowing());
        assertTrue(client.shouldOverrideUrlLoading(page, link("WHAT_LOADING_SHOW")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(client.shouldOverrideUrlLoading(page, link("WHAT_LOADING_DISMISS")));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The back button is looked up by its resource name in the popup's content view.
        View back = popup.getContentView().findViewById(activity.getResources()
                .getIdentifier("xy_ic_nav_back", "id", activity.getPackageName()));
        client.shouldOverrideUrlLoading(page, link("WHAT_DISABLE_BACK"));
        assertEquals(View.GONE, back.getVisibility());
        client.shouldOverrideUrlLoading(page, link("WHAT_ENABLE_BACK"));
        assertEquals(View.VISIBLE, back.getVisibility());
        // Back asks whether to cancel; continuing keeps the page.
        client.shouldOverrideUrlLoading(page, link("WHAT_KEY_BACK"));
        // The negative button continues, so no result is reported and the page stays.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Other places and unknown codes change nothing.
        assertTrue(client.shouldOverrideUrlLoading(page, "galvafen://pay?what=WHAT_PAY_SUCCESS&where=WHERE_LOGIN"));
        assertTrue(client.shouldOverrideUrlLoading(page, link("WHAT_UNKNOWN")));
        assertTrue(popup.isShowing());
        assertTrue(results.isEmpty());

        // A failed load offers a refresh, then cancelling.
        client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", url + "&retry");
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(url + "&retry", shadowOf(page).getLastLoadedUrl());
        client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", url);
        // The positive button cancels: WHAT_PAY_CANCEL is reported and the popup closes.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of("WHAT_PAY_CANCEL"), results);
        assertFalse(popup.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPopupBuiltForANewActivityShowsItsDialogsThere() throws Exception {
        String url = StandInServer.shared().base() + "/pay/page?order=T2";
        // Two rounds, each with a new activity, so the singleton popup must use each round's
        // activity and not the first one.
        for (int i = 0; i < 2; i++) {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            H5WebViewClient.showPopup(controller.get(), url, (flag, msg) -> { });
            SafeWebView page = H5RootPopup.getInstance().webView;
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link("WHAT_KEY_BACK"));
            // Dialog contexts wrap the activity, so the base context is compared.
            assertSame(controller.get(), ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link("WHAT_LOADING_SHOW"));
            assertSame(controller.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
            // Dismissing both dialogs, closing the popup and destroying the activity lets the next
            // round start clean.
            ShadowDialog.getLatestDialog().dismiss();
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            H5RootPopup.getInstance().close();
            controller.pause().stop().destroy();
        }
    }

    /** Dialog buttons answer through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        // The click's answer is posted to the main looper, so it is idled before anything is
        // checked.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String link(String what) {
        return "galvafen://pay?what=" + what + "&where=WHERE_PAY";
    }
}
