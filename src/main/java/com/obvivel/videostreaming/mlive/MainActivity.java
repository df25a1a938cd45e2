/*
 * Home screen whose buttons (langkah1 to langkah5 and questAwal) each open one content screen,
 * possibly behind an ad chosen by the string flags in AdConfig. onCreate loads the shared
 * InterstitialAd, initializes AdHelper and Unity Ads, loads a banner, and sets up the AppRate
 * prompt and the toolbar. It then resets the firstRun preference and tries to show a Unity video.
 * When the flags allow the InterstitialAd and it is loaded and not invalidated, a handler shows it
 * and leaves navigation to the ad listener. That listener reloads through loadInterstitialAd
 * before opening the screen.
 */
package com.obvivel.videostreaming.mlive;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MainActivity extends BaseActivity {

    /**
     * Shared by every button handler. It is created and loaded in onCreate, then replaced by
     * loadInterstitialAd after each dismissal or error, so the handlers read the field anew on
     * every click.
     */
    private InterstitialAd interstitialAd;
    private AdView bannerAdView;
    /**
     * Container from activity_main into which onCreate adds the banner view.
     */
    LinearLayout bannerContainer;

    /**
     * Unity placement ids passed to isReady and show; they have to match placements configured for
     * the game id given to UnityAds.initialize in onCreate.
     */
    String videoPlacementId = "video";
    String rewardedPlacementId = "rewardedVideo";


    /**
     * Destroys the previous instance and replaces it instead of reloading it, so a listener set on
     * the previous ad no longer receives events.
     */
    private void loadInterstitialAd() {
        interstitialAd.destroy();
        interstitialAd = new InterstitialAd(this, AdConfig.fanInterstitialId);
        interstitialAd.loadAd();
    }

    /**
     * Shows at most one Unity video. The firstRun flag is cleared once a video is shown; while no
     * placement is ready it stays set, and onUnityAdsReady calls this again.
     */
    private void showRewardedVideoOnFirstRun() {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor preferencesEditor = defaultSharedPreferences.edit();
        // A missing key reads as true; onCreate writes true before its own call in any case.
        boolean bFirst = defaultSharedPreferences.getBoolean("firstRun", true);

        if (bFirst) {
            // The rewarded placement is preferred; the plain video placement is only the fallback
            // when the rewarded one is not ready.
            if (UnityAds.isReady(this.rewardedPlacementId)) {
                UnityAds.show(this, this.rewardedPlacementId);
            } else if (UnityAds.isReady(this.videoPlacementId)) {
                UnityAds.show(this, this.videoPlacementId);
            } else {
                return;
            }

            // Reached only after a show call. apply updates the in-memory preferences at once and
            // writes to disk in the background, so a later onUnityAdsReady in this process already
            // reads false and shows nothing.
            preferencesEditor.putBoolean("firstRun", false);
            preferencesEditor.apply();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's inflation through the ViewPump set up
        // in Application, so the Calligraphy default font and fontPath attributes take effect on
        // these views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Every path opens bagian1. The flags are compared with the string "1", so any other value
     * falls through to the next branch.
     */
    public void langkah1(View view) {
        if (AdConfig.fanOnclick.equals("1")) {
            // With no ad object or no loaded ad, the screen opens straight away and no ad is
            // shown.
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                intentBagian1();
            } else if (interstitialAd.isAdInvalidated()) {
                intentBagian1();
            } else {
                // Navigation moves to the listener below, so bagian1 opens only after the ad is
                // dismissed or reports an error. In both cases a fresh ad is loaded first, so the
                // next click has one to show.
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadInterstitialAd();
                        intentBagian1();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstitialAd();
                        intentBagian1();
                    }
                });
            }
        } else if (AdConfig.mobInterOn.equals("1")) {
            // The screen is started before AdHelper.showInterstitial is called, so the navigation
            // never waits on that call.
            startActivity(new Intent(this, bagian1.class));
            AdHelper.showInterstitial();
        } else {
            intentBagian1();
        }
    }

    private void intentBagian1() {
        startActivity(new Intent(MainActivity.this, bagian1.class));
    }

    private void intentBagian2() {
        startActivity(new Intent(MainActivity.this, bagian2.class));
    }

    /**
     * When fanSlang is "1" the interstitial is skipped and bagian2 opens directly. The
     * interstitial only runs when fanSlang is "0".
     */
    public void langkah2(View view) {
        // For a fanSlang that is neither "0" nor "1", both FAN branches fail. For example, with
        // fanOnclick "1", fanSlang "x" and mobInterOn "1", the third branch opens bagian2 and
        // calls AdHelper.showInterstitial; with mobInterOn "0" as well, bagian2 opens with no ad.
        if (AdConfig.fanOnclick.equals("1") && AdConfig.fanSlang.equals("0")) {
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                intentBagian2();
            } else if (interstitialAd.isAdInvalidated()) {
                intentBagian2();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadInterstitialAd();
                        intentBagian2();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstitialAd();
                        intentBagian2();
                    }
                });
            }
        } else if (AdConfig.fanOnclick.equals("1") && AdConfig.fanSlang.equals("1")) {

            intentBagian2();

        } else if (AdConfig.mobInterOn.equals("1")) {
            startActivity(new Intent(this, bagian2.class));
            AdHelper.showInterstitial();
        } else {
            intentBagian2();
        }
    }

    /**
     * Same flow as langkah1, but every path opens bagian3 and fanSlang is not consulted.
     */
    public void langkah3(View view) {
        if (AdConfig.fanOnclick.equals("1")) {
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                intentBagian3();
            } else if (interstitialAd.isAdInvalidated()) {
                intentBagian3();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadInterstitialAd();
                        intentBagian3();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstitialAd();
                        intentBagian3();
                    }
                });
            }
        } else if (AdConfig.mobInterOn.equals("1")) {
            startActivity(new Intent(this, bagian3.class));
            AdHelper.showInterstitial();
        } else {
            intentBagian3();
        }
    }

    private void intentBagian3() {
        startActivity(new Intent(MainActivity.this, bagian3.class));
    }

    /**
     * Same four-way branch order as langkah2, but every path ends in bagian4. Only fanOnclick "1"
     * together with fanSlang "0" can show the InterstitialAd, and fanSlang "1" opens bagian4 even
     * when mobInterOn is "1".
     */
    public void langkah4(View view) {
        if (AdConfig.fanOnclick.equals("1") && AdConfig.fanSlang.equals("0")) {
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                intentBagian4();
            } else if (interstitialAd.isAdInvalidated()) {
                intentBagian4();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadInterstitialAd();
                        intentBagian4();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstitialAd();
                        intentBagian4();
                    }
                });
            }
        } else if (AdConfig.fanOnclick.equals("1") && AdConfig.fanSlang.equals("1")) {

            intentBagian4();

        } else if (AdConfig.mobInterOn.equals("1")) {
            startActivity(new Intent(this, bagian4.class));
            AdHelper.showInterstitial();
        } else {
            intentBagian4();
        }
    }

    private void intentBagian4(){
        startActivity(new Intent(MainActivity.this, bagian4.class));
    }

    /**
     * Same flow as langkah1 and langkah3, ending in bagian5. fanSlang is not checked, so
     * fanOnclick "1" alone decides whether the InterstitialAd may be shown.
     */
    public void langkah5(View view) {
        if (AdConfig.fanOnclick.equals("1")) {
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                intentBagian5();
            } else if (interstitialAd.isAdInvalidated()) {
                intentBagian5();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadInterstitialAd();
                        intentBagian5();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstitialAd();
                        intentBagian5();
                    }
                });
            }
        } else if (AdConfig.mobInterOn.equals("1")) {
            startActivity(new Intent(this, bagian5.class));
            AdHelper.showInterstitial();
        } else {
            intentBagian5();
        }
    }

    private void intentBagian5() {
        startActivity(new Intent(MainActivity.this, bagian5.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up the banner
        // container and the toolbar in activity_main.
        setContentView(R.layout.activity_main);
        // initialize Interstitial
        interstitialAd = new InterstitialAd(this, AdConfig.fanInterstitialId);
        // Loading starts at creation so the ad has time to become ready before the first button
        // click; until it is ready, the handlers navigate directly.
        interstitialAd.loadAd();

        //initialize Unity
        AdHelper.initAds(this);
        // The listener lets onUnityAdsReady retry the first-run video once a placement is ready;
        // the final false argument keeps Unity test mode off.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new MainUnityAdsListener(), false);

        // set banner ad
        bannerContainer = findViewById(R.id.banner_facebook_ad);
        // BANNER_HEIGHT_50 requests a 50 dp tall banner. The view is added to the container before
        // loadAd, so a loaded ad appears there without further steps.
        bannerAdView = new AdView(this, AdConfig.fanBanner, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd();

        // rating prompt setup
        AppRate config = AppRate.with(this);
        // With 0 install days and 1 launch required, the first launch counted by monitor() already
        // meets both conditions, so the dialog can appear on the very first start. After the user
        // picks Later, it waits the 2-day remind interval.
        config.setInstallDays(0);
        config.setLaunchTimes(1);
        config.setRemindInterval(2);
        config.setShowLaterButton(true);
        config.setDebug(false);
        config.setOnClickButtonListener(new OnClickButtonListener() {
            @Override
            public void onClickButton(int id) {
                // The callback only logs the clicked button's id under this class's name.
                Log.d(MainActivity.class.getName(), Integer.toString(id));
            }
        });
        // monitor() records this launch and runs before showRateDialogIfMeetsConditions, so the
        // launch count checked there already includes it.
        config.monitor();
        AppRate.showRateDialogIfMeetsConditions(this);

        //set toolbar
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        // The layout's toolbar becomes the action bar, which is where the items from
        // onCreateOptionsMenu appear.
        setSupportActionBar(toolbar);

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor preferencesEditor = defaultSharedPreferences.edit();
        // Because true is written on each onCreate, every creation of this activity, a rotation
        // included, makes one new attempt at the video. The in-memory value changes at once, so
        // the call below reads it.
        preferencesEditor.putBoolean("firstRun", true);
        preferencesEditor.apply();

        // Unity has only just been initialized, so possibly no placement is ready yet. In that
        // case the method returns with firstRun still true, and onUnityAdsReady tries again later.
        showRewardedVideoOnFirstRun();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated R.menu.menu items show; onOptionsItemSelected handles
        // menuAbout, menuRate and menuShare.
        getMenuInflater().inflate(R.menu.menu,menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The banner is released only if onCreate got far enough to create it; both ads are
        // destroyed before super.onDestroy runs.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menuAbout:
                h.a.a.a.c_2.a(MainActivity.this, "@2021", 300, 2000);
                return true;
            case R.id.menuRate:
                Intent rate = new Intent(Intent.ACTION_VIEW);
                // The market: URI needs an installed app that handles it; if none does, the web
                // store link opens instead.
                rate.setData(Uri.parse("market://details?id=" + this.getPackageName()));
                try {
                    startActivity(rate);
                } catch (ActivityNotFoundException e) {
                    rate.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName()));
                    startActivity(rate);
                }
                return true;
            case R.id.menuShare:
                // Shares a plain-text web store link for this package with the app name as
                // subject. The chooser, titled "Share with", asks the user for a target app each
                // time.
                Intent share = new Intent(Intent.ACTION_SEND);
                String appPackageName = getApplicationContext().getPackageName();
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT,"http://play.google.com/store/apps/details?id="+ appPackageName);
                startActivity(Intent.createChooser(share, "Share with"));
                return true;
            default:
                // Items not handled here go to BaseActivity's handling.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Same branch order as langkah2 and langkah4, ending in QuestAwal. With fanOnclick "1" and
     * fanSlang "1", the screen opens with no ad at all, even when mobInterOn is "1".
     */
    public void questAwal(View view) {
        if (AdConfig.fanOnclick.equals("1") && AdConfig.fanSlang.equals("0")) {
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                intentAwal();
            } else if (interstitialAd.isAdInvalidated()) {
                intentAwal();
            } else {
                interstitialAd.show();
                interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        loadInterstitialAd();
                        intentAwal();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        loadInterstitialAd();
                        intentAwal();
                    }
                });
            }
        } else if (AdConfig.fanOnclick.equals("1") && AdConfig.fanSlang.equals("1")) {

            intentAwal();

        } else if (AdConfig.mobInterOn.equals("1")) {
            startActivity(new Intent(this, QuestAwal.class));
            AdHelper.showInterstitial();
        } else {
            intentAwal();
        }
    }

    private void intentAwal() {
        startActivity(new Intent(MainActivity.this, QuestAwal.class));
    }

    /**
     * A placement that becomes ready gets the first-run video tried again; a finished, skipped or
     * failed video changes nothing in the app.
     */
    private class MainUnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placementId) {
            // Runs once for each placement that becomes ready. After a video has been shown,
            // firstRun is false and the call returns without showing anything, until the next
            // onCreate writes true again.
            showRewardedVideoOnFirstRun();
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            // the finish state is not acted upon
            if (finishState.equals(UnityAds.FinishState.COMPLETED)) {

            } else if (finishState.equals(UnityAds.FinishState.SKIPPED)) {

            } else {

            }
        }

        /**
         * Errors are ignored. firstRun is left untouched, so a placement that becomes ready later
         * can still trigger the video.
         */
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }
}
