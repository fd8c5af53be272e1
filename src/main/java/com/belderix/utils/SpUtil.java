/*
 * Reads and writes app-wide settings in one private SharedPreferences file; save picks the typed
 * setter from the value's runtime class, and the typed getters read the values back.
 */
package com.belderix.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across launches, all in one preferences file.
 */
public class SpUtil {
    private static final String FILE_NAME = "app_settings";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the value under its own type: String, Integer, Long, Boolean or Float. */
    public static void save(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, a Double for instance, is stored as its toString text, and a null
            // value goes through putString with null, which removes the key. Reading a key through
            // a getter of another type throws ClassCastException.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background and returns at once; later reads see the new
        // value right away from memory.
        editor.apply();
    }

    public static void saveString(Context context, String key, String value) {
        save(context, key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        save(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        save(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }
}
