/*
 * Serves two roles: a per-thread slot that holds the current container object, and an instance
 * key-value bag for ability data. The slot is thread-local, so a value stored with
 * setCurrentContainer is seen only on the same thread until clear removes it. with returns this,
 * so calls can be chained.
 */
package com.seldara.better_soul_stone.util;

import java.util.HashMap;
import java.util.Map;

public class SoulStoneSpecialAbilityContext {

    private static final ThreadLocal<Object> CURRENT_CONTAINER = new ThreadLocal<>();

    public static void setCurrentContainer(Object container) {
        CURRENT_CONTAINER.set(container);
    }

    public static Object getCurrentContainer() {
        return CURRENT_CONTAINER.get();
    }

    public static void clear() {
        CURRENT_CONTAINER.remove();
    }


    private final Map<String, Object> payload = new HashMap<>();

    public SoulStoneSpecialAbilityContext with(String key, Object value) {
        payload.put(key, value);
        return this;
    }

    /**
     * Missing keys and values of another type both give null. Example: after with("n", 5),
     * get("n", Integer.class) returns 5 but get("n", String.class) returns null.
     */
    public <T> T get(String key, Class<T> type) {
        Object obj = payload.get(key);
        if (type.isInstance(obj))
            return type.cast(obj);
        return null;
    }
}
