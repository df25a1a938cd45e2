/*
 * Fills a screen with ads from three libraries, each switched on when a string flag in AdConfig
 * equals "1". onCreate inflates the layout, sets up the toolbar and starts Unity Ads. It may then
 * load a Facebook native ad behind a blocking progress dialog, a Facebook banner and a Google
 * banner, and it shows a Unity video at once if one is ready. Otherwise UnityAdsListener shows the
 * first placement that reports ready; the videoShown field stops the listener once onCreate has
 * shown a video. The native ad listener dismisses the dialog and fills the layout through
 * populateNativeAd, and onDestroy releases the Facebook ads.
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

public class QuestAwal extends AppCompatActivity {
    LinearLayout bannerContainer;
    /**
     * Stays null unless AdConfig.doubleBanner is "1", so onDestroy checks for null before
     * destroying it.
     */
    private AdView bannerAdView;
    /**
     * The ad of the current native request, null unless doubleNative is "1". onAdLoaded compares
     * incoming ads against it, and onDestroy destroys it.
     */
    private NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    /**
     * Created only on the doubleNative branch of onCreate, right after loadNativeAd starts. It is
     * not cancelable, so the screen stays blocked until the native listener dismisses it on a load
     * or an error.
     */
    private ProgressDialog progressDialog;
    /** Set once a Unity video is shown, so that a placement that becomes ready later shows none. */
    boolean videoShown = false;
    /**
     * Receives the Unity Ads callbacks for the initialize call in onCreate. Only the ready
     * callback changes anything; the error, start and finish callbacks leave the screen as it is.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message){

        }
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState){
            if (!finishState.equals(UnityAds.FinishState.COMPLETED)) {

            }
            else if(finishState.equals(UnityAds.FinishState.SKIPPED)){

            }

        }
        /**
         * Fires once per placement as each becomes ready, so when both placements load, the first
         * to arrive is shown and later ones are skipped. QuestAwal.this is needed because a bare
         * this here would be the listener, not an activity.
         */
        public void onUnityAdsReady(String placementId){
            if (!videoShown) {
                videoShown = true;
                UnityAds.show(QuestAwal.this, placementId);
            }
        }
        public void onUnityAdsStart(String placementId){

        }

    }
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, AdConfig.fanNative);
        // Each keywords call passes a one-item list holding one category hint. The built hints are
        // attached to the ad before the listener is set and before loadAd is called.
        ExtraHints extraHints = new ExtraHints.Builder()
                .keywords(Collections.singletonList(ExtraHints.Keyword.LAW))
                .keywords(Collections.singletonList(ExtraHints.Keyword.LEGAL_ISSUES))
                .keywords(Collections.singletonList(ExtraHints.Keyword.MARKETING))
                .keywords(Collections.singletonList(ExtraHints.Keyword.BUSINESS_SOFTWARE))
                .keywords(Collections.singletonList(ExtraHints.Keyword.REAL_ESTATE))
                .keywords(Collections.singletonList(ExtraHints.Keyword.AUTOMOTIVE))
                .build();
        nativeAd.setExtraHints(extraHints);

        // Create a listener to receive native ad events
        NativeAdListener listener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Dismissing here as well keeps the non-cancelable dialog from blocking the screen
                // when no ad arrives.
                progressDialog.dismiss();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignore ads that are not the current request
                if (nativeAd == null || nativeAd != ad) {
                    progressDialog.dismiss();

                    return;

                }

                // Only the ad of the current request reaches populateNativeAd; the dialog closes
                // before its views are filled.
                progressDialog.dismiss();
                populateNativeAd(nativeAd);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        };
        nativeAd.setAdListener(listener);

        // load a new ad
        nativeAd.loadAd();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same flag gates AdHelper.initAds in onCreate, so the interstitial is requested only
        // when that set-up ran. super.onBackPressed runs first, so the activity has already begun
        // finishing by then.
        if(AdConfig.mobBackOn.equals("1")) {
            AdHelper.showInterstitial();
        }

    }
    /**
     * Fallback Unity placement, tried in onCreate only when "rewardedVideo" is not ready.
     */
    String videoPlacement = "video";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quest_awal);
        if(AdConfig.mobBackOn.equals("1")) {
            AdHelper.initAds(QuestAwal.this);
        }

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Routes the toolbar arrow through onBackPressed, so the arrow and the system back key
        // both lead to the same interstitial check.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Unity Ads starts with a fixed game id string. Test mode is off, given by the last
        // argument false. The listener gets the ready, start, finish and error callbacks; only
        // ready acts, showing a video if none has been shown.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new UnityAdsListener(),false);

        if(AdConfig.doubleNative.equals("1")) {
            loadNativeAd();
            progressDialog = new ProgressDialog(this,
                    R.style.pDialogStyle);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }else{
            // With the native ad switched off, native_top is set to GONE so it takes no space in
            // the layout.
            findViewById(R.id.native_top).setVisibility(View.GONE);
        }
        if(AdConfig.doubleBanner.equals("1")) {
            bannerContainer = findViewById(R.id.banner_facebook_ad);
            bannerAdView = new AdView(this,AdConfig.fanBanner, AdSize.BANNER_HEIGHT_50);
            bannerContainer.addView(bannerAdView);
            // Request an ad
            bannerAdView.loadAd();
        }

        if(AdConfig.mobBannerOn.equals("1")) {
            final LinearLayout unitAdsContainer = findViewById(R.id.unitads);
            unitAdsContainer.setVisibility(View.VISIBLE);
            final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
            mAdView.setAdUnitId(AdConfig.mobBanner);
            mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            mAdView.loadAd(new AdRequest.Builder().build());

            // The container is hidden again before the banner is added. It becomes visible only in
            // onAdLoaded, so a banner that never loads leaves no empty strip.
            unitAdsContainer.setVisibility(View.GONE);

            unitAdsContainer.addView(mAdView);
            mAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded(){
                    super.onAdLoaded();
                    unitAdsContainer.setVisibility(View.VISIBLE);
                }
            });
        }

        //Play reward ads if loaded; else onUnityAdsReady shows the first placement that loads
        if(UnityAds.isReady("rewardedVideo")) {
            // videoShown is set before show, so a later onUnityAdsReady for either placement shows
            // nothing more.
            videoShown = true;
            UnityAds.show(this,"rewardedVideo");
        }else if(UnityAds.isReady(videoPlacement)) {
            videoShown = true;
            UnityAds.show(QuestAwal.this, videoPlacement);
        }

    }

    @Override
    protected void onDestroy() {
        // nativeAd is non-null only after the doubleNative branch, which also creates
        // progressDialog, so this dismiss always has a dialog to act on.
        if (nativeAd != null) {
            nativeAd.destroy();
            progressDialog.dismiss();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called from onAdLoaded with the current ad. unregisterView comes first so that any views
     * from an earlier registration are released before new ones are bound. Each call inflates
     * native_ad_layout again and adds it to native_ad_container. ad_choices_container is cleared
     * first, so it holds a single AdOptionsView at index 0.
     */
    private void populateNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks. The media and icon views are
        // passed to registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

}
