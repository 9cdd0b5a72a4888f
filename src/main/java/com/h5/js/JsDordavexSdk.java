/*
 * Bridges the game page and the Sjyx channel SDK. Each JavascriptInterface method takes the page's
 * arguments and moves the SDK call onto the UI thread. The SDK's answer is turned into a
 * JavaScript call string, which callPage runs in the page through MainActivity.javaCalljs. The
 * init listener is set once in the constructor; every other result comes back through a listener
 * made for that call.
 */
package com.h5.js;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.InitListener;
import com.dordavex7.common.Sjyx;
import com.dordavex7.common.UserApiListenerInfo;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.h5.activity.MainActivity;
import com.h5.bean.rhPayJS;
import com.h5.normal.H5Game;

import org.json.JSONObject;

/**
 * 页面调用的 "sjyx" 接口。结果经 MainActivity.javaCalljs 回调页面的
 * on_init(msg)、on_login(user)、on_logout()、on_pay(msg)。
 * Page calls arrive on the WebView's bridge thread, so each one is run on the UI thread.
 */
public class JsDordavexSdk {
    private final MainActivity activity;

    public JsDordavexSdk(MainActivity activity) {
        this.activity = activity;
        // JSONObject.quote makes s a quoted, escaped string literal, so quotes in the message
        // cannot break the on_init call.
        Sjyx.setInitListener(new InitListener() {
            @Override
            public void Success(String s) {
                callPage("on_init(" + JSONObject.quote(s) + ")");
            }
        });
    }

    /** 登录：用户信息（uid、token、userName）以对象交给 on_login。 */
    @JavascriptInterface
    public void login() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.login(activity, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result object is written with fastjson as an object literal, not
                        // quoted, so the page receives an object rather than text.
                        callPage("on_login(" + JSON.toJSONString(o) + ")");
                    }
                });
            }
        });
    }

    /** 注销（切换账号） */
    @JavascriptInterface
    public void logout() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.logout(activity, new UserApiListenerInfo() {
                    @Override
                    public void onLogout(Object o) {
                        callPage("on_logout()");
                    }
                });
            }
        });
    }

    /** 支付：amount 为元（如 "6.5"）；callBackInfo 原样透传。 */
    @JavascriptInterface
    public void pay(String amount, String productId, String productName, String callBackInfo) {
        // The payment info is filled on the bridge thread and captured as final by the UI-thread
        // runnable; amount passes on as text.
        final SjyxPaymentInfo info = new SjyxPaymentInfo();
        info.setAmount(amount);
        info.setProductId(productId);
        info.setProductname(productName);
        info.setCallBackInfo(callBackInfo);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.pay(activity, info, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object o) {
                        // String.valueOf turns a null result into the text null before it is
                        // quoted.
                        callPage("on_pay(" + JSONObject.quote(String.valueOf(o)) + ")");
                    }
                });
            }
        });
    }

    /**
     * 角色上报：JSON 对象，键为 zoneId、zoneName、roleId、roleName、roleLevel、balance、scene_Id
     * （enterServer / createRole / levelUp）、roleCrateTime、updateTime。
     */
    @JavascriptInterface
    public void setGameRoleInfo(String json) {
        // The role JSON is parsed on the bridge thread, so a malformed string throws there, before
        // anything is posted to the UI thread.
        final GameRoleInfo info = JSON.parseObject(json, GameRoleInfo.class);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.setGameRoleInfo(activity, info);
            }
        });
    }

    @JavascriptInterface
    public void exit() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // H5Game asks the channel to confirm and finishes the activity only on
                // ExitSuccess.
                H5Game.getInstance().exit();
            }
        });
    }

    /** 道具发放成功 */
    @JavascriptInterface
    public void shipMentSuccess(String amount, String productId, String productName, String orderNo) {
        // This is the only call that runs straight on the bridge thread, without the UI-thread
        // hop.
        rhPayJS.getInstance().shipMentSuccess(amount, productId, productName, orderNo);
    }

    /**
     * Every result passes through here, so javaCalljs runs on the UI thread even when an SDK
     * listener answers on another thread.
     */
    private void callPage(final String js) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.javaCalljs(js);
            }
        });
    }
}
