/*
 * Wraps the default preferences. getInstance builds a new wrapper on each call, but the platform
 * returns the same preferences object for the same file, so all wrappers see one store.
 */
package com.zenbefen.android.community.constants;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, kept in its default shared preferences.
 */
public class SharedPreferenceService {
    private final SharedPreferences preferences;

    private SharedPreferenceService(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferenceService getInstance(Context context) {
        return new SharedPreferenceService(context);
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void put(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }
}
