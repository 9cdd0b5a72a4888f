/*
 * Static wrappers over one private SharedPreferences file, looked up by name on each call, so a
 * caller needs only a context. Writes use apply, which updates memory at once and saves to disk in
 * the background, so a read right after a put already sees the new value.
 */
package com.galvafen.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own SharedPreferences file.
 */
public class GalvaFenSharedPUtils {
    private static final String PREFS_NAME = "galvafen_sdk_prefs";

    private static SharedPreferences prefs(Context context) {
        // The platform caches the instance per name, so repeated lookups share one in-memory copy.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        // Putting a null string has the same effect as removing the key.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
