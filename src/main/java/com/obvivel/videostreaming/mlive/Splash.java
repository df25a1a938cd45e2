/*
 * Shows a splash screen for five seconds, then routes to MenuActivity or MainActivity, optionally
 * through an Audience Network interstitial. onCreate starts the SDK, requests remote ad settings
 * into AdConfig's static fields when a network is up, and begins loading an interstitial. The
 * delayed runnable reads AdConfig.doubleInters and AdConfig.menu only when it fires, so settings
 * fetched within the five seconds decide the route. showInterstitialOrContinue and
 * loadInterstitialAd call each other through the ad listeners, sharing interstitialAd,
 * showProgress, retryCount and progressDialog, until an ad is dismissed or the retry limit sends
 * the user to MenuActivity.
 */
package com.obvivel.videostreaming.mlive;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {
    /**
     * Replaced on each retry by loadInterstitialAd, which destroys the old instance first;
     * onDestroy destroys whichever one is current.
     */
    private InterstitialAd interstitialAd;
    /** Runs the five-second timer of onCreate; onDestroy cancels it. */
    private final Handler handler = new Handler();
    /**
     * True while a retry is under way: loadInterstitialAd then shows progressDialog and its
     * listener acts on load and error. showInterstitialOrContinue sets it when the ad is not
     * loaded and clears it just before showing.
     */
    public Boolean showProgress = false;
    public ProgressDialog progressDialog;
    /**
     * Counts reloads across all calls of showInterstitialOrContinue and is never reset, so at most
     * three reloads happen per splash.
     */
    private int retryCount = 0;
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and reports both connected and available;
        // getActiveNetworkInfo returns null when there is no active network, which gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    /**
     * Fetches the settings asynchronously with Volley, which delivers the response on the main
     * thread, so it cannot land before onCreate returns. A failed request leaves every AdConfig
     * field as it was.
     */
    private void fetchAdConfig() {
        StringRequest strreq = new StringRequest(Request.Method.GET, AdConfig.configUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("Iklan");

                    // Every element writes the same static fields, so the last element wins and an
                    // empty array changes nothing. Example: two elements with fan_banner "a" then
                    // "b" leave fanBanner as "b".
                    for (int i=0; i<array.length(); i++) {
                        JSONObject Iklan = array.getJSONObject(i);

                        // getString throws JSONException on a missing key; the catch below then
                        // ends the loop, keeping the fields already written from this element and
                        // the ones before it.
                        AdConfig.fanBanner = Iklan.getString("fan_banner");
                        AdConfig.fanInterstitialId = Iklan.getString("fan_inters");
                        AdConfig.fanNative = Iklan.getString("fan_native");
                        AdConfig.doubleInters = Iklan.getString("double_inters");
                        AdConfig.fanOnclick = Iklan.getString("fan_onclick");
                        AdConfig.doubleNative = Iklan.getString("double_native");
                        AdConfig.doubleBanner = Iklan.getString("double_banner");
                        AdConfig.fanSlang = Iklan.getString("fan_slang");
                        AdConfig.menu = Iklan.getString("menu");
                        AdConfig.menuInter = Iklan.getString("menu_inter");
                        AdConfig.mobInter = Iklan.getString("mob_inter");
                        AdConfig.mobBanner = Iklan.getString("mob_banner");
                        AdConfig.mobInterOn = Iklan.getString("mob_inters_on");
                        AdConfig.mobBannerOn = Iklan.getString("mob_banner_on");
                        AdConfig.mobBackOn = Iklan.getString("mob_back_on");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Volley.newRequestQueue(this).add(strreq);
    }

    /**
     * Destroys the previous interstitial, then creates and loads a fresh one. Its listener only
     * reacts to load and error while showProgress is true, which showInterstitialOrContinue sets
     * before retrying.
     */
    public void loadInterstitialAd() {
        // progressDialog is created in onCreate before the timer is posted, so it exists on every
        // retry; being non-cancelable, the user cannot dismiss the wait.
        if(showProgress) {
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        interstitialAd.destroy();
        // Reads AdConfig.fanInterstitialId again, so a retry uses the fetched id if the settings
        // arrived after onCreate.
        interstitialAd = new InterstitialAd(this, AdConfig.fanInterstitialId);
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the ad ends the splash; finish removes it from the back stack so Back
                // does not return here.
                startActivity(new Intent(getApplicationContext(), MenuActivity.class));
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Each failure goes back through showInterstitialOrContinue, which counts the
                // retries and opens MenuActivity after the third.
                if(showProgress) {
                    showInterstitialOrContinue();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if(showProgress) {
                    // The dialog is dismissed before the call, which now finds the ad loaded and
                    // shows it.
                    progressDialog.dismiss();
                    showInterstitialOrContinue();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Shows the current interstitial if it is loaded and not invalidated, otherwise reloads it
     * while retryCount is below 3. Trace with every load failing: three reloads take retryCount
     * from 0 to 1, 1 to 2 and 2 to 3, and the next call finds 3 and opens MenuActivity.
     */
    public void showInterstitialOrContinue() {
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            showProgress = true;

            if(retryCount < 3) {
                retryCount++;
                loadInterstitialAd();
            } else {
                startActivity(new Intent(getApplicationContext(), MenuActivity.class));
                finish();
            }
        } else if (interstitialAd.isAdInvalidated()) {
            if(retryCount < 3) {
                retryCount++;
                loadInterstitialAd();
            } else {
                startActivity(new Intent(getApplicationContext(), MenuActivity.class));
                finish();
            }
        } else {
            showProgress = false;

            interstitialAd.show();
            // Replaces the loading listener on the shown ad, so from here dismissal is what leads
            // on to MenuActivity.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    startActivity(new Intent(getApplicationContext(), MenuActivity.class));
                    finish();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if(showProgress) {
                        loadInterstitialAd();
                    }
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
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started before any InterstitialAd is created below.
        AudienceNetworkInitializer.initialize(this);

        AudienceNetworkAds.isInAdsProcess(this);

        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_splash);

        // Without a network no request is made, and the timer below decides with whatever AdConfig
        // already holds.
        if(isNetworkAvailable()) {
            fetchAdConfig();
        }

        ProgressBar progressBar = findViewById(R.id.loadingBar);
        progressBar.setIndeterminateDrawable(new com.github.ybq.android.spinkit.h.m());

        // Created here but shown only by loadInterstitialAd once showProgress is true.
        progressDialog = new ProgressDialog(this, R.style.pDialogStyle);
        progressDialog.setTitle("Please wait loading...");

        // Preloads with the id AdConfig holds now, before any fetched settings can arrive, so that
        // an ad may already be ready when the timer fires.
        interstitialAd = new InterstitialAd(this, AdConfig.fanInterstitialId);
        interstitialAd.loadAd();

        // After 5000 ms, doubleInters "1" goes through the interstitial; otherwise menu "1" opens
        // MenuActivity and any other value opens MainActivity. Example: doubleInters "0" with menu
        // "1" opens MenuActivity with no ad.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdConfig.doubleInters.equals("1")) {
                    showInterstitialOrContinue();
                } else {
                    if(AdConfig.menu.equals("1")) {
                        startActivity(new Intent(getApplicationContext(), MenuActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    }
                }
            }
        }, 5000);
    }

    /** A splash left before its timer fires opens no screen; its ad and dialog go with it. */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        interstitialAd.destroy();
        progressDialog.dismiss();
        super.onDestroy();
    }
}
