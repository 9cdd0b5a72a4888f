package com.galvafen.sdk.common.utils;

import android.content.Context;
import android.provider.Settings;

import com.galvafen.sdk.common.Constant;

/**
 * Keeps the device's advertising id (OAID) under Constant.SP_MAKE.TT_OAID. With no vendor OAID
 * SDK in the app, the platform's app-scoped ANDROID_ID stands for it.
 */
public class MiitHelper {

    public static void init(Context context) {
        String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!StringUtils.isEmpty(oaid)) {
            GalvaFenSharedPUtils.putString(context, Constant.SP_MAKE.TT_OAID, oaid);
        }
    }
}
