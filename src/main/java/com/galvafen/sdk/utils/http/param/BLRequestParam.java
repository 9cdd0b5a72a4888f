package com.galvafen.sdk.utils.http.param;

import com.galvafen.sdk.common.KeyValue;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The form parameters of one request, in the order they were put. T names the answer the
 * request is for; the parameters do not depend on it.
 */
public class BLRequestParam<T> {

    private final Set<KeyValue> params = new LinkedHashSet<>();

    /**
     * A key put again replaces the earlier value (KeyValue compares keys only).
     */
    public BLRequestParam<T> put(String key, Object value) {
        KeyValue kv = new KeyValue(key, value);
        params.remove(kv);
        params.add(kv);
        return this;
    }

    public List<KeyValue> getParams() {
        return new ArrayList<>(params);
    }
}
