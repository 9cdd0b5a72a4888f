package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.ExitListener;
import com.dordavex7.common.InitListener;
import com.dordavex7.common.UserApiListenerInfo;
import com.dordavex7.pay.SjyxPaymentInfo;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 渠道适配器：融合层（Sjyx）把游戏的每个调用交给它。
 */
public interface IAdapter {

    /** Adds the channel's values to the fusion server's init request. */
    HashMap<String, Object> getInitMap(HashMap<String, Object> map);

    /** Adds the channel's values to the fusion server's login check. */
    HashMap<String, Object> getLoginMap(HashMap<String, Object> map);

    /** Adds the channel's values to the fusion server's order request. */
    HashMap<String, Object> getPayMap(HashMap<String, Object> map);

    /** Starts the channel SDK; initData is the fusion server's init answer. */
    void init(Activity activity, String rhappid, JSONObject initData, HashMap<String, Object> childmap, InitListener listener);

    void login(Activity activity, ApiListenerInfo listener);

    /** Pays the order (the fusion server's order answer, with "ext"). */
    void pay(Activity activity, JSONObject order, SjyxPaymentInfo paymentInfo, GameRoleInfo roleInfo, ApiListenerInfo listener);

    void switchUser(Activity activity, String n);

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Intent intent);

    boolean exit(Activity activity, ExitListener listener);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void applicationDestroy(Context context);

    void onApplicationInit(Context context);

    void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo);

    GameRoleInfo getGameRoleInfo();

    void setLogoutLisenter(UserApiListenerInfo listener);

    /** Shows the channel's splash over the game; false when the channel has none. */
    boolean startWelcomanie(Activity activity);
}
