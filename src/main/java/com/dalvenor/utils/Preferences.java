/*
 * Wraps a private SharedPreferences file named "preferences" behind one static instance. init must
 * run first, because getInstance returns null until it does. init stores the application context,
 * so the instance keeps no activity alive.
 */
package com.dalvenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, set up with a Context by the Application class at start.
 */
public class Preferences {
    private static Preferences instance;
    private final SharedPreferences preferences;

    private Preferences(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new Preferences(context.getApplicationContext());
    }

    public static Preferences getInstance() {
        return instance;
    }

    public void saveBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, but getBoolean sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
