/*
 * Process-wide wrapper over the private "ModsPreferences" SharedPreferences file, created on the
 * first getInstance call and reused after that.
 */
package com.zalsarix.minecraftaddon.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesStore {
    private SharedPreferences prefs;
    private static PreferencesStore instance;

    private PreferencesStore(Context context) {
        prefs = context.getSharedPreferences("ModsPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context opens the preferences; contexts passed in later calls are
     * ignored.
     */
    public static PreferencesStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesStore(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply saves in the background, so the new value can be read at once but may not be on
        // disk yet.
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false here and as an empty string below.
        return prefs != null && prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs != null ? prefs.getString(key, "") : "";
    }
}
