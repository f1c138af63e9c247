// Stand-in for the Google Mobile Ads SDK (not served by any registry here): see stubs/ in README.md.
// The ad itself: a plain full-screen screen that the user closes with a button.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.google.android.gms.ads.rewarded.RewardItem;

public class AdActivity extends Activity {
    private static FullScreenContentCallback callback;
    private static OnUserEarnedRewardListener rewardListener;

    static void show(Activity activity, FullScreenContentCallback contentCallback, OnUserEarnedRewardListener listener) {
        callback = contentCallback;
        rewardListener = listener;
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button close = new Button(this);
        close.setText("Close ad");
        close.setOnClickListener(v -> {
            // Rewards on closing, while the real SDK rewards only once the ad is watched.
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem());
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
            finish();
        });
        setContentView(close);
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }
}
