package com.wg.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file named by {@link #getStoreName()}. The name is read on every call, so a
 * store can follow e.g. the signed-in user. Instances hold no fields, so objects keeping a store can
 * be written out with Gson.
 */
public abstract class PrefStore {

    private static Context context;

    /**
     * Must be called once (the application does it) before any store is read or written.
     */
    public static void init(Context context) {
        PrefStore.context = context.getApplicationContext();
    }

    protected abstract String getStoreName();

    private SharedPreferences prefs() {
        return context.getSharedPreferences(getStoreName(), Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public Boolean getBoolean(String key) {
        SharedPreferences prefs = prefs();
        return prefs.contains(key) ? prefs.getBoolean(key, false) : null;
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Null when nothing is stored under the key.
     */
    public Integer getInteger(String key) {
        SharedPreferences prefs = prefs();
        return prefs.contains(key) ? prefs.getInt(key, 0) : null;
    }

    /**
     * Stores Integer, Long, Float and Boolean as themselves, null removes the key, anything else is
     * stored as its text.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
