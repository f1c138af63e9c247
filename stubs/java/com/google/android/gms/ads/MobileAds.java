// Stand-in for the Google Mobile Ads SDK (not served by any registry here): see stubs/ in README.md.
// Initialization and loads answer on the main thread; loads succeed unless a test sets loadError.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Set by a test to make every load fail with this error. */
    public static LoadAdError loadError;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Status has no adapter states here.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
