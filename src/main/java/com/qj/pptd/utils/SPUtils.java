/*
 * Wraps the app's private preferences file: put chooses the typed setter from the runtime class of
 * the value, and get chooses the typed getter from the class of the default. Trial counters are
 * stored under 'trial_' plus the caller's key and are read with an Integer default, so they come
 * back as int.
 */
package com.qj.pptd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.qj.pptd.BaseApplication;

/**
 * 应用的 SharedPreferences 存取。get 的返回类型由默认值的类型决定。
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";
    /** 非会员每个试用键可免费使用的次数 */
    public static final int TRIAL_TIMES = 3;

    /**
     * The file is looked up on every call, so BaseApplication must already hold a context before
     * first use.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, such as Double, are stored as their toString text.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        try {
            if (defaultValue instanceof String) {
                return sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return sp.getLong(key, (Long) defaultValue);
            }
            // With a null or unsupported default, the key is read as a string that falls back to
            // null.
            return sp.getString(key, null);
        } catch (ClassCastException e) {
            // 同名键曾以别的类型保存
            return defaultValue;
        }
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /** 该试用键还有剩余次数时返回 true。 */
    public static boolean judgeTrialTimes(String key) {
        return (int) get("trial_" + key, 0) < TRIAL_TIMES;
    }

    /** 用掉该试用键的一次。 */
    public static void useTrialTimes(String key) {
        // For example, a stored 2 becomes 3, after which judgeTrialTimes returns false because 3
        // is not below TRIAL_TIMES.
        put("trial_" + key, (int) get("trial_" + key, 0) + 1);
    }
}
