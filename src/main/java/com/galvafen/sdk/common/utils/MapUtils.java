/*
 * Flattens a bean into a field-name-to-value map by reflection, walking from its own class up
 * through its super classes and stopping before Object.
 */
package com.galvafen.sdk.common.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    /**
     * The bean's non-static fields, its super classes' included, by field name.
     */
    public static Map<String, Object> obj2map(Object bean) {
        Map<String, Object> map = new HashMap<>();
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Subclass fields are read first, so a field that hides a super class field of the
                // same name keeps the subclass value; synthetic fields, such as an inner class's
                // outer reference, are skipped.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    map.put(field.getName(), field.get(bean));
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is logged and left out; the remaining fields are
                    // still added.
                    LogUtils.e(e);
                }
            }
        }
        return map;
    }
}
