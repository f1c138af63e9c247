package com.dalvenor.offlinewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dalvenor.gAdd.GoogleMobileAdsConsentManager;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: a clean start, waiting on background work, and closing a stand-in ad. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Forgets what an earlier test left in static state: consent, and the stand-ins' failures. */
    static void reset() throws ReflectiveOperationException {
        // The consent singleton keeps the first Context and has no reset, so the field is cleared
        // by reflection.
        java.lang.reflect.Field instance = GoogleMobileAdsConsentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ConsentInformation.updateError = null;
        MobileAds.loadError = null;
    }

    /** Runs the main looper until the condition holds, letting background threads hand work back. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, giving 10 s of looper time and at least 5 s of real sleep before the
        // test fails.
        for (int i = 0; i < 500; i++) {
            // Advances the looper clock 20 ms and runs what background threads posted, including
            // delayed tasks now due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Real sleep gives the pool threads time for their network work.
            Thread.sleep(10);
        }
        fail("timed out");
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The stand-in ad that the main screen just started shows over it and the user closes it. */
    static void closeAd(ActivityController<MainActivity> main) {
        Intent ad = nextStarted();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        // Pausing and resuming mirrors the ad covering the main screen, so its lifecycle code runs
        // as on a device.
        main.pause();
        // Built from the intent the main screen fired. Its content view holds only the close
        // button, clicked below.
        AdActivity screen = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
        main.resume();
        // Runs what the main screen and the ad callbacks queued on resuming.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
