/*
 * Static wrappers over GalvaFenSharedPUtils that use the GalvaFenGameData context; without a
 * context, writes and removals do nothing and lookups give their empty answer.
 */
package com.galvafen.gamedata.socket;

import android.app.Activity;

import com.galvafen.gamedata.GalvaFenGameData;
import com.galvafen.sdk.common.utils.GalvaFenSharedPUtils;

public class SharedPrefsHelper {
    public static Activity getActivity () {
        return GalvaFenGameData.getInstance().getContext();
    }
    public static  void putSharedString (String key, String value) {
        if (getActivity() !=null) GalvaFenSharedPUtils.putString(getActivity(), key, value);
    }
    public static boolean isMissingKey (String key) {
        // Counts as missing when there is no context as well as when the key is absent.
        return getActivity() ==null || !GalvaFenSharedPUtils.contains(getActivity(), key);
    }
    public static String getSharedString (String key) {
        return getActivity() != null ? GalvaFenSharedPUtils.getString(getActivity(), key, null) : null;
    }
    public static boolean hasActivity () {
        return GalvaFenGameData.getInstance().getContext() !=null;
    }

    public static boolean hasSharedString (String key) {
        // True only for a stored, non-null, non-empty value; each check reads the preference
        // again.
        return getSharedString(key) != null && !"".equals(getSharedString(key)) && !"".equals(getSharedString(key));
    }
    public static void removeSharedString (String key) {
        if (getActivity() !=null) GalvaFenSharedPUtils.remove(getActivity(), key);
    }
}
