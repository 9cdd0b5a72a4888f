/*
 * Singleton that fronts the channel's user component for login, logout, auth, role data and float
 * menu calls. initUser must run first to load that component from ComponentFactory. Until then,
 * calls that need the component do nothing and each isSupport check returns false. Calls that
 * touch UI are wrapped in task objects and posted to the UI thread. loginWithSid instead blocks on
 * a token request, reports the result through the ProxyCallbackHandler callback and then updates
 * the logged-in flag.
 */
package com.galvafen.sdk.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.AuthUser;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.ProxyCallbackHandler;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.common.utils.ApkInstallStateUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.model.bean.AccessToken;
import com.galvafen.sdk.model.bean.GalvaFenUserModel;
import com.galvafen.sdk.proxy.GameDataProxy;
import com.galvafen.sdk.utils.ComponentFactory;
import com.galvafen.sdk.utils.http.HttpUtil;
import com.galvafen.sdk.utils.http.param.BLRequestParam;

public class UserManager {
    private static UserManager instance = null;

    /**
     * Package-private so the task classes can read it when they run; within this class it is set
     * only by initUser.
     */
    IUser user;
    /**
     * Shared handler holding the game's callback and the logged-in flag that loginWithSid reads
     * and updates.
     */
    private ProxyCallbackHandler commonCore;


    private UserManager() {
        commonCore = ProxyCallbackHandler.getInstance();
    }

    public static UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    /**
     * Blocks on a synchronous HTTP post. Returns null on an empty response, a non-200 status or
     * empty data. On those statuses it also drops the stored "galvafen_key_token2" entry.
     */
    AccessToken fetchAccessToken(String sid) {

        GalvaFenUserModel accessToken = null;
        try {
            // Tag 2100 is recorded before the request, and 2150 only after a usable response has
            // been parsed.
            GameDataProxy.getInstance().addTag(2100, true);
            BLRequestParam params = new BLRequestParam();
            params.put("sid", sid);
            params.put("install_status", ApkInstallStateUtils.getInstallStatusByKey("galvafen:apk:server:status", GalvaFenGameSDK.getInstance().getContext()));
            String result = HttpUtil.getInstance().httpSynPost(Constant.SDK.URL.T_OAUTH_TOKEN, params);
            if (TextUtils.isEmpty(result)) {
                return null;
            } else {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String data = jsonObject.getString("data");
                int code = jsonObject.getIntValue("status");
                String message = jsonObject.getString("message");
                // A 200 status with an empty data field is handled the same way as an error
                // status.
                if (code != 200 || StringUtils.isEmpty(data)) {
                    LogUtils.e("get token fail!code:" + code + ",message:" + message);
                    GalvaFenSharedPUtils.remove(GalvaFenGameSDK.getInstance().getContext(), "galvafen_key_token2");
                    return null;
                }
                accessToken = JSON.parseObject(data, GalvaFenUserModel.class);
                // Log only the open id; the model also carries the access token
                LogUtils.d("用户信息：" + accessToken.getOpenid());
                GameDataProxy.getInstance().addTag(2150, true);

                // Stores the parsed user on the SDK and then asks the SDK to fetch auth state,
                // before the model is returned.
                GalvaFenGameSDK.getInstance().setUserInfo(accessToken);
                GalvaFenGameSDK.getInstance().getUserAuth();
                return accessToken;
            }
        } catch (JSONException e) {
            LogUtils.e("get token result json error!", e);
        } catch (Throwable e) {
            LogUtils.e("get token fail!", e);
        }
        // Reached only after an exception. If it was thrown after parsing, for example in
        // setUserInfo, the parsed model is still returned; otherwise this is null.
        return accessToken;
    }

    public void userAuth(int authType, AuthUser.IAuthBindListener bindListener) {
        // Posted rather than called directly so the user component runs on the UI thread; the null
        // check on user happens inside the task.
        GalvaFenGameSDK.getInstance().getContext().runOnUiThread(
                new UserAuthTask(this, authType, bindListener)
        );
    }

    /**
     * Unlike userAuth, this runs on the calling thread.
     */
    public void queryUserAuth(int authType, AuthUser.IAuthQueryListener queryListener) {
        if (user != null) {
            user.queryUserAuthStatus(authType, queryListener);
        }
    }

