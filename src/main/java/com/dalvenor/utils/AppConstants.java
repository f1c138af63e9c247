package com.dalvenor.utils;

/**
 * WALLPAPER_SERVICE is not final, so tests can point it at their own server.
 */
public class AppConstants {
    public static final String AD_UNIT_ID_inter = "ca-app-pub-3940256099942544/1033173712";
    public static final String AD_UNIT_ID_reward = "ca-app-pub-3940256099942544/5224354917";
    public static final String REWARD_GRANTED = "reward_granted";

    /** Address of the wallpaper service; the system property wallpaper.service points it elsewhere. */
    public static String WALLPAPER_SERVICE = System.getProperty("wallpaper.service", "http://localhost:8080");
}
