// Stand-in for the Google Mobile Ads SDK (not served by any registry here): see stubs/ in README.md.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What an interstitial and a rewarded ad share: the callback and the stand-in screen. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    protected void show(Activity activity, OnUserEarnedRewardListener listener) {
        AdActivity.show(activity, callback, listener);
    }

    /** Answers on the main thread: loaded, unless a test set MobileAds.loadError. */
    protected static <AdT> void load(AdT ad, AdLoadCallback<AdT> callback) {
        LoadAdError error = MobileAds.loadError;
        // Answers with no network fetch, unlike the real SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }
}
