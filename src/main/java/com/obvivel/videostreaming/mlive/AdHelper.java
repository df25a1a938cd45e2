package com.obvivel.videostreaming.mlive;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The AdMob interstitial that the home screen's fallback path and the content screens' back key
 * show. initAds replaces it with a fresh one for AdConfig.mobInter.
 */
public class AdHelper {
    static InterstitialAd interstitialAd;

    public static void initAds(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdConfig.mobInter);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the interstitial if it has loaded; otherwise does nothing. */
    public static void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
