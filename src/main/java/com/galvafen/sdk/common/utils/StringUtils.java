package com.galvafen.sdk.common.utils;

public class StringUtils {

    /**
     * True when any of the texts is null or "".
     */
    public static boolean isEmpty(String... texts) {
        for (String text : texts) {
            if (text == null || text.length() == 0) {
                return true;
            }
        }
        return false;
    }
}
