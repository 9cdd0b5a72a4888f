/*
 * A pair with final fields whose equality and hash code depend on the key only.
 */
package com.galvafen.sdk.common;

public class KeyValue {
    public final String key;
    public final Object value;

    public KeyValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getValueString() {
        return value == null ? null : value.toString();
    }

    /**
     * The value is ignored, so KeyValue("a", 1) equals KeyValue("a", 2) and a HashSet keeps only
     * the first; the getClass check means a subclass instance never equals a plain KeyValue.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyValue kv = (KeyValue) o;
        if (key == null) {
            return kv.key == null;
        } else {
            return key.equals(kv.key);
        }
    }

    @Override
    public int hashCode() {
        // Null keys hash to 0 and are equal to each other, which matches equals.
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "KeyValue{key='" + key + "', value=" + value + '}';
    }
}
