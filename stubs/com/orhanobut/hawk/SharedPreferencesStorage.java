// Stand-in for com.orhanobut.hawk.SharedPreferencesStorage (Hawk 1.x, not served).
package com.orhanobut.hawk;

import android.content.Context;
import android.content.SharedPreferences;

final class SharedPreferencesStorage implements Storage {

    private final SharedPreferences preferences;

    SharedPreferencesStorage(Context context, String tag) {
        preferences = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    @Override
    public boolean put(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    @Override
    public String get(String key) {
        return preferences.getString(key, null);
    }
}
