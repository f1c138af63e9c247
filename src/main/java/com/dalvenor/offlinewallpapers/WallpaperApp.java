/*
 * Sets up Preferences when the process starts, before any activity can read it.
 */
package com.dalvenor.offlinewallpapers;

import android.app.Application;

import com.dalvenor.utils.Preferences;

public class WallpaperApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Preferences.init(this);
    }
}
