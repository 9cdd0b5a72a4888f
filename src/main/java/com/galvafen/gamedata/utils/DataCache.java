package com.galvafen.gamedata.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The values StartupManager gathers at init (time offset, ip, gpu, device and app ids), for the
 * life of the process.
 */
public class DataCache {
    private static final DataCache instance = new DataCache();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static DataCache getInstance() {
        return instance;
    }

    /**
     * A null value is kept as "", so the key still counts as cached.
     */
    public void put(String key, Object value) {
        values.put(key, value == null ? "" : value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public long getLong(String key, long def) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    public String getString(String key, String def) {
        Object value = values.get(key);
        return value == null ? def : String.valueOf(value);
    }
}
