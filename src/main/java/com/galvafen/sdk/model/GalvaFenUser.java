/*
 * Builds its dialogs from layouts, views and strings looked up by name in the app package, so
 * their ids are known only at run time. It posts forms to the account server through HttpUtil. An
 * accepted login is stored in the SDK prefs. silenceLogin replays the stored login, and logout
 * deletes it. getContext must return an activity that carries these resources.
 */
package com.galvafen.sdk.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.AuthUser;
import com.galvafen.sdk.common.Callbacks;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.GalvaFenToast;
import com.galvafen.sdk.common.XYDialogFactory;
import com.galvafen.sdk.common.utils.GalvaFenResourceUtils;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.model.bean.UserType;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.utils.http.param.BLRequestParam;

import java.util.Arrays;
import java.util.List;

/**
 * The channel's user component (component.1): account and guest login in a dialog, silent login
 * with the kept login answer, logout, the exit dialog and the real-name query. Every result goes
 * to GalvaFenGameSDK.onResult.
 */
public class GalvaFenUser extends GalvaFenUserAdapter {
    /**
     * Prefs key for the raw data string of the last accepted login; whether it is empty decides
     * whether silenceLogin shows a dialog.
     */
    static final String KEY_TOKEN = "galvafen_key_token2";
    /**
     * Prefs key for the UserType name, written together with KEY_TOKEN and removed with it on
     * logout.
     */
    static final String KEY_USER_TYPE = "galvafen:user:type:new";
    /**
     * Looked up when the component is built; when it is missing, init reports 100002.
     */
    static final String LAYOUT_LOGIN = "xy_fragment_account_login2";
    static final String LAYOUT_EXIT = "xy_dialog_exit_view";
    /**
     * The real-name check asks the ID-card auth.
     */
    static final int AUTH_ID_CARD = 1048578;
    /**
     * The method names callers may ask isSupportMethod about; any other name gives false.
     */
    private static final List<String> SUPPORTED = Arrays.asList(
            "login", "silenceLogin", "logout", "exit", "queryUserAuthStatus", "queryAuthentication");

    /**
     * Reports 100001 once created, or 100002 when the login layout is missing; posted, so
     * UserManager holds the component before init is reported.
     */
    public GalvaFenUser() {
        Activity activity = GalvaFenGameSDK.getInstance().getContext();
        // Computed on the constructing thread and captured by the posted task, which only reports
        // it.
        final boolean ready = GalvaFenResourceUtils.getLayout(activity, LAYOUT_LOGIN) != 0;
        GalvaFenGameSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                GalvaFenGameSDK.getInstance().onResult(ready ? 100001 : 100002, ready ? "init success" : "init fail");
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return SUPPORTED.contains(methodName);
    }

