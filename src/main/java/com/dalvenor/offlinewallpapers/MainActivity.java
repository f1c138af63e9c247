/*
 * Shows a screen of wallpaper category tiles and a search box, and each choice starts GridActivity
 * with a query string in the "Load" extra. A tap first tries to show a loaded interstitial ad;
 * only a tap that does not trigger an ad reaches handleClick, which picks one of several query
 * words at random. Search stays locked until a rewarded ad is watched: the earned flag is saved in
 * Preferences and read back into rewardGranted in onResume. Every ad request and navigation waits
 * on the consent manager's canRequestAds. The interstitialAd, rewardedAd, adIsLoading and
 * isLoading fields are shared by the load callbacks and the click paths, and they guard against
 * duplicate requests.
 */
package com.dalvenor.offlinewallpapers;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalvenor.gAdd.GoogleMobileAdsConsentManager;
import com.dalvenor.utils.AppConstants;
import com.dalvenor.utils.Preferences;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements View.OnClickListener so that all ten views registered in onCreate, the nine category
 * tiles plus btnLock, share one onClick, which routes by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    String TAG = "MainActivity";

    Adapter adapter;
    private ArrayList<ImageModel> modelClasslist;
    private RecyclerView recyclerView;

    /**
     * Cached copy of the persisted REWARD_GRANTED flag. It is refreshed only in onResume, and it
     * decides whether a submitted search runs or is refused.
     */
    boolean rewardGranted = false;

    /**
     * Source of the 0–4 value that handleClick uses to vary the query sent for each category tile.
     */
    Random rand = new Random();

    /**
     * Category tiles, each bound to its layout id in onCreate; mcity is bound to R.id.gaming, and
     * handleClick handles that id under the "city" queries.
     */
    LinearLayout mnature,mroads,mcar,mcity,mtrending,animals,mModels,mAthelets,mLove;

    String version;

    SearchView searchView;

    Button btnLock;

    private InterstitialAd interstitialAd;

    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Values for the "app_type" analytics user property, chosen in onCreate by whether the app
     * runs as an instant app.
     */
    final String STATUS_INSTALLED = "installed";
    final String STATUS_INSTANT = "instant";
    final String ANALYTICS_USER_PROP = "app_type";


    // Gathers the user's consent through the User Messaging Platform before ads are requested.
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    /**
     * The consent manager must be assigned here, because onResume, onClick, callActivity and the
     * ad callbacks all call canRequestAds on it after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_new);
        getSupportActionBar().hide();

        dialog = new Dialog(this);

        mnature = findViewById(R.id.nature);
        mroads = findViewById(R.id.roads);
        mcar = findViewById(R.id.car);
        mcity = findViewById(R.id.gaming);
        mtrending = findViewById(R.id.trending);
        searchView = findViewById(R.id.searchView);
        animals = findViewById(R.id.animals);
        btnLock = findViewById(R.id.btnLock);
        mModels = findViewById(R.id.models);
        mAthelets = findViewById(R.id.athletes);
        mLove = findViewById(R.id.love);

        mModels.setOnClickListener(this);
        mAthelets.setOnClickListener(this);
        mLove.setOnClickListener(this);
        mnature.setOnClickListener(this);
        mroads.setOnClickListener(this);
        mcar.setOnClickListener(this);
        mcity.setOnClickListener(this);
        mtrending.setOnClickListener(this);
        btnLock.setOnClickListener(this);
        animals.setOnClickListener(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Tags the analytics user with "instant" or "installed", so events can be split by how the
        // app was launched.
        if (InstantApps.isInstantApp(this)) {
            firebaseAnalytics
                    .setUserProperty(ANALYTICS_USER_PROP, STATUS_INSTANT);
        } else {
            firebaseAnalytics
                    .setUserProperty(ANALYTICS_USER_PROP, STATUS_INSTALLED);
        }

        // Requests the messaging registration token asynchronously; a failure is only logged and
        // does not affect the rest of startup.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                    }
                });

        // Search is the feature locked behind the rewarded ad; returning false from both methods
        // leaves SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                postEvent("1","search");

                // When locked, this starts a rewarded-ad load (a no-op if one is already cached)
                // and refuses the query; the user has to tap btnLock to watch the ad.
                if (rewardGranted) {
                    // Normalises the query before the empty check, so "  Sunset " becomes "sunset"
                    // and an all-space entry counts as empty.
                    String stingLoad = query.trim().toLowerCase();
                    if (stingLoad.isEmpty()) {
                        Toast.makeText(getApplicationContext(), "Enter something", Toast.LENGTH_SHORT).show();
                    } else {

                        postEvent("1","search");

                        // callActivity only navigates when canRequestAds is true, so without ad
                        // consent a valid query is silently dropped.
                        callActivity(stingLoad);
                    }
                } else {
                    loadRewardedAd();
                    Toast.makeText(getApplicationContext(), "This Feature is locked", Toast.LENGTH_SHORT).show();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        // Asked during onCreate; the result arrives later through requestPermissionLauncher.
        askNotificationPermission();

        // This initialize call ignores its completion. Ad loading is driven instead by
        // initializeMobileAdsSdk, which runs only once consent allows ads.
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getApplicationContext());

        // The callback runs after the consent form flow ends. An error is logged but not treated
        // as fatal, because canRequestAds may still be true from consent stored in an earlier
        // session.
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w(TAG, String.format("%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    // When privacy options are required, the options menu is rebuilt so it can
                    // offer a privacy setting.
                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu to include a privacy setting.
                        invalidateOptionsMenu();
                    }
                });

        // This sample attempts to load ads using consent obtained in the previous session.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            // Consent stored from a previous session may already allow ads, so loading starts
            // without waiting for the form. The AtomicBoolean in initializeMobileAdsSdk stops the
            // consent callback from repeating this work.
            initializeMobileAdsSdk();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();

    }



    /**
     * Shows the cached interstitial if there is one; otherwise requests a new one, but only when
     * consent permits.
     */
    private void showInterstitial() {
        // Show the ad if it's ready. Otherwise, load an ad.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else if (googleMobileAdsConsentManager.canRequestAds()) {
            loadAd();
        }
    }

    /**
     * Set when onClick spends a tap on an ad and cleared by handleClick. This makes the tap after
     * an ad always navigate, even if a fresh ad has loaded in between.
     */
    private boolean isAdShown = false;

    /**
     * Example: an ad is loaded and the user taps "nature", so the ad shows and isAdShown becomes
     * true. The dismiss callback nulls interstitialAd. The next tap runs handleClick and loadAd.
     * The following tap shows the new ad. At most every other tap shows an ad, and a tap that
     * shows one does not open its category.
     */
    @Override
    public void onClick(View v) {
        if (interstitialAd != null && !isAdShown) {
            interstitialAd.show(this);
            isAdShown = true;
        } else {
            // Ad is not ready yet or you want to directly handle the click event
            handleClick(v.getId());

            // Refills the interstitial for the next tap; loadAd returns at once if an ad is cached
            // or a load is already in flight.
            if (googleMobileAdsConsentManager.canRequestAds()) {
                loadAd();
            }
        }
    }


    /**
     * Shared by both paths that call initializeMobileAdsSdk, the consent callback and the direct
     * check in onCreate; getAndSet lets only the first one through.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    private RewardedAd rewardedAd;


    /**
     * rewardGranted is refreshed only here. A reward saved in onUserEarnedReward unlocks search,
     * and hides btnLock, the next time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rewardGranted = Preferences.getInstance().getBoolean(AppConstants.REWARD_GRANTED, false);
        if (rewardGranted){
            btnLock.setVisibility(View.GONE);
        }


        if (googleMobileAdsConsentManager.canRequestAds()) {
            loadAd();
        }

        // Preloads the rewarded ad only while the reward is still unearned, no ad is cached and no
        // rewarded load is in flight (isLoading).
        if (!rewardGranted && rewardedAd == null && !isLoading && googleMobileAdsConsentManager.canRequestAds()) {
            loadRewardedAd();
        }

    }

    /**
     * Logs an analytics event whose name is item_name and whose ITEM_NAME parameter carries the
     * same string, for example an event "nature" with item name "nature".
     */
    void postEvent(String search_id,String item_name){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        firebaseAnalytics.logEvent(item_name, bundle);
    }




    /**
     * Navigation is gated on canRequestAds, so taps and searches do nothing until ad consent
     * allows requests. The query reaches GridActivity in the "Load" extra.
     */
    void callActivity(String LOAD) {
        if (googleMobileAdsConsentManager.canRequestAds()) {

            Intent detailIntent = new Intent(MainActivity.this, GridActivity.class);
            detailIntent.putExtra("Load", LOAD);
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(detailIntent);
        }
    }


    /**
     * The default back handling runs first, then ExitActivity is started in a new task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(MainActivity.this, ExitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started. When permission is denied, a toast points the user to Settings.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    // FCM SDK (and your app) can post notifications.
                } else {
                    Toast.makeText(this,"Your app will not show notifications, Goto Settings and allow notifications", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Below API 33 notifications need no runtime permission, so nothing happens. On API 33 and
     * above, an existing grant or a pending rationale also leads to no request; only the remaining
     * case launches the system prompt.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                // FCM SDK (and your app) can post notifications.
            } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                // TODO: display an educational UI explaining to the user the features that will be enabled
                //       by them granting the POST_NOTIFICATION permission. This UI should provide the user
                //       "OK" and "No thanks" buttons. If the user selects "OK," directly request the permission.
                //       If the user selects "No thanks," allow the user to continue without notifications.
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }


    /**
     * Initialize the Mobile Ads SDK if the SDK has not been called initialize before.
     */
    private void initializeMobileAdsSdk() {

        // getAndSet returns the previous value, so the second and later calls see true and return
        // before initializing again.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                // The interstitial load waits for SDK initialization to complete, while the
                // rewarded load below starts right away.
                loadAd();
            }
        });
        loadRewardedAd();
    }


    /**
     * Starts a load only when no rewarded ad is cached. It does not check isLoading itself, so
     * onResume checks it before calling. isLoading is set here and cleared in both callbacks; a
     * failure clears the cache and shows a toast.
     */
    private void loadRewardedAd() {
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(
                    this,
                    AppConstants.AD_UNIT_ID_reward,
                    adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            Log.d(TAG, adError.getMessage());
                            rewardedAd = null;
                            isLoading = false;
                            Toast.makeText(MainActivity.this, "Failed to load Reward", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded");
                            isLoading = false;
                        }
                    });
        }
    }


    /**
     * Runs when btnLock is tapped. If no ad has loaded yet, the tap is only logged. The callbacks
     * clear rewardedAd after a failed show or a dismissal, so the same ad object is never shown
     * twice, and a dismissal starts the next load when consent permits.
     */
    private void showRewardedVideo() {
        if (rewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        rewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d(TAG, "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        Log.d(TAG, "onAdFailedToShowFullScreenContent");
                        // Called when ad fails to show.
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        rewardedAd = null;
                        Log.d(TAG, "onAdDismissedFullScreenContent");
                        if (googleMobileAdsConsentManager.canRequestAds()) {
                            loadRewardedAd();
                        }
                    }
                });

        rewardedAd.show(MainActivity.this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d("TAG", "The user earned the reward.");

                // Persists the unlock. rewardGranted itself is not changed here; onResume reads
                // the saved value back.
                Preferences.getInstance().saveBoolean(AppConstants.REWARD_GRANTED, true);
            }
        });
    }

    /**
     * True from the moment an interstitial request is sent until either load callback runs; this
     * stops loadAd from sending overlapping requests.
     */
    private boolean adIsLoading;

    /**
     * onClick, onResume and the SDK-init callback can all call this; the guard below keeps at most
     * one interstitial cached or in flight.
     */
    public void loadAd(){


        // Request a new ad if one isn't already loaded.
        if (adIsLoading || interstitialAd != null) {
            return;
        }
        adIsLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                AppConstants.AD_UNIT_ID_inter,
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        adIsLoading = false;
                        Log.i(TAG,"onAdLoaded");

                        // Clearing interstitialAd on dismissal or on a failed show lets the next
                        // onClick or onResume load a new ad; without that, loadAd would keep
                        // returning early.
                        ad.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        interstitialAd = null;
                                        Log.d("TAG", "The ad failed to show.");
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d("TAG", "The ad was shown.");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG,loadAdError.getMessage());
                        // Clearing both fields after a failed load allows the next loadAd call to
                        // retry.
                        interstitialAd = null;
                        adIsLoading = false;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });

    }

    /**
     * nextInt(5) yields 0 to 4. Values 1, 2 and 3 each pick a specific query, while 0 and 4 both
     * fall to the final else. That query therefore has a 2/5 chance and each of the others 1/5.
     * Example: ran = 4 on the models tile gives "top models".
     */
    void handleClick(int id) {
        int ran = rand .nextInt(5);

        // Clearing this means the next onClick may spend its tap on an ad again once one has
        // loaded.
        isAdShown = false;
        switch (id) {
            case R.id.models:

                postEvent("1", "models");

                if (ran == 1){
                    callActivity("fashion");
                }else if (ran == 2){
                    callActivity("modeling");
                }
                else if (ran == 3){
                    callActivity("Haute couture");
                }
                else {
                    callActivity("top models");
                }

                break;
            case R.id.animals:

                postEvent("1", "animals");

                if (ran == 1){
                    callActivity("Wildlife");
                }
                else if (ran == 2) {
                    callActivity("Zoology");
                }
                else if (ran == 3){
                    callActivity("safari");
                }else {
                    callActivity("animals");
                }
                break;
            case R.id.trending:

                postEvent("1", "trending");

                if (ran == 1){
                    callActivity("Popular");
                }
                else if (ran == 2) {
                    callActivity("technology");
                }
                else if (ran == 3){
                    callActivity("Hot");
                }else {
                    callActivity("trending");
                }

                break;
            case R.id.athletes:

                postEvent("1", "athelets");

                if (ran == 1){
                    callActivity("sports");
                }
                else if (ran == 2) {
                    callActivity("cricket");
                }
                else if (ran == 3){
                    callActivity("baseball");
                }else {
                    callActivity("football");
                }

                break;
            case R.id.nature:

                postEvent("1", "nature");

                if (ran == 1){
                    callActivity("Forest");
                }
                else if (ran == 2) {
                    callActivity("rivers");
                }
                else if (ran == 3){
                    callActivity("Landscape");
                }else {
                    callActivity("nature");
                }

                break;
            case R.id.roads:

                postEvent("1", "roads");

                if (ran == 1){
                    callActivity("Highways");
                }
                else if (ran == 2) {
                    callActivity("Bridges");
                }
                else if (ran == 3){
                    callActivity("Freeways");
                }else {
                    callActivity("roads");
                }

                break;
            case R.id.car:

                postEvent("1", "car");

                if (ran == 1){
                    callActivity("Sports cars");
                }
                else if (ran == 2) {
                    callActivity("Classic cars");
                }
                else if (ran == 3){
                    callActivity("bmw mercedes");
                }else {
                    callActivity("Vehicles");
                }

                break;
            // The tile bound to R.id.gaming is the one held in mcity, so it logs "city" and sends
            // city-themed queries.
            case R.id.gaming:

                postEvent("1", "city");

                if (ran == 1){
                    callActivity("Town");
                }
                else if (ran == 2) {
                    callActivity("Cityscape");
                }
                else if (ran == 3){
                    callActivity("Metropolis");
                }else {
                    callActivity("city");
                }

                break;
            case R.id.love:

                // Same random four-way choice as the other tiles, over love-themed queries.
                postEvent("2", "love");

                if (ran == 1){
                    callActivity("romance");
                }
                else if (ran == 2) {
                    callActivity("Love story");
                }
                else if (ran == 3){
                    callActivity("Relationship");
                }else {
                    callActivity("love red");
                }

                break;
            // The lock button logs no event and sends no query; it only tries to show the rewarded
            // ad.
            case R.id.btnLock:
                showRewardedVideo();
                break;
        }
    }

    Dialog dialog;
    Button  okay_text;
    Button cancel_text;
    /**
     * In-flight flag for rewarded ads: set when loadRewardedAd sends a request, cleared in both of
     * its callbacks, and read by onResume to avoid a second request.
     */
    boolean isLoading;
}
