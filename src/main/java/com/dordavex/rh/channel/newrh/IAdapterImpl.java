/*
 * Bridges the host framework's IAdapter calls to GalvaFenGameSDK. init registers the single SDK
 * callback through which the login, logout, exit, age-check and payment results arrive. login, pay
 * and exit store the caller's listener in a field, and that callback answers later through it.
 * setGameRoleInfo caches the current role, which getPayMap and the logout and exit handlers reuse.
 * The guest and age flags set by the callback decide whether pay goes ahead, so init must run
 * before login, and login before pay.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.utils.GreenPlayHelper;
import com.dordavex.rh.utils.RHUtils;
import com.dordavex7.common.ApiListenerInfo;
import com.dordavex7.common.ExitListener;
import com.dordavex7.common.InitListener;
import com.dordavex7.common.UserApiListenerInfo;
import com.dordavex7.pay.SjyxPaymentInfo;
import com.galvafen.bq.GalvaFenBQSDK;
import com.galvafen.bq.entity.TrackingOrder;
import com.galvafen.bq.entity.TrackingPay;
import com.galvafen.bq.entity.TrackingUser;
import com.galvafen.sdk.IGalvaFenSDKCallBack;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.GalvaFenConstant;
import com.galvafen.sdk.common.GalvaFenGameConfig;
import com.galvafen.sdk.common.bean.UserExtraData;
import com.galvafen.sdk.model.PayParams;
import com.galvafen.sdk.model.bean.UserType;

import java.util.HashMap;

import org.json.JSONObject;

public class IAdapterImpl implements IAdapter {

    /**
     * Each of these listeners is replaced by the latest login, pay or exit call and read only
     * inside the SDK callback, so an earlier caller is no longer answered once a newer call has
     * been made.
     */
    ApiListenerInfo loginListener;
    ApiListenerInfo payListener;
    ExitListener exitListener;

    SjyxPaymentInfo payInfo;

    /**
     * Last role passed to setGameRoleInfo; while it is null, the logout and exit handlers skip
     * their extra-data submit.
     */
    GameRoleInfo info = null;

    /**
     * Static, so the value is shared by every instance and overwritten by each pay call that
     * passes the age checks.
     */
    public static String orderNo;
    String extension;
    private TrackingPay tp;
    /**
     * Gate flags read by pay. They are set by the login and age-check callbacks and all cleared
     * together on a successful logout.
     */
    boolean isGuest;
    boolean less8;
    boolean isBet8and16;
    boolean isBet16and18;
    int money;

    @Override
    public HashMap<String, Object> getInitMap(HashMap<String, Object> map) {
        return map;
    }

    String productID, serverID, serverName;
    String sUniqueUserId;
    String roleID;
    String roleName;
    String roleLevel;
    String rhappid_uid;

    @Override
    public HashMap<String, Object> getLoginMap(HashMap<String, Object> map) {
        map.put("clientInfo", GalvaFenGameSDK.getInstance().getClientInfo());
        return map;
    }

    @Override
    public HashMap<String, Object> getPayMap(HashMap<String, Object> map) {

        map.put("clientInfo", GalvaFenGameSDK.getInstance().getClientInfo());
        map.put("channelUid", sUniqueUserId);
        map.put("roleID", roleID);
        map.put("roleName", roleName);
        map.put("roleLevel", roleLevel);
        map.put("serverID", serverID);
        map.put("serverName", serverName);
        map.put("pid", GalvaFenGameSDK.getInstance().getCurrFlag());

        Log.i("blend", "==========================================================");
        Log.i("blend", "clientInfo= " + GalvaFenGameSDK.getInstance().getClientInfo());
        Log.i("blend", "channelUid= " + sUniqueUserId);
        Log.i("blend", "productID= " + productID);
        Log.i("blend", "productName= " + productName);
        Log.i("blend", "productDesc= " + productDesc);
        // buyNum is logged as the literal 1, matching setBuyNum(1) in pay.
        Log.i("blend", "buyNum= " + 1);
        Log.i("blend", "roleID= " + roleID);
        Log.i("blend", "roleName= " + roleName);
        Log.i("blend", "roleLevel= " + roleLevel);
        Log.i("blend", "serverID= " + serverID);
        Log.i("blend", "serverName= " + serverName);


        return map;

    }

    String productName, productDesc;

    @Override
    public void init(final Activity activity, final String rhappid, final JSONObject initData, final HashMap<String, Object> childmap, final InitListener listener) {
        Log.i("blend", "开始初始化");

        GalvaFenGameConfig config = new GalvaFenGameConfig();

        config.setDebugState(true);//是否开启日志监控
        config.setOrientation(GalvaFenConstant.ORIENTATION_PORTRAIT);//横版还是竖版

        config.setAppId("YOUR_APP_ID");
        config.setAppKey("YOUR_APP_KEY");

        GalvaFenGameSDK.getInstance().init(activity, config, new IGalvaFenSDKCallBack() {
            @Override
            public void onInitResult(int code, String msg) {
                // Only code 1 reaches the host listener; any other code is only logged.
                if (code == 1) {
                    //这里会回调初始化结果 包括 初始化成功， 初始化失败
                    listener.Success("success");
                    Log.e("blend", "开始成功");
                } else {

                    Log.e("blend", "开始失败");
                }
            }

            /**
             * 登录结果回调
             * @param resultCode 结果码，1为登录成功
             * @param msg 登录信息
             * @param uid 用户ID
             * @param token 用户凭证
             */
            @Override
            public void onLoginResult(int resultCode, String msg, final String uid, String token, boolean isNewUser) {
                if (resultCode == 1) {
                    // The state updates and listener call are posted to the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sUniqueUserId = uid;
                            // Key passed to the green-play and teen-pay helpers: the rhappid
                            // meta-data, an underscore, then the SDK uid.
                            rhappid_uid = RHUtils.getMetaData(activity, "rhappid", 0) + "_" + uid;

                            // The host callback, the uid save, login tracking and the guest check
                            // all run only when a login listener has been stored.
                            if (loginListener != null) {
                                RHUserInfo userInfo = new RHUserInfo();
                                userInfo.setMessage("登录成功");
                                userInfo.setResult(true);
                                userInfo.setToken(token);
                                userInfo.setUid(uid);
                                userInfo.setUserName(uid);
                                loginListener.onSuccess(userInfo);
                                Log.e("blend", "登录成功");
                                IDUtil.saveUid(activity,uid);

                                TrackingUser trackingUser = new TrackingUser();
                                trackingUser.setAccountId(uid);
                                GalvaFenBQSDK.getInstance().setTrackingLogin(trackingUser);
                                UserType usertype = GalvaFenGameSDK.getInstance().queryUserType();
                                // 游客
                                if (usertype == UserType.GUEST) {
                                    isGuest = true;
                                    GreenPlayHelper.getInstance().playGameMonitor(activity, true, rhappid_uid);
                                } else if (usertype == UserType.NORMAL) {
                                } else if (usertype == UserType.UN_LOGIN) { // 未登录
                                }
                            }
                        }
                    });
                } else {
                    Log.e("blend", "登录失败");
                    // Any result other than 1 starts the SDK login again straight away.
                    GalvaFenGameSDK.getInstance().login();//登录失败重新登录
                }
            }

            /**
             * 注销回调
             * @param resultCode
             * @param msg
             */
            @Override
            public void onLogoutResult(int resultCode, String msg) {
                // On result 1, reports the last role to the SDK as data type 4 and refreshes the
                // cached role fields. It then clears every guest and age flag so the next account
                // starts ungated, and finally tells the host logout listener.
                if (resultCode == 1) {
                    if (info != null) {
                        UserExtraData data = new UserExtraData();
                        data.setDataType(4);
                        data.setServerID(info.getZoneId());
                        data.setServerName(info.getZoneName());
                        data.setRoleID(info.getRoleId());
                        data.setRoleName(info.getRoleName());
                        data.setRoleLevel(info.getRoleLevel());
                        // Times saved by the last setGameRoleInfo, not taken from info itself.
                        data.setRoleCTime(roleCreateTime);
                        data.setRoleLevelIMTime(roleUpdateTIme);
                        data.setMoneyNum(info.getBalance());
                        data.setVip("0");
                        data.setPower("0");
                        GalvaFenGameSDK.getInstance().submitExtraData(data);
                        productID = "1";
                        roleID = info.getRoleId();
                        roleName = info.getRoleName();
                        roleLevel = info.getRoleLevel();
                        serverID = info.getZoneId();
                        serverName = info.getZoneName();
                    }
                    isGuest = false;
                    less8 = false;
                    isBet8and16 = false;
                    isBet16and18 = false;
                    // 切换回登录界面
                    if (null != rhLogoutLisenter) {
                        rhLogoutLisenter.onLogout("");
                    }

                }
            }

            /**
             * 退出回调
             * @param resultCode
             */
            @Override
            public void onExitResult(int resultCode) {
                // Submits the same type-4 role snapshot as logout, then reports success to the
                // exit listener. Any result other than 1 does nothing, so the host hears nothing.
                if (resultCode == 1) {
                    if (info != null) {
                        UserExtraData data = new UserExtraData();
                        data.setDataType(4);
                        data.setServerID(info.getZoneId());
                        data.setServerName(info.getZoneName());
                        data.setRoleID(info.getRoleId());
                        data.setRoleName(info.getRoleName());
                        data.setRoleLevel(info.getRoleLevel());
                        data.setRoleCTime(roleCreateTime);
                        data.setRoleLevelIMTime(roleUpdateTIme);
                        data.setMoneyNum(info.getBalance());
                        data.setVip("0");
                        data.setPower("0");
                        GalvaFenGameSDK.getInstance().submitExtraData(data);
                        productID = "1";
                        roleID = info.getRoleId();
                        roleName = info.getRoleName();
                        roleLevel = info.getRoleLevel();
                        serverID = info.getZoneId();
                        serverName = info.getZoneName();
                    }
                    if (null != exitListener)
                        exitListener.ExitSuccess("");

                }

            }

            /**
             * 服务器列表
             * @param code
             * @param msg
             * @param data
             */
            @Override
            public void onServerListResult(int code, String msg, String data) {

            }

            @Override
            public void onUserAuthResult(int resultCode) {
                // 防沉迷相关 提示
                if (resultCode == 1000050) {
                    // Asked of the SDK: this answer can come before the login result sets isGuest.
                    if (GalvaFenGameSDK.getInstance().queryUserType() != UserType.GUEST) {
                        Toast.makeText(activity, "根据《关于防止未成人沉迷网络游戏的通知》，未实名注册的新增用户不提供游戏服务", Toast.LENGTH_LONG).show();
                        // Logging out fires onLogoutResult, which clears the flags and notifies
                        // the host.
                        GalvaFenGameSDK.getInstance().logout();
                    }
                } else if (resultCode == 1000051) {
                    // 年龄小于8岁用户
                    less8 = true;
                    GreenPlayHelper.getInstance().playGameMonitor(activity, 7, rhappid_uid);
                } else if (resultCode == 1000052) {
                    // 8<age<16
                    isBet8and16 = true;
                    GreenPlayHelper.getInstance().playGameMonitor(activity, 12, rhappid_uid);
                } else if (resultCode == 1000053) {
                    // 16<age<18
                    isBet16and18 = true;
                    GreenPlayHelper.getInstance().playGameMonitor(activity, 17, rhappid_uid);
                } else if (resultCode == 1000054) {
                    // 18<age
                    GreenPlayHelper.getInstance().playGameMonitor(activity, 19, rhappid_uid);
                }
            }

            @Override
            public void onPayResult(int resultCode, String msg) {
                // Only 100009 reaches the pay listener; failures and any other code give the host
                // no answer.
                switch (resultCode) {
                    case 100009:
                        // 支付成功
                        if (payListener != null) {
                            payListener.onSuccess("success");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void login(final Activity activity, final ApiListenerInfo listener) {
        Log.i("blend", "开始登录");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GalvaFenGameSDK.getInstance().login();
            }
        });
        loginListener = listener;

    }

    @Override
    public void pay(final Activity activity, JSONObject order, SjyxPaymentInfo paymentInfo, GameRoleInfo roleInfo, ApiListenerInfo listener) {
        Log.i("blend", "pay");
        Log.i("blend", "object= " + order.toString());
        // Whole-yuan amount for the minor-payment limit checks; intValue drops the fraction, so
        // "6.5" becomes 6.
        int yuan = Double.valueOf(paymentInfo.getAmount()).intValue();
        // less8 is checked before isGuest, so an under-8 guest gets the under-8 toast.
        if (less8) {
            Toast.makeText(activity, "根据《关于防止未成人沉迷网络游戏的通知》，鉴于您年龄未满8周岁,不提供游戏付费服务", Toast.LENGTH_LONG).show();
        } else if (isGuest) {
            Toast.makeText(activity, "根据《关于防止未成人沉迷网络游戏的通知》，游客体验不提供游戏付费服务", Toast.LENGTH_LONG).show();

        } else {
            boolean youngerAllowed = true;
            boolean olderAllowed = true;
            // The 8–16 check runs first; when it refuses, the 16–18 check is skipped and
            // youngerAllowed alone blocks the order.
            if (isBet8and16) {
                youngerAllowed = TeenagersGreenPayHelper.getInstance().teenPayByYounger(activity, yuan, rhappid_uid);
            }
            if (youngerAllowed && isBet16and18) {
                olderAllowed = TeenagersGreenPayHelper.getInstance().teenPayByOlder(activity, yuan, rhappid_uid);
            }
            if (youngerAllowed && olderAllowed) {
                // The order JSON must hold an "ext" object, which supplies orderNo and the
                // pass-through extension.
                JSONObject ext = order.optJSONObject("ext");
                extension = ext.optString("extension");
                // A literal "[]" extension is sent as an empty string instead.
                if ("[]".equals(extension)) {
                    extension = "";
                }
                orderNo = ext.optString("orderNo");
                Log.i("blend", "orderNo= " + orderNo);
                Log.i("blend", "extension= " + extension);
                // The listener is only replaced for orders that pass the checks, so a refused
                // order keeps the previous one.
                payInfo = paymentInfo;
                payListener = listener;

                // Parsed separately from yuan and keeps the fraction for the cent conversion.
                final float amount = Float.valueOf(paymentInfo.getAmount());

                PayParams pay = new PayParams();

                pay.setFixedPay(true); //是否定额支付 (true, false)
                // The product id must parse as an int, or Integer.valueOf throws
                // NumberFormatException before the SDK is called.
                pay.setProductId(Integer.valueOf(paymentInfo.getProductId()));//商品ID
                pay.setProductName(paymentInfo.getProductname());//商品名称
                pay.setProductDesc(paymentInfo.getProductname());//商品描述
                pay.setRatio(100);//比例
                pay.setCoinName("元宝");//游戏币名称
                // Cents rounded, as in the tracking order below: 9.9 gives 990.
                pay.setPrice(Math.round(amount * 100));//实际价格（分）
                pay.setBuyNum(1);//购买数量
                // Role fields come from the roleInfo argument, not from the cached info or the
                // fields used by getPayMap.
                pay.setRoleID(roleInfo.getRoleId());//角色ID
                pay.setRoleName(roleInfo.getRoleName());//角色名
                pay.setRoleLevel(roleInfo.getRoleLevel());//角色等级
                pay.setServerID(roleInfo.getZoneId());//服务器ID
                pay.setServerName(roleInfo.getZoneName());//服务器名称
                pay.setOrderID(orderNo);//游戏订单号
                pay.setExtension(extension);//透传字段

                // Off the UI thread, this tracking call is posted and can run after the SDK pay
                // call below.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //支付追踪
                        TrackingOrder trackingOrder = new TrackingOrder();
                        // Cents rounded: 9.9 * 100 = 989.99994 gives 990.
                        trackingOrder.setCurrencyAmount(Math.round(amount * 100.0F));
                        trackingOrder.setTransactionId(orderNo);
                        trackingOrder.setExtension(extension);
                        GalvaFenBQSDK.getInstance().setTrackingOrder(trackingOrder);
                    }
                });

                Log.i("blend", "pay.toString()= " + pay.toString());
                GalvaFenGameSDK.getInstance().pay(pay);//上传支付信息
            }

        }

    }

    @Override
    public void switchUser(Activity activity, String n) {
        GalvaFenGameSDK.getInstance().logout();
    }


    @Override
    public void onCreate(Activity activity) {
        // Only logs; unlike the other lifecycle hooks, it does not call the SDK.
        Log.i("blend", "onApplicationCreate");
    }

    @Override
    public void onStart(Activity activity) {
        Log.i("blend", "onStart");
        // Each lifecycle hook here forwards to the SDK method of the same name; the Activity
        // argument is not passed on.
        GalvaFenGameSDK.getInstance().onStart();
    }

    @Override
    public void onPause(Activity activity) {
        Log.i("blend", "onPause");
        GalvaFenGameSDK.getInstance().onPause();
    }

    @Override
    public void onResume(Activity activity) {
        Log.i("blend", "onResume");
        GalvaFenGameSDK.getInstance().onResume();
    }

    @Override
    public void onStop(Activity activity) {
        Log.i("blend", "onStop");
        GalvaFenGameSDK.getInstance().onStop();
    }

    @Override
    public void onRestart(Activity activity) {
        Log.i("blend", "onRestart");
        GalvaFenGameSDK.getInstance().onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i("blend", "onNewIntent");
        GalvaFenGameSDK.getInstance().onNewIntent(intent);

    }

    @Override
    public boolean exit(Activity activity, ExitListener listener) {
        Log.i("blend", "exit");
        exitListener = listener;
        GalvaFenGameSDK.getInstance().exit();
        return true;
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i("blend", "onDestroy");
        GalvaFenGameSDK.getInstance().onDestroy();

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        Log.i("blend", "onActivityResult");
        // Forwards the request code, result code and intent unchanged; the Activity is not passed
        // on.
        GalvaFenGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void applicationDestroy(Context context) {
        // Only logs; nothing is released here.
        Log.i("blend", "applicationDestroy");

    }

    @Override
    public void onApplicationInit(Context context) {
        Log.i("blend", "onApplicationInit");
        // Called with a Context at application init, apart from the Activity-based init.
        GalvaFenGameSDK.getInstance().initAllConfigs(context);
    }

    /**
     * Create and update times returned by IDUtil.saveAndGetRole, reused by the logout and exit
     * submits.
     */
    long roleCreateTime;
    long roleUpdateTIme;

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo) {

        Log.i("blend", "setGameRoleInfo");
        info = roleInfo;
        UserExtraData data = new UserExtraData();
        if ("levelUp".equals(roleInfo.getScene_Id())) {
            data.setDataType(3);
        } else if ("enterServer".equals(roleInfo.getScene_Id())) {
            data.setDataType(1);
        } else if ("createRole".equals(roleInfo.getScene_Id())) {
            data.setDataType(2);
        }
        // Returns two values, index 0 for the create time and index 1 for the update time; these
        // are what get submitted, not the raw roleInfo times.
        long[] currentTime = IDUtil.saveAndGetRole(activity, roleInfo.getRoleCrateTime(), roleInfo.getUpdateTime());
        roleCreateTime = currentTime[0];
        roleUpdateTIme = currentTime[1];
        data.setServerID(roleInfo.getZoneId());
        data.setServerName(roleInfo.getZoneName());
        data.setRoleID(roleInfo.getRoleId());
        data.setRoleName(roleInfo.getRoleName());
        data.setRoleLevel(roleInfo.getRoleLevel());
        data.setRoleCTime(roleCreateTime);
        data.setRoleLevelIMTime(roleUpdateTIme);
        data.setMoneyNum(roleInfo.getBalance());
        data.setVip("0");
        data.setPower("0");
        data.toString();
        GalvaFenGameSDK.getInstance().submitExtraData(data);
        productID = "1";
        roleID = info.getRoleId();
        roleName = info.getRoleName();
        roleLevel = info.getRoleLevel();
        serverID = info.getZoneId();
        serverName = info.getZoneName();

    }

    @Override
    public GameRoleInfo getGameRoleInfo() {
        // Returns the last role set, or null before setGameRoleInfo is first called.
        return info;
    }

    /**
     * Told through onLogout only after an SDK logout with result 1; it stays null until
     * setLogoutLisenter is called.
     */
    UserApiListenerInfo rhLogoutLisenter = null;

    @Override
    public void setLogoutLisenter(UserApiListenerInfo listener) {
        Log.i("blend", "setLogoutLisenter");
        rhLogoutLisenter = listener;

    }

    @Override
    public boolean startWelcomanie(final Activity activity) {
        Log.i("blend", "startWelcomanie");
        int smallPicID = 0;
        // 取得当前应用的配置
        Configuration config = activity.getResources().getConfiguration();
        // Landscape loads drawable "sjcomeon1" and portrait "sjcomeon2". Any other orientation
        // leaves the id at 0 and returns false, as does a missing drawable, because getIdentifier
        // returns 0.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            smallPicID = activity.getResources().getIdentifier("sjcomeon1",
                    "drawable", activity.getPackageName());
        }
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            smallPicID = activity.getResources().getIdentifier("sjcomeon2",
                    "drawable", activity.getPackageName());
        }
        if (0 == smallPicID) {
            return false;
        } else {
            final ImageView imageView = new ImageView(activity.getApplicationContext());
            // The image is added straight to the decor view, so it covers the whole window, game
            // views included.
            final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(smallPicID);
            rootView.addView(imageView);

            // An alpha of 1.0 to 1.0 never changes how the image looks; the animation only serves
            // as a 2000 ms timer whose end removes the image.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
            animation.setDuration(2000);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The listener removes the image from the decor view once the 2000 ms have
                    // passed.
                    rootView.clearAnimation();
                    rootView.removeView(imageView);
                }
            });
            imageView.startAnimation(animation);

            // Returns true as soon as the image is added, before it is taken down.
            return true;

        }

    }
}
