/*
 * Static helpers that read the device time and facts about the running app through PackageManager
 * and the assets. Each App lookup catches its own failure, logs it and returns null or 0, so
 * callers test the result instead of catching.
 */
package com.galvafen.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DeviceUtils {

    /**
     * Device time in milliseconds.
     */
    public static long now() {
        // Wall-clock time, which jumps when the device clock is changed, so it is not suited to
        // measuring intervals.
        return System.currentTimeMillis();
    }

    public static class App {

        /**
         * A manifest meta-data value of the application as text, null when absent.
         */
        public static String getMateData(Context context, String key) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                Object value = metaData == null ? null : metaData.get(key);
                // Meta-data values can arrive as Integer, Float or Boolean, so they are turned
                // into text; a manifest value 123 comes back as "123".
                return value == null ? null : String.valueOf(value);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(e);
                return null;
            }
        }

        /**
         * The entries of a .properties file in the assets; null when it cannot be read.
         */
        public static Map<String, String> getAssetPropConfig(Context context, String assetName) {
            try {
                InputStream in = context.getAssets().open(assetName);
                Properties properties = new Properties();
                try {
                    properties.load(in);
                } finally {
                    // Closed in finally so the asset stream is released even when load throws.
                    in.close();
                }
                Map<String, String> map = new HashMap<>();
                for (String name : properties.stringPropertyNames()) {
                    map.put(name, properties.getProperty(name));
                }
                return map;
            } catch (Exception e) {
                LogUtils.e("read asset " + assetName + " fail", e);
                return null;
            }
        }

        public static int getVersionCode(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LogUtils.e(e);
                return 0;
            }
        }
    }
}
