package com.dordavex7.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.utils.RHUtils;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.utils.http.param.BLRequestParam;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 融合层入口：游戏（H5 壳）的每个调用都经这里交给唯一的渠道适配器 IAdapterImpl。
 * 初始化、登录校验和下单请求发往融合服务器 DomainFusion。
 */
public class Sjyx {

    /**
     * 融合服务器地址，以 "/" 结尾，后接 "init"、"login"、"order"；可在运行时改指。
     */
    public static String DomainFusion = "https://fusion.example/";

    private static IAdapter adapter = new IAdapterImpl();
    /** Told once the channel SDK has initialised; the game sets it. */
    private static InitListener initListener;

    /** A fusion server answer with status 200; runs on the UI thread with the answer's data. */
    private interface Answer {
        void onAnswer(JSONObject data);
    }

    public static void applicationInit(Context context) {
        adapter.onApplicationInit(context);
    }

    /**
     * Shows the channel splash, asks the fusion server's init and then starts the channel SDK.
     */
    public static void onCreate(final Activity activity) {
        adapter.onCreate(activity);
        adapter.startWelcomanie(activity);
        final String rhappid = RHUtils.getMetaData(activity, "rhappid", 0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("rhappid", rhappid);
        final HashMap<String, Object> childmap = adapter.getInitMap(map);
        request(activity, "init", childmap, new Answer() {
            @Override
            public void onAnswer(JSONObject data) {
                adapter.init(activity, rhappid, data, childmap, new InitListener() {
                    @Override
                    public void Success(String s) {
                        Log.i("blend", "融合初始化成功");
                        if (initListener != null) {
                            initListener.Success(s);
                        }
                    }
                });
            }
        });
    }

    public static void setInitListener(InitListener listener) {
        initListener = listener;
    }

    /**
     * Channel login; the channel user is then checked with the fusion server, whose uid and token
     * reach the listener.
     */
    public static void login(final Activity activity, final ApiListenerInfo listener) {
        adapter.login(activity, new ApiListenerInfo() {
            @Override
            public void onSuccess(Object o) {
                final RHUserInfo user = (RHUserInfo) o;
                HashMap<String, Object> map = new HashMap<>();
                map.put("rhappid", RHUtils.getMetaData(activity, "rhappid", 0));
                map.put("uid", user.getUid());
                map.put("token", user.getToken());
                request(activity, "login", adapter.getLoginMap(map), new Answer() {
                    @Override
                    public void onAnswer(JSONObject data) {
                        user.setUid(data.optString("uid"));
                        user.setToken(data.optString("token"));
                        listener.onSuccess(user);
                    }
                });
            }
        });
    }

    /** 注销（切换账号）：渠道注销后 listener 收到 onLogout。 */
    public static void logout(Activity activity, UserApiListenerInfo listener) {
        adapter.setLogoutLisenter(listener);
        adapter.switchUser(activity, "");
    }

    /**
     * Asks the fusion server for an order (its answer carries ext.orderNo and ext.extension) and
     * pays it through the channel with the last role set.
     */
    public static void pay(final Activity activity, final SjyxPaymentInfo info, final ApiListenerInfo listener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rhappid", RHUtils.getMetaData(activity, "rhappid", 0));
        map.put("amount", info.getAmount());
        map.put("productId", info.getProductId());
        map.put("productName", info.getProductname());
        map.put("callBackInfo", info.getCallBackInfo());
        request(activity, "order", adapter.getPayMap(map), new Answer() {
            @Override
            public void onAnswer(JSONObject data) {
                adapter.pay(activity, data, info, adapter.getGameRoleInfo(), listener);
            }
        });
    }

    public static void setGameRoleInfo(Activity activity, GameRoleInfo info) {
        adapter.setGameRoleInfo(activity, info);
    }

    public static void exit(Activity activity, ExitListener listener) {
        adapter.exit(activity, listener);
    }

    public static void onPause(Activity activity) {
        adapter.onPause(activity);
    }

    public static void onResume(Activity activity) {
        adapter.onResume(activity);
    }

    public static void onRestart(Activity activity) {
        adapter.onRestart(activity);
    }

    public static void onstop(Activity activity) {
        adapter.onStop(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        adapter.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Intent intent) {
        adapter.onNewIntent(intent);
    }

    public static void applicationDestroy(Context context) {
        adapter.applicationDestroy(context);
    }

    public static void onDestroy(Activity activity) {
        adapter.onDestroy(activity);
    }

    /**
     * Posts the values as a form to DomainFusion + path on a new thread. An answer with status 200
     * goes to answer on the UI thread; anything else is logged and dropped.
     */
    private static void request(final Activity activity, final String path, final Map<String, Object> params,
                                final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BLRequestParam<JSONObject> form = new BLRequestParam<>();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        form.put(entry.getKey(), entry.getValue());
                    }
                    // null when the post fails: the JSONObject constructor then throws and it is logged.
                    final JSONObject result = new JSONObject(HttpUtil.getInstance().httpSynPost(DomainFusion + path, form));
                    if (result.optInt("status") != 200) {
                        Log.e("blend", path + " 失败: " + result.optString("message"));
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            answer.onAnswer(result.optJSONObject("data"));
                        }
                    });
                } catch (Exception e) {
                    Log.e("blend", path + " 请求失败", e);
                }
            }
        }).start();
    }
}
