package com.galvafen.sdk.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

public class DataFormatUtils {

    /**
     * True for a JSON object or array text; empty or other text gives false.
     */
    public static boolean isParesJSON(String text) {
        if (StringUtils.isEmpty(text)) {
            return false;
        }
        try {
            return JSON.parse(text) instanceof JSON;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Converts the value to the default's type (3 gives "3" for a String default, "true" gives
     * true for a boolean one); a null or unconvertible value gives the default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T obj2Basis(Object value, T defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            T result = (T) TypeUtils.cast(value, defaultValue.getClass(), ParserConfig.getGlobalInstance());
            return result == null ? defaultValue : result;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
