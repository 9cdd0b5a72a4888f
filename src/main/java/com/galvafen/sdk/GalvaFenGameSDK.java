/*
 * Central singleton the game calls for SDK setup, login, payment, server lists, real-name checks
 * and Activity lifecycle forwarding. Setup runs as initAllConfigs, which fills the shared
 * GalvaFenSDKParams, and then init. init keeps the activity weakly and merges the game config and
 * any local config file into the params. It then starts loading settings, and their completion
 * starts networking and plugins. Most user calls go to UserManager, PayChannel or
 * GalvaFenServerManager, often after a numbered tag is recorded with GameDataProxy. The logged-in
 * user is stored in the params under key_sdk_user_info, and a registry keyed by interface fans out
 * token and Activity events.
 */
package com.galvafen.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.common.AuthUser;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.IBaseListener;
import com.galvafen.sdk.common.ProxyCallbackHandler;
import com.galvafen.sdk.common.GalvaFenGameConfig;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.common.encryption.Base64;
import com.galvafen.sdk.common.permission.PermissionManager;
import com.galvafen.sdk.common.utils.DeviceUtils;
import com.galvafen.sdk.common.utils.FileUtils;
import com.galvafen.sdk.common.utils.GeneralUtils;
import com.galvafen.sdk.common.utils.LogUtils;
import com.galvafen.sdk.common.utils.StringUtils;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;
import com.galvafen.sdk.model.PayChannel;
import com.galvafen.sdk.model.PayParams;
import com.galvafen.sdk.model.UserManager;
import com.galvafen.sdk.model.bean.SDKSetting;
import com.galvafen.sdk.model.bean.UserType;
import com.galvafen.sdk.model.bean.GalvaFenUserModel;
import com.galvafen.sdk.proxy.GameDataProxy;
import com.galvafen.sdk.utils.ComponentFactory;
import com.galvafen.sdk.utils.GalvaFenServerManager;
import com.galvafen.sdk.widget.SDKSettingMgr;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GalvaFenGameSDK {
    /**
     * Created lazily by getInstance; the private constructor leaves no other way to obtain the
     * SDK.
     */
    private static GalvaFenGameSDK instance = null;
    private Application mApplication;
    /**
     * Held weakly so the SDK does not keep a destroyed activity alive; getContext reads it and
     * ends the process when it is gone.
     */
    private WeakReference<Activity> weakActivity;
    /**
     * Bound to the main looper when the instance is created, so runOnMainThread posts there from
     * any thread.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private GalvaFenGameConfig mGameConfig;
    /**
     * Static and shared by the whole process; it stays null until initAllConfigs runs, and several
     * methods dereference it without a check.
     */
    private static GalvaFenSDKParams sdkParams;
    /**
     * Set by init, which rejects null; server list results and action results are delivered to it.
     */
    private IGalvaFenSDKCallBack xySDKListener;

    private static final String MASTER_ID_GALVAFEN = "25";
    public static final int TYPE_EXTEND = 4;
    public static final int TYPE_PAY = 2;
    public static final int TYPE_USER = 1;
    public static final int TYPE_VERSION = 3;

    private GalvaFenGameSDK() {
    }

    /**
     * Returns the single instance, creating it on the first call.
     */
    public static GalvaFenGameSDK getInstance() {
        if (instance == null) {
            instance = new GalvaFenGameSDK();
            LogUtils.i("new GalvaFenGameSDK.....");
        }
        return instance;
    }

    ///////////////////////////////////////////////
    /////////////////SDK API 实现//////////////////
    //////////////////////////////////////////////
    /**
     * @description : 初始化SDK
     */
    public void init(Activity activity, final GalvaFenGameConfig config, IGalvaFenSDKCallBack sdkListener) {
        // The tag is recorded before the argument checks, so it is added even when init then
        // throws.
        GameDataProxy.getInstance().addTag(1050, true);
        // Arguments are checked in the order listener, config, activity; the first null one throws
        // NullPointerException and nothing is stored.
        if (null == sdkListener) {
            throw new NullPointerException("The IGalvaFenSDKCallBack can not be null!");
        }
        if (config == null) {
            throw new NullPointerException("The GalvaFenGameConfig can't be null!");
        }
        if (null == activity) {
            throw new NullPointerException("The Activity can't be null!");
        }
        this.xySDKListener = sdkListener;
        this.weakActivity = new WeakReference<>(activity);
        this.mGameConfig = config;
        // initSDKSelf calls sdkParams.addParams, so initAllConfigs must have run before init.
        initSDKSelf();
    }

    /**
     * @param userListener
     * @description : 添加用户监听器
     */
    public void addUserListener(IGalvaFenUserListener userListener) {
        this.addListener(IGalvaFenUserListener.class, userListener);
    }

    /**
     * @param sdkListener
     * @description : 添加SDK事件监听器
     */
    public void addSDKListener(IGalvaFenSDKListener sdkListener) {
        this.addListener(IGalvaFenSDKListener.class, sdkListener);
    }

    /**
     * @param tokenListener
     * @description : 添加Token监听器，用户信息变化时回调SDK User Info
     */
    public void addTokenListener(IGalvaFenTokenListener tokenListener) {
        this.addListener(IGalvaFenTokenListener.class, tokenListener);
    }

    /**
     * @description : 游戏登录
     */
    public void login() {
        LogUtils.i("login");
        GameDataProxy.getInstance().addTag(2000, true);
        UserManager.getInstance().login();
    }

    /**
     * @description : 静默登录
     */
    public void silenceLogin() {
        LogUtils.i("silenceLogin");
        GameDataProxy.getInstance().addTag(2000, true);
        UserManager.getInstance().silenceLogin();
    }

    public void submitExtraData(UserExtraData extraData) {
        // UserManager receives the data first, then the same object is recorded as a game data
        // event.
        UserManager.getInstance().submitExtraData(extraData);
        GameDataProxy.getInstance().addGameDataEvent(extraData);
    }

    /**
     * @description : 支付
     */
    public void pay(PayParams payParams) {
        PayChannel.getInstance().pay(payParams);
    }

    /**
     * @description : 是否有账户中心功能 true / false
     */
    public boolean hasAccountCenter() {
        LogUtils.i("hasAccountCenter");
        return UserManager.getInstance().isSupportAccountCenter();
    }

    /**
     * @description : 打开账户中心
     */
    public void showAccountCenter() {
        LogUtils.i("showAccountCenter");
        UserManager.getInstance().showAccountCenter();
    }

    /**
     * @description : 是否有注销功能
     */
    @Deprecated
    public boolean hasLogout() {
        return UserManager.getInstance().isSupportLogout();
    }

    /**
     * @description : 注销
     */
    public void logout() {
        LogUtils.i("logout");
        UserManager.getInstance().logout();
    }

    /**
     * @description : 是否有切换用户功能
     */
    @Deprecated
    public boolean hasSwitchLogin() {
        return UserManager.getInstance().isSupportSwitchLogin();
    }

    /**
     * @description : 切换用户，已废弃，空实现
     */
    @Deprecated
    public void switchLogin() {
    }

    public UserType queryUserType() {
        // Decides in this order: no stored user gives UN_LOGIN, a global setting with checkGuest 0
        // gives NORMAL, a whitelisted user gives NORMAL, and otherwise the stored type name is
        // used with NORMAL as the default. Because valueOf is used, a stored name that is not a
        // UserType constant throws IllegalArgumentException.
        if (!sdkParams.contains("key_sdk_user_info")) {
            return UserType.UN_LOGIN;
        }
        SDKSetting sdkSetting = SDKSettingMgr.getInstance().getGlobalSDKSetting();
        // A null setting skips only this shortcut and falls through to the whitelist check.
        if (sdkSetting != null && sdkSetting.getCheckGuest() == 0) {
            return UserType.NORMAL;
        }
        // we will not notify Game when player's account is on white list
        if (isFcmWhiteList()) {
            return UserType.NORMAL;
        }
        // get user type
        String userType = GalvaFenSharedPUtils.getString(getContext(), "galvafen:user:type:new", UserType.NORMAL.name());
        return UserType.valueOf(userType);
    }

    /**
     * @description : 是否有悬浮按钮
     */
    public boolean showFloat() {
        return mGameConfig.isShowFloat();
    }

    /**
     * @description : 显示动态浮标
     */
    @Deprecated
    public void showFloatMenu() {
        // getContext ends the process if no activity is held; otherwise FloatMenuTask runs on that
        // activity's UI thread.
        getContext().runOnUiThread(new FloatMenuTask(this));
    }

    /**
     * @description : 隐藏动态浮标，已废弃，空实现
     */
    @Deprecated
    public void hideFloatMenu() {
    }

    /**
     * @description : 检测更新，已废弃，空实现
     */
    @Deprecated
    public void checkUpdate() {
    }

    /**
     * @description : 实名注册，已废弃，空实现
     */
    @Deprecated
    public void realNameRegister() {
    }

    /**
     * @description : 向服务器请求可用服务器列表，用户需要先登录游戏
     */
    public void requestAvailableServer() {
        LogUtils.i("requestAvailableServer");
        // Without a logged-in user the error goes straight to the init listener's server list
        // callback and no request is made.
        if (getInstance().getSdkUserId() == null) {
            xySDKListener.onServerListResult(1000025, "请先登录", "");
            return;
        }
        GameDataProxy.getInstance().addTag(3000, true);
        GalvaFenServerManager.getInstance().requestServers();
    }

    /**
     * describe:退出SDK
     */
    public void exit() {
        LogUtils.i("exit");
        UserManager.getInstance().exit();
    }

    /**
     * describe:是否是调试模式
     */
    public boolean isDebug() {
        return Constant.isDebug;
    }

    ///////////////////////////////////////////////

    /**
     * @param authBind
     * @description : 用户主动进行认证
     */
    public void userAuth(int type, AuthUser.IAuthBindListener authBind) {
        // When UserManager reports no support, nothing happens and this method never calls
        // authBind back.
        if (UserManager.getInstance().isSupportUserAuth()) {
            UserManager.getInstance().userAuth(type, authBind);
        }
    }

    /**
     * @description : 查询手机号认证结果
     */
    public void queryAuthPhone(AuthUser.IAuthQueryListener queryCallback) {
        if (UserManager.getInstance().isSupportQueryUserAuth()) {
            // queryAuthPhone and queryAuthID differ only in the numeric query type they pass; when
            // queries are unsupported, neither calls its callback.
            UserManager.getInstance().queryUserAuth(1048577, queryCallback);
        }
    }

    public void queryAuthID(AuthUser.IAuthQueryListener queryCallback) {
        // 查询认证后的身份证ID
        if (UserManager.getInstance().isSupportQueryUserAuth()) {
            UserManager.getInstance().queryUserAuth(1048578, queryCallback);
        }
    }

    public void getUserAuth() {
        // Either shortcut reports the same result code through onResult without contacting
        // UserManager. The query goes to UserManager only when real-name checks are on and the
        // user is not whitelisted.
        if (SDKSettingMgr.getInstance().getGlobalSDKSetting().getCheckRealName() == 0) {
            onResult(1000054, "user adulthood");
            return;
        }
        // we will always notify Game when player's account is on white list
        if (isFcmWhiteList()) {
            onResult(1000054, "user adulthood");
            return;
        }
        UserManager.getInstance().queryAuthentication();
    }

    ///////////////////////////////////////////////
    //////////////////内部接口/////////////////////
    //////////////////////////////////////////////

    public void initAllConfigs(Context context) {
        // The component factory is initialised first because it produces the config data that
        // becomes the shared params.
        ComponentFactory.getInstance().init(context);
        sdkParams = ComponentFactory.getInstance().getSDKConfigData(context);
    }

    public GalvaFenSDKParams getSdkParams() {
        return sdkParams;
    }

    /**
     * 设置用户信息并通知Token监听器
     *
     * @param model 用户信息，为null时清除
     */
    public void setUserInfo(GalvaFenUserModel model) {
        if (sdkParams == null) {
            LogUtils.e("sdkParams is null!");
        }
        // A null model removes the stored user, so getSdkUserId, getOpenId and getSdkUserExt
        // return null and queryUserType returns UN_LOGIN.
        if (model == null) {
            sdkParams.remove("key_sdk_user_info");
        } else {
            sdkParams.mustPut("key_sdk_user_info", model);
        }
        // Each token listener receives the model serialised with fastjson, even when the model was
        // cleared.
        for (IGalvaFenTokenListener listener : this.getListeners(IGalvaFenTokenListener.class)) {
            listener.onTokenCallback(JSON.toJSONString(model));
        }
    }

    /**
     * 获取用户ID
     *
     * @return sdkUserId
     */
    public String getSdkUserId() {
        // Returns null when the params are not loaded or no user is stored; the stored object is
        // cast to GalvaFenUserModel.
        return sdkParams != null && sdkParams.contains("key_sdk_user_info") ? ((GalvaFenUserModel) sdkParams.getObject("key_sdk_user_info")).getSdkUserID() : null;
    }

    /**
     * 获取用户openId
     *
     * @return openId
     */
    public String getOpenId() {
        return sdkParams != null && sdkParams.contains("key_sdk_user_info") ? ((GalvaFenUserModel) sdkParams.getObject("key_sdk_user_info")).getOpenid() : null;
    }

    /**
     * 获取用户扩展信息
     *
     * @return sdkUserExt
     */
    public String getSdkUserExt() {
        return sdkParams != null && sdkParams.contains("key_sdk_user_info") ? ((GalvaFenUserModel) sdkParams.getObject("key_sdk_user_info")).getUserExt() : null;
    }

    /**
     * 获取应用的AppID
     *
     * @return appID
     */
    public String getAppId() {
        // Returns an empty string while the params are not loaded.
        return sdkParams == null ? "" : sdkParams.getString("key_appID");
    }

    /**
     * 获取应用的AppKey
     *
     * @return appKey
     */
    public String getAppKey() {
        return sdkParams == null ? "" : sdkParams.getString("key_appKey");
    }

    /**
     * 获取应用的密钥
     *
     * @return secretKey
     */
    public String getSecretKey() {
        return sdkParams == null ? "" : sdkParams.getString("key_appSecret");
    }

    public Activity getContext() {
        // Never hands null to the caller: with no activity held, it logs the current stack and
        // ends the process with System.exit(0).
        if (weakActivity == null || weakActivity.get() == null) {
            LogUtils.e("The main actvity was destroyed!");
            LogUtils.e("xy log out :" + Log.getStackTraceString(new Throwable()));
            System.exit(0);
        }
        return weakActivity.get();
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setApplication(Application application) {
        mApplication = application;
    }

    /**
     * describe:初始化SDK自身
     */
    private void initSDKSelf() {
        // Order matters: game config values are added first, then loadLocalConfig may overwrite
        // them, and only afterwards do the data proxy and the settings load start, so they see the
        // merged params.
        GameDataProxy.getInstance().addTag(1051);
        PermissionManager.getInstance().setContext(this.getContext());
        // addParams only adds absent keys, so values already in the factory config win over the
        // game config.
        sdkParams.addParams(mGameConfig);
        loadLocalConfig();
        LogUtils.i("initSDKSelf config#" + this.mGameConfig.toString());
        LogUtils.d("initSDKSelf mActivity#" + this.getContext().toString());
        GameDataProxy.getInstance().init();
        SDKSettingMgr.getInstance().initSDKSetting(this.getContext(), new SdkSettingCallback(this));
    }

    /**
     * 再次加载本地配置
     */
    public void loadLocalConfig() {
        try {
            // Skipped entirely without file permission. Each entry of config.cr is written with
            // mustPut, so file values overwrite existing keys, and key_isDebugState also resets
            // Constant.isDebug. Any exception, such as a failed read or bad JSON, is only logged
            // and can leave the params partly updated.
            if (PermissionManager.getInstance().hasFilePermission()) {
                String config = FileUtils.fileReadToStr(FileUtils.getSecurityPath(this.getContext(), "config")
                    + File.separator + "config.cr");
                config = config.trim();
                if (!StringUtils.isEmpty(config)) {
                    Map<String, Object> localConfig = JSON.parseObject(config, new HashMap().getClass());
                    for (Map.Entry<String, Object> entry : localConfig.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        this.getSdkParams().mustPut(key, value);
                    }
                    if (getSdkParams().contains("key_isDebugState")) {
                        Constant.isDebug = getSdkParams().getBoolean("key_isDebugState");
                    }
                    GameDataProxy.getInstance().addTag(1100, false);
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public boolean isFcmWhiteList() {
        // True only when a user is stored and that user's whitelist flag equals 1.
        return sdkParams != null && sdkParams.contains("key_sdk_user_info") ? ((GalvaFenUserModel) sdkParams.getObject("key_sdk_user_info")).getIsFcmWhiteList() == 1 : false;
    }

    public boolean isWhiteIP() {
        return sdkParams != null && sdkParams.contains("key_sdk_user_info") ? ((GalvaFenUserModel) sdkParams.getObject("key_sdk_user_info")).isWhiteIP() : false;
    }

    /**
     * Maps each listener interface to an ArrayList of its registered listeners; a list is created
     * on first use of its key.
     */
    private Map<Class<? extends IBaseListener>, Collection<? extends IBaseListener>> listeners = new HashMap<>();

    /**
     * Synchronized so that two threads asking for the same key get one shared list rather than
     * each creating its own.
     */
    public synchronized <T extends IBaseListener> Collection<T> getOrCreateListeners(Class<T> key) {
        Collection<T> ls = (Collection<T>) listeners.get(key);
        if (ls == null) {
            ls = new ArrayList<>();
            this.listeners.put(key, ls);
        }
        return ls;
    }

    private <T extends IBaseListener> Collection<T> getListeners(Class<T> key) {
        // Returns a read-only view of the live list, not a copy.
        return Collections.unmodifiableCollection(getOrCreateListeners(key));
    }

    public <T extends IBaseListener> void removeListener(Class<T> key, T listener) {
        // Removes a single occurrence, so a listener added twice stays registered once.
        getOrCreateListeners(key).remove(listener);
    }

    public <T extends IBaseListener> void addListener(Class<T> key, T listener) {
        // Duplicates are allowed: a listener added twice receives each event twice.
        getOrCreateListeners(key).add(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("onActivityResult");
        for (IActivityCallback callback : this.getListeners(IActivityCallback.class)) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onServerResult(int actionId, String des, String ext) {
        LogUtils.i("GalvaFenSDK Action onServerResult:code:" + actionId + ";msg:" + des + " , strRetJson:" + ext);
        // A result code of 1 also records a tag; the result is then forwarded unchanged to the
        // init listener.
        if (actionId == 1) {
            GameDataProxy.getInstance().addTag(3050, true);
        }
        this.xySDKListener.onServerListResult(actionId, des, ext);
    }

    public void onResult(int actionId, String des) {
        LogUtils.i("GalvaFenSDK Action Result:code:" + actionId + ";msg:" + des);
        // The target is set on every call, so the handler always routes to the listener stored by
        // init.
        ProxyCallbackHandler.getInstance()
                .setTargetCallBack(this.xySDKListener)
                .handleCallback(actionId, des);
    }


    /*++++++++Activity生命周期回调++++++++*/
    public void onPause() {
        // Each lifecycle method notifies the IActivityCallback listeners first and then the data
        // proxy; onRestart and onNewIntent notify the listeners only.
        LogUtils.i("onPause");
        for (IActivityCallback callback : this.getListeners(IActivityCallback.class))
            callback.onPause();
        GameDataProxy.getInstance().onPause();
    }

    public void onResume() {
        LogUtils.i("onResume");
        for (IActivityCallback callback : this.getListeners(IActivityCallback.class))
            callback.onResume();
        GameDataProxy.getInstance().onResume();
    }

    public void onDestroy() {
        LogUtils.i("onDestroy");
        for (IActivityCallback callback : this.getListeners(IActivityCallback.class))
            callback.onDestroy();
        GameDataProxy.getInstance().onPause();
    }

    public void onStart() {
        LogUtils.i("onStart");
        for (IActivityCallback callback : this.getListeners(IActivityCallback.class))
            callback.onStart();
        GameDataProxy.getInstance().onStart();
    }

    public void onStop() {
        LogUtils.i("onStop");
        for (IActivityCallback callback : this.getListeners(IActivityCallback.class))
            callback.onStop();
        GameDataProxy.getInstance().onStop();
    }

    public void onRestart() {
        LogUtils.i("onRestart");
        for (IActivityCallback callback : this.getListeners(IActivityCallback.class))
            callback.onRestart();
    }

    public void onNewIntent(Intent intent) {
        LogUtils.i("onNewIntent");
        for (IActivityCallback callback : this.getListeners(IActivityCallback.class))
            callback.onNewIntent(intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*++++++++++++++++++++++++++++++++++*/

    public void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs on a later loop pass and
        // not immediately.
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else {
            this.getContext().runOnUiThread(runnable);
        }
    }

    /**
     * 获取当前渠道code
     */
    public int getCurrChannel() {
        // The channel id is the part of galvafen_channel before the first underscore, so "12_3"
        // gives 12. Without that key the result is 1000, and a non-numeric prefix throws
        // NumberFormatException.
        if (sdkParams == null) {
            throw new NullPointerException("sdkParams is null!");
        }
        if (!sdkParams.contains("galvafen_channel")) {
            return 1000;
        }
        String chId = sdkParams.getString("galvafen_channel").split("_")[0];
        return Integer.valueOf(chId);
    }

    public String getClientInfo() {
        JSONObject json = new JSONObject();
        // The three fields are serialised with fastjson and then Base64-encoded; getCurrChannel
        // makes this throw when the params are not loaded.
        json.put("version_code", DeviceUtils.App.getVersionCode(getInstance().getContext()));
        json.put("session_id", GeneralUtils.getSessionId());
        json.put("package_id", getCurrChannel());
        return Base64.encode(json.toJSONString().getBytes());
    }

    /**
     * 获取当前flag
     */
    public int getCurrFlag() {
        if (sdkParams == null) {
            throw new NullPointerException("sdkParams is null!");
        }
        if (sdkParams.contains("galvafen_channel")) {
            // The flag is the second underscore-separated part, so "12_3" gives 3; "12" or a
            // missing key gives 1, and any later parts are ignored.
            String[] chIds = sdkParams.getString("galvafen_channel").split("_");
            return chIds.length < 2 ? 1 : Integer.valueOf(chIds[1]);
        }
        return 1;
    }

    /**
     * 获取MasterID，未配置时使用默认值，配置为0时抛出异常
     */
    public String getMasterID() {
        String masterId = getInstance().getSdkParams().getString("MASTER_ID");
        // An empty value falls back to MASTER_ID_GALVAFEN. A value of "0", even with surrounding
        // spaces, throws. Any other value is returned untrimmed.
        if (StringUtils.isEmpty(masterId))
            masterId = MASTER_ID_GALVAFEN;
        else if (masterId.trim().equals("0")) {
            throw new RuntimeException("MASTER cannot be 0");
        }
        return masterId;
    }
}
