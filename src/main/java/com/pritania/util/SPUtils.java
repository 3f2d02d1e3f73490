/*
 * initContext must run before the context-free overloads, which all use the application context it
 * stores. put picks the typed setter from the value, and get picks the typed getter from its
 * default. A read therefore needs a default of the type the key was written with, since
 * SharedPreferences throws ClassCastException on a mismatch.
 */
package com.pritania.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide SharedPreferences; the value type (or the default's) picks the accessor.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static Context context;

    public static void initContext(Context ctx) {
        // Keeping the application context avoids holding on to an activity.
        context = ctx.getApplicationContext();
    }

    public static void put(String key, Object value) {
        put(context, key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return get(context, key, defaultValue);
    }

    public static void remove(String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void put(Context ctx, String key, Object value) {
        SharedPreferences.Editor editor = sp(ctx).edit();
        // A null value removes the key instead of storing anything.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Double, String and any other type are stored as String.valueOf text, so 1.5 becomes
            // "1.5", readable only with a String or null default.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background; a get right after it already sees the new value.
        editor.apply();
    }

    public static Object get(Context ctx, String key, Object defaultValue) {
        SharedPreferences sp = sp(ctx);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, (String) defaultValue);
    }

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
