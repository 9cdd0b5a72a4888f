package com.dordavex.rh.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class RHUtils {

    /**
     * Reads a manifest meta-data value as text; a numeric value ("1001") comes back as its decimal
     * text. An absent key (or no meta-data at all) gives defValue as text.
     */
    public static String getMetaData(Context context, String key, int defValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return String.valueOf(defValue);
    }
}
