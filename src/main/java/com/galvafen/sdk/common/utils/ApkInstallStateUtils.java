package com.galvafen.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvafen.sdk.GalvaFenGameSDK;
import com.galvafen.sdk.common.Constant;
import com.galvafen.sdk.common.bean.InstallStatus;

/**
 * Tells how the running APK compares with the one last seen under a prefs key: its package id
 * (the channel), version name and version code.
 */
public class ApkInstallStateUtils {

    /**
     * Stores the running APK under the key after comparing, so each key reports a change once.
     */
    public static int getInstallStatusByKey(String key, Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return InstallStatus.NORMAL;
        }
        JSONObject current = new JSONObject();
        current.put(Constant.INSTALL.J_KEY_PID, String.valueOf(GalvaFenGameSDK.getInstance().getCurrChannel()));
        current.put(Constant.INSTALL.J_KEY_VER_NAME, info.versionName);
        current.put(Constant.INSTALL.J_KEY_VER_CODE, info.versionCode);
        String stored = GalvaFenSharedPUtils.getString(context, key, null);
        GalvaFenSharedPUtils.putString(context, key, current.toJSONString());
        if (StringUtils.isEmpty(stored)) {
            return InstallStatus.FRESH;
        }
        JSONObject last = JSON.parseObject(stored);
        int lastCode = last.getIntValue(Constant.INSTALL.J_KEY_VER_CODE);
        if (info.versionCode > lastCode) {
            return InstallStatus.UPGRADE;
        }
        if (info.versionCode < lastCode
                || !current.getString(Constant.INSTALL.J_KEY_PID).equals(last.getString(Constant.INSTALL.J_KEY_PID))
                || !String.valueOf(info.versionName).equals(last.getString(Constant.INSTALL.J_KEY_VER_NAME))) {
            return InstallStatus.COVER;
        }
        return InstallStatus.NORMAL;
    }
}
