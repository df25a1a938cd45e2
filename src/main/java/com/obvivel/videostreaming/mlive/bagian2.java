/*
 * Shows the activity_bagian2 screen with ads, each turned on when its AdConfig flag equals "1": an
 * Audience Network native ad that holds a progress dialog until it loads or fails, an Audience
 * Network banner, a Google Mobile Ads banner kept hidden until loaded, and an AdHelper
 * interstitial after back navigation. onCreate builds all of these; loadNativeAd passes the loaded
 * ad to populateNativeAd, and onDestroy frees the native ad, its dialog and the Audience Network
 * banner. Unity Ads is initialized too, and a single video is started from onCreate if a placement
 * is already ready or else from UnityAdsListener, both guarded by videoShown.
 */
package com.obvivel.videostreaming.mlive;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.ExtraHints;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class bagian2 extends AppCompatActivity {

    /**
     * Assigned only by loadNativeAd, hence non-null exactly when doubleNative was "1"; onDestroy
     * uses this to decide whether progressDialog also needs dismissing.
     */
    private NativeAd nativeAd;
    /**
     * Exists only when the native ad is requested; the native listener dismisses it whether the ad
     * loads or fails.
     */
    private ProgressDialog progressDialog;
    private LinearLayout adContainerView;
    private NativeAdLayout nativeAdLayout;
    private AdView bannerAdView;
    LinearLayout bannerContainer;
    /**
     * Second choice in onCreate, used when "rewardedVideo" is not ready.
     */
    String unityPlacement = "video";
    /** Set once a Unity video is shown, so that a placement that becomes ready later shows none. */
    boolean videoShown = false;

    /**
     * Builds the native ad from AdConfig.fanNative, attaches hints and a listener, then requests
     * it; both load and error dismiss progressDialog, and only the ad held in the field is passed
     * to populateNativeAd.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, AdConfig.fanNative);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                progressDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Identity check against the field, so a callback for any other ad instance only
                // clears the dialog.
                if (nativeAd == null || nativeAd != ad) {
                    // Not the current ad, nothing to show
                    progressDialog.dismiss();
                    return;
                }
                // Inflate Native Ad into Container
                progressDialog.dismiss();
                populateNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        };

        // Built and set before loadAd, so these targeting hints go with this request.
        ExtraHints extraHints = new ExtraHints.Builder()
                .keywords(Collections.singletonList(ExtraHints.Keyword.LAW))
                .keywords(Collections.singletonList(ExtraHints.Keyword.LEGAL_ISSUES))
                .keywords(Collections.singletonList(ExtraHints.Keyword.MARKETING))
                .keywords(Collections.singletonList(ExtraHints.Keyword.BUSINESS_SOFTWARE))
                .keywords(Collections.singletonList(ExtraHints.Keyword.REAL_ESTATE))
                .keywords(Collections.singletonList(ExtraHints.Keyword.AUTOMOTIVE))
                .build();

        this.nativeAd.setExtraHints(extraHints);
        this.nativeAd.setAdListener(nativeAdListener);

        // Request an ad
        this.nativeAd.loadAd();
    }


    /**
     * Fills native_ad_container with an inflated native_ad_layout, copies text from the ad into it
     * and registers the views for interaction; onAdLoaded calls it only for a loaded ad.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Native Ad Layout
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot false makes inflate return the new LinearLayout rather than the parent,
        // which the cast relies on; the addView below then attaches it.
        adContainerView = (LinearLayout) inflater
                .inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adContainerView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Emptied before adding, so only one AdOptionsView is ever in the container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        AdIconView nativeAdIcon = adContainerView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adContainerView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adContainerView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adContainerView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adContainerView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adContainerView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adContainerView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Hiding with INVISIBLE keeps the button's space, so the rest of the ad does not move.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // The registered clickable views are just the title and the call-to-action button.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adContainerView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so it can take part in inflating this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Same flag that guards AdHelper.initAds in onCreate, so the interstitial is only
        // requested after that setup.
        if(AdConfig.mobBackOn.equals("1")) {
            AdHelper.showInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bagian2);

        if(AdConfig.mobBackOn.equals("1")) {
            AdHelper.initAds(this);
        }

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called with the toolbar, so getSupportActionBar returns it
        // here rather than null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow goes through onBackPressed, giving it the same optional interstitial as the
        // Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //UnityAds_Init
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new UnityAdsListener(), false);

        //Load Native_Top
        if(AdConfig.doubleNative.equals("1")){
            loadNativeAd();
            progressDialog = new ProgressDialog(this, R.style.pDialogStyle);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            // Non-cancelable, so the screen stays blocked until the native listener dismisses the
            // dialog.
            progressDialog.show();
        } else {
            // When the native ad is off, its top section is removed from the layout.
            findViewById(R.id.native_top).setVisibility(View.GONE);
        }

        if (AdConfig.doubleBanner.equals("1")) {
            //Load Banner
            bannerContainer = findViewById(R.id.banner_facebook_ad);
            // A 50 dp banner added to banner_facebook_ad before loading; onDestroy destroys it.
            bannerAdView = new AdView(this, AdConfig.fanBanner, AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAdView);
            bannerAdView.loadAd();
        }

        if (AdConfig.mobBannerOn.equals("1")) {
            // Declared final so the AdListener callback below can make it visible.
            final LinearLayout unitads = findViewById(R.id.unitads);
            unitads.setVisibility(View.VISIBLE);
            final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdUnitId(AdConfig.mobBanner);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.loadAd(new AdRequest.Builder().build());
            // Left hidden after the VISIBLE above; onAdLoaded reveals it, so a banner that never
            // loads takes no space.
            unitads.setVisibility(View.GONE);
            unitads.addView(mAdView);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    unitads.setVisibility(View.VISIBLE);
                }
            });
        }

        //Show Video UnityAds
        if (UnityAds.isReady("rewardedVideo")) {
            // Prefers the "rewardedVideo" placement, then unityPlacement; right after initialize
            // neither may be ready, in which case onUnityAdsReady shows the first that becomes
            // ready.
            videoShown = true;
            UnityAds.show(this, "rewardedVideo");
        } else if (UnityAds.isReady(unityPlacement)) {
            // Set before show, so the listener's onUnityAdsReady will not start another video.
            videoShown = true;
            UnityAds.show(this, unityPlacement);
        }

    }

    @Override
    protected void onDestroy() {
        // Both objects come from the same native branch of onCreate, so a non-null nativeAd means
        // the dialog exists too.
        if (nativeAd != null) {
            nativeAd.destroy();
            progressDialog.dismiss();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    //InterListener UnityAds
    private class UnityAdsListener implements IUnityAdsListener {

        /**
         * Runs when Unity Ads reports a placement ready; shows it only if onCreate did not already
         * start a video.
         */
        @Override
        public void onUnityAdsReady(String zoneId) {
            // Whatever placement is ready first gets shown, which may be neither "rewardedVideo"
            // nor unityPlacement.
            if (!videoShown) {
                videoShown = true;
                UnityAds.show(bagian2.this, zoneId);
            }
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            if (result.equals(UnityAds.FinishState.COMPLETED)) {

            } else if (result.equals(UnityAds.FinishState.SKIPPED)) {
                // Do not reward the user for skipping the ad.
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }
}
