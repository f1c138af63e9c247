// Stand-in for the Google Mobile Ads SDK (not served by any registry here): see stubs/ in README.md.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Ad unit and request are ignored.
        load(new InterstitialAd(), callback);
    }

    public void show(Activity activity) {
        show(activity, null);
    }
}
