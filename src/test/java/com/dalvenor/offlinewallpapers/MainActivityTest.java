/*
 * Drives MainActivity under Robolectric. Consent and ad loading are steered through the static
 * fields ConsentInformation.updateError and MobileAds.loadError. start builds the screen, idles
 * the main looper so the posted consent and ad-load callbacks answer, then forgets the activities
 * started so far. That way nextStarted only sees what each test triggers. Analytics events are
 * checked as log lines under the analytics tag, and full-screen ads are closed through
 * AppTestSupport.closeAd.
 */
package com.dalvenor.offlinewallpapers;

import static com.dalvenor.offlinewallpapers.AppTestSupport.closeAd;
import static com.dalvenor.offlinewallpapers.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.dalvenor.gAdd.GoogleMobileAdsConsentManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Clears the consent manager's singleton and the injected errors, so one test's failure
        // setup does not leak into the next.
        AppTestSupport.reset();
    }

    /** Starts the main screen and lets consent and the ad loads answer; the permission request is left behind. */
    private static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Ad loads and consent answers arrive as posts on the main looper, so nothing counts as
        // loaded before this idle.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static boolean logged(String message) {
        // Matches whole messages, so the expected text must include the event name and its
        // parameter exactly.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(item -> item.msg.equals(message));
    }

    private static void submit(MainActivity activity, String query) {
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery(query, true);
    }

    @Test
    public void startShowsTheMainScreenAndAsksForNotifications() {
        MainActivity activity = start().get();

        for (int id : new int[] {R.id.models, R.id.animals, R.id.trending, R.id.athletes, R.id.nature,
                R.id.roads, R.id.car, R.id.gaming, R.id.love, R.id.searchView, R.id.btnLock}) {
            // isShown also requires every ancestor to be visible, not only the view itself.
            assertTrue(activity.findViewById(id).isShown());
        }
        assertTrue(logged("user property app_type=installed"));

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Comparing the whole list checks that notifications are the only permission asked for.
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(request.requestedPermissions));
        // Robolectric records the request but answers nothing, so a denial is delivered by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your app will not show notifications"));
    }

    @Test
    public void tileShowsTheReadyInterstitialThenOpensTheGrid() {
        ActivityController<MainActivity> main = start();

        main.get().findViewById(R.id.models).performClick();
        // The first tap shows the interstitial that start loaded, instead of opening the grid.
        closeAd(main);
        // No tile event is logged while the ad takes the tap.
        assertFalse(logged("event models item_name=models"));

        main.get().findViewById(R.id.models).performClick();
        // With the ad used up, the next tap opens the grid directly.
        Intent grid = nextStarted();
        assertEquals(GridActivity.class.getName(), grid.getComponent().getClassName());
        // The term is drawn from the tile's set, so any member is accepted.
        assertTrue(Arrays.asList("fashion", "modeling", "Haute couture", "top models").contains(grid.getStringExtra("Load")));
        assertTrue(logged("event models item_name=models"));
    }

    @Test
    public void searchStaysLockedUntilTheRewardIsEarnedAndKeepsIt() throws ReflectiveOperationException {
        ActivityController<MainActivity> main = start();
        submit(main.get(), "nature");
        // While locked, submitting only shows a toast and starts nothing.
        assertEquals("This Feature is locked", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // The first click shows the interstitial that is ready; the next one the rewarded ad.
        main.get().findViewById(R.id.btnLock).performClick();
        closeAd(main);
        main.get().findViewById(R.id.btnLock).performClick();
        closeAd(main);
        // Earning the reward hides the lock button.
        assertEquals(View.GONE, main.get().findViewById(R.id.btnLock).getVisibility());

        // Destroying the screen and starting a fresh one checks that the unlock outlives the
        // activity.
        main.pause().stop().destroy();
        MainActivity restarted = start().get();
        assertEquals(View.GONE, restarted.findViewById(R.id.btnLock).getVisibility());

        submit(restarted, "  Sea  ");
        // The query is trimmed and lowercased: "  Sea  " becomes "sea".
        assertEquals("sea", nextStarted().getStringExtra("Load"));

        // SearchView never hands on a blank query, so the listener is called as it would be.
        Field listener = SearchView.class.getDeclaredField("mOnQueryChangeListener");
        // Reading the private field ties this test to androidx's internal field name.
        listener.setAccessible(true);
        ((SearchView.OnQueryTextListener) listener.get(restarted.findViewById(R.id.searchView))).onQueryTextSubmit("   ");
        // A blank query shows a toast and starts nothing.
        assertEquals("Enter something", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void failedConsentUpdateKeepsAdsAndTilesOff() {
        // A failed consent update leaves canRequestAds false.
        ConsentInformation.updateError = new FormError(2, "offline");
        MainActivity activity = start().get();

        assertFalse(GoogleMobileAdsConsentManager.getInstance(activity).canRequestAds());
        // With ads not allowed, a tile tap starts nothing.
        activity.findViewById(R.id.nature).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void failedRewardLoadIsToldAndTheLockShowsNothing() {
        // Every ad load now fails, including the rewarded one loaded at start.
        MobileAds.loadError = new LoadAdError(3, "no fill", "stand-in");
        MainActivity activity = start().get();

        // The toast comes from the failed load during start's idle.
        assertEquals("Failed to load Reward", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btnLock).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = start().get();
        // Back finishes the main screen and opens ExitActivity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent exit = nextStarted();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

        // The same exit intent is built twice, one screen for each choice.
        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        no.findViewById(R.id.btnNo).performClick();
        assertTrue(no.isFinishing());
        // "No" reopens the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        yes.findViewById(R.id.btnyes).performClick();
        // "Yes" finishes the screen through finishAffinity.
        assertTrue(yes.isFinishing());
    }
}
