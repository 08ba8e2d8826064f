// Stand-in for com.orhanobut.hawk.Hawk (Hawk 1.x; the registry serves only Hawk 2.x, whose API
// differs). A key-value store over the storage chosen in HawkBuilder: each value is kept as its
// class name and its Gson JSON, so get() returns the type that was put.
package com.orhanobut.hawk;

import android.content.Context;

import com.google.gson.Gson;

public final class Hawk {

    private static final String SEPARATOR = "##";
    private static final Gson GSON = new Gson();
    private static volatile Storage storage;

    private Hawk() {
    }

    public static HawkBuilder init(Context context) {
        return new HawkBuilder(context);
    }

    static void onBuilt(Storage built) {
        storage = built;
    }

    public static <T> boolean put(String key, T value) {
        checkBuilt();
        if (value == null) {
            return storage.put(key, null);
        }
        return storage.put(key, value.getClass().getName() + SEPARATOR + GSON.toJson(value));
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        checkBuilt();
        String stored = storage.get(key);
        if (stored == null) {
            return null;
        }
        int split = stored.indexOf(SEPARATOR);
        try {
            Class<?> type = Class.forName(stored.substring(0, split));
            return (T) GSON.fromJson(stored.substring(split + SEPARATOR.length()), type);
        } catch (ClassNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static <T> T get(String key, T defaultValue) {
        T value = get(key);
        return value == null ? defaultValue : value;
    }

    private static void checkBuilt() {
        if (storage == null) {
            throw new IllegalStateException("Hawk is not built. Please call build() and wait the initialisation finishes.");
        }
    }
}
