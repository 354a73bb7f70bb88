/*
 * Singleton over the "settings" SharedPreferences file. init must run once with a Context before
 * any getter or put, since prefs is null until then. Getters pass defaults straight through, while
 * writes go through put, which picks the editor method from the value's runtime type.
 */
package com.selvatix.video.minecraft.bussiness.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置的存取
 */
public class PrefsManager {
    private static final PrefsManager instance = new PrefsManager();
    private SharedPreferences prefs;

    public static PrefsManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * A getter whose type differs from the stored one throws ClassCastException, for example
     * getString on a key put as an Integer.
     */
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * Stores a String, Boolean, Integer or Long under its own type.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other value, such as a Float, is stored as its toString text and must be read
            // with getString; null removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and the disk in the background, so a following get already
        // sees the new value.
        editor.apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
