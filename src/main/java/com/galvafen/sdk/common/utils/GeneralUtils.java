package com.galvafen.sdk.common.utils;

import java.util.UUID;

public class GeneralUtils {
    /**
     * One session id for the life of the process.
     */
    private static final String SESSION_ID = getUUID();

    public static String getSessionId() {
        return SESSION_ID;
    }

    /**
     * A random UUID without dashes, 32 lower-case hex characters.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }
}