    @Override
    public void login() {
        final Activity activity = GalvaFenGameSDK.getInstance().getContext();
        final Dialog dialog = XYDialogFactory.create(activity, GalvaFenResourceUtils.getLayout(activity, LAYOUT_LOGIN));
        final EditText account = (EditText) dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_login_phone"));
        final EditText password = (EditText) dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_login_pwd"));
        dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_account_login_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is trimmed but the password is not, so spaces in a password are sent
                // as typed.
                String name = account.getText().toString().trim();
                String pwd = password.getText().toString();
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(pwd)) {
                    // The account is checked first, so with both fields empty the toast asks for
                    // the user name.
                    toast(activity, StringUtils.isEmpty(name) ? "xy_input_uname" : "xy_input_pwd");
                    return;
                }
                BLRequestParam<String> params = new BLRequestParam<>();
                params.put("username", name);
                params.put("password", pwd);
                post(activity, dialog, Constant.SDK.URL.ACCOUNT_LOGIN, params, UserType.NORMAL);
            }
        });
        dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_account_login_guest")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guest login sends an empty form; only the URL and the user type differ from
                // account login.
                post(activity, dialog, Constant.SDK.URL.ACCOUNT_GUEST_LOGIN, new BLRequestParam<String>(), UserType.GUEST);
            }
        });
        // Only closing the dialog cancels; a login answer dismisses it without this.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                GalvaFenGameSDK.getInstance().onResult(100005, "login cancel");
            }
        });
        dialog.show();
    }

    /**
     * Posts a login; an accepted one is kept for silenceLogin with its user type and reported as
     * 100003 with the answer, a refused one as 100004.
     */
    private void post(final Activity activity, final Dialog dialog, String url, BLRequestParam<String> params, final UserType type) {
        HttpUtil.getInstance().httpPost(url, params, new Callbacks.ResultCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                dialog.dismiss();
                // The whole answer string is kept as received; silenceLogin later reports it
                // unchanged.
                GalvaFenSharedPUtils.putString(activity, KEY_TOKEN, data);
                // Stores the enum name, for example "GUEST" for a guest login.
                GalvaFenSharedPUtils.putString(activity, KEY_USER_TYPE, type.name());
                GalvaFenGameSDK.getInstance().onResult(100003, data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // A refused login also closes the dialog, so retrying needs a new login call; the
                // server's message is shown as a toast and reported.
                dialog.dismiss();
                GalvaFenToast.showToastShort(activity, errMsg);
                GalvaFenGameSDK.getInstance().onResult(100004, errMsg);
            }
        });
    }

    /**
     * Without a kept login answer this is the dialog login.
     */
    @Override
    public void silenceLogin() {
        // Only checks that something is stored; the kept answer is not checked with the server
        // again before it is reported.
        String kept = GalvaFenSharedPUtils.getString(GalvaFenGameSDK.getInstance().getContext(), KEY_TOKEN, null);
        if (StringUtils.isEmpty(kept)) {
            // Shows the dialog; the result arrives later from the dialog or the server callback,
            // not from this call.
            login();
        } else {
            GalvaFenGameSDK.getInstance().onResult(100003, kept);
        }
    }

    @Override
    public void logout() {
        Activity activity = GalvaFenGameSDK.getInstance().getContext();
        // Both keys go, so the next silenceLogin falls back to the dialog.
        GalvaFenSharedPUtils.remove(activity, KEY_TOKEN);
        GalvaFenSharedPUtils.remove(activity, KEY_USER_TYPE);
        GalvaFenGameSDK.getInstance().onResult(1000016, "logout success");
    }

    @Override
    public void exit() {
        Activity activity = GalvaFenGameSDK.getInstance().getContext();
        final Dialog dialog = XYDialogFactory.create(activity, GalvaFenResourceUtils.getLayout(activity, LAYOUT_EXIT));
        dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_btn_confirm")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // -1 is reported only on confirm; the cancel button just closes the dialog and
                // reports nothing.
                GalvaFenGameSDK.getInstance().onResult(-1, "exit");
            }
        });
        dialog.findViewById(GalvaFenResourceUtils.getId(activity, "xy_btn_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The player's own real-name step: this channel has no screen for it.
     */
    @Override
    public void authentication() {
    }

    @Override
    public void queryAuthentication() {
        // Passes no listener; queryUserAuthStatus reports through onResult either way.
        queryUserAuthStatus(AUTH_ID_CARD, null);
    }

    /**
     * Asks the account server about the logged-in user; the answer is reported as 1000050-1000054
     * (the listener declares no call of its own). A failed query is only logged.
     */
    @Override
    public void queryUserAuthStatus(int authType, AuthUser.IAuthQueryListener queryListener) {
        BLRequestParam<String> params = new BLRequestParam<>();
        // Uses the SDK's current open id.
        params.put("openid", GalvaFenGameSDK.getInstance().getOpenId());
        params.put("auth_type", authType);
        HttpUtil.getInstance().httpPost(Constant.SDK.URL.Universal.QUERY_AUTH, params, new Callbacks.ResultCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                JSONObject answer = JSON.parseObject(data);
                // getIntValue gives 0 for a missing key: with neither field present, need_auth 0
                // counts as verified and age 0 as under 8, giving 1000051.
                GalvaFenGameSDK.getInstance().onResult(authResult(answer.getIntValue("need_auth"), answer.getIntValue("age")), msg);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                LogUtils.e("query auth fail!code:" + errCode + ",message:" + errMsg);
            }
        });
    }

    /**
     * 1000050 not verified; verified by age: under 8 1000051, 8-15 1000052, 16-17 1000053, adult 1000054.
     */
    static int authResult(int needAuth, int age) {
        if (needAuth != 0) {
            return 1000050;
        }
        // Traced: age 7 gives 1000051, 15 gives 1000052, 17 gives 1000053, and 18 or more gives
        // 1000054.
        return age < 8 ? 1000051 : age < 16 ? 1000052 : age < 18 ? 1000053 : 1000054;
    }

    private static void toast(Activity activity, String name) {
        // The string id is looked up by name in the app package, like the layouts and views.
        GalvaFenToast.showToastShort(activity, activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }
}