    public void submitExtraData(UserExtraData extraData) {
        if (user != null) {
            // Role data is reported with the caller's values before the fixed party, profession,
            // gender and friend fields below overwrite them.
            RoleDataReporter.getInstance().reportRoleData(
                    extraData.getServerID(),
                    extraData.getServerName(),
                    extraData.getRoleID(),
                    extraData.getRoleName(),
                    extraData.getRoleLevel(),
                    extraData.getVip()
            );
            extraData.setPartyID("1");
            extraData.setPartyName("无");
            extraData.setProfessionID("0");
            extraData.setProfession("无");
            extraData.setGender("无");
            extraData.setPartyRoleID("0");
            extraData.setPartyRoleName("无");
            extraData.setFriendList("无");

            user.submitExtraData(extraData);

            // The open id is set only after the user component has received extraData, so the log
            // line below carries it but that call does not.
            extraData.setOpenId(GalvaFenGameSDK.getInstance().getOpenId());

            LogUtils.i("submitExtraData #" + extraData.toString());
        }
    }

    public void initUser() {
        // Replaces any earlier component; a null result leaves every user-dependent method inert.
        user = (IUser) ComponentFactory.getInstance().initComponent(GalvaFenGameSDK.TYPE_USER);
    }

    public void loginWithSid(String sid) {
        // Blocks the calling thread for the whole token request.
        AccessToken accessToken = UserManager.getInstance().fetchAccessToken(sid);
        if (accessToken == null) {
            LogUtils.e("Serious error occurred !! Can not get AccessToken , please check! ");
            // The last argument is the flag as it stood before this attempt; the flag is cleared
            // only after the callback returns.
            commonCore.getCallBack().onLoginResult(0, "Get accessToken error!", "", "", commonCore.isLoggedIn());
            commonCore.setLoggedIn(false);
        } else {
            if(GalvaFenGameSDK.getInstance().showFloat()) {
                // Posted to the UI thread only when the SDK's showFloat setting is on.
                GalvaFenGameSDK.getInstance().getContext().runOnUiThread(new SdkFloatMenuTask(this));
            }

            JSONObject logRequest = new JSONObject();
            // Sends a login event with op_type 10200 and the user's open id through
            // GameDataProxy.wsSend.
            logRequest.put("op_type", 10200);
            logRequest.put("user_id", accessToken.getOpenid());
            GameDataProxy.getInstance().wsSend(logRequest.toJSONString());

            // isLoggedIn is read before setLoggedIn(true), so a first login reports false and a
            // repeat login while still logged in reports true.
            commonCore.getCallBack().onLoginResult(1, "Login success", accessToken.getOpenid(), accessToken.getToken(), commonCore.isLoggedIn());
            GameDataProxy.getInstance().addTag(2200, true);
            commonCore.setLoggedIn(true);
        }
    }

    public void login() {
        GalvaFenGameSDK.getInstance().getContext().runOnUiThread(new LoginTask(this));
    }

    public void silenceLogin() {
        GalvaFenGameSDK.getInstance().getContext().runOnUiThread(new SilenceLoginTask(this));
    }

    public void logout() {
        GalvaFenGameSDK.getInstance().getContext().runOnUiThread(new LogoutTask(this));
    }

    public void switchLogin() {
        if (user != null) {
            user.switchLogin();
        }
    }

    /**
     * Each isSupport check asks the component by method name and returns false when no component
     * is loaded.
     */
    public boolean isSupportSwitchLogin() {
        if (user != null) {
            return user.isSupportMethod("switchLogin");
        }
        return false;
    }

    public boolean isSupportAccountCenter() {
        if (user != null) {
            return user.isSupportMethod("showAccountCenter");
        }
        return false;
    }

    public boolean isSupportLogout() {
        if (user != null) {
            return user.isSupportMethod("logout");
        }
        return false;
    }

    public void showAccountCenter() {
        GalvaFenGameSDK.getInstance().getContext().runOnUiThread(new ShowAccountCenterTask(this));
    }

    public void exit() {
        GalvaFenGameSDK.getInstance().getContext().runOnUiThread(new ExitTask(this));
    }

    public void showFloatMenu() {
        if (user != null) {
            // Uses the SDK's runOnMainThread rather than the context's runOnUiThread that the
            // other posted calls use.
            GalvaFenGameSDK.getInstance().runOnMainThread(new ShowFloatMenuTask(this));
        }
    }

    public void hideFloatMenu() {
        if (user != null) {
            user.hideFloatMenu();
        }
    }

    public void authentication() {
        if (user != null) {
            user.authentication();
        }
    }

    public void queryAuthentication() {
        if (user != null) {
            user.queryAuthentication();
        }
    }

    public boolean isSupportUserAuth() {
        if (user != null) {
            return user.isSupportMethod("userAuth");
        }
        return false;
    }

    public boolean isSupportQueryUserAuth() {
        if (user != null) {
            return user.isSupportMethod("queryUserAuthStatus");
        }
        return false;
    }
}
