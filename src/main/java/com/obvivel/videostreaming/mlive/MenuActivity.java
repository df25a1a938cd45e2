/*
 * Menu screen that shows a native ad, preloads an interstitial and plays at most one Unity video
 * per activity instance. onCreate starts the native ad load, the interstitial load and Unity
 * initialization. It then shows a non-cancelable loading dialog, which the native ad listener
 * dismisses on load or error; a loaded ad goes to bindNativeAd to build its view. The videoShown
 * flag is shared by onCreate and MenuUnityAdsListener, so whichever of them first sees a ready
 * placement shows the only video. kontentClick leads to MainActivity and policyClick leads to
 * PrivacyActivity.
 */
package com.obvivel.videostreaming.mlive;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class MenuActivity extends AppCompatActivity {

    /**
     * Container from activity_menu into which bindNativeAd adds the inflated native_ad_layout
     * view.
     */
    private NativeAdLayout nativeAdLayout;
    private LinearLayout nativeAdView;
    private NativeAd nativeAd;

    /**
     * loadingDialog covers the native ad load, from onCreate until the listener dismisses it.
     * clickDialog is created anew on each kontentClick while menuInter is "1".
     */
    private ProgressDialog loadingDialog, clickDialog;
    private InterstitialAd interstitialAd;

    int remainingTicks = 7;

    /**
     * Fallback placement; onCreate tries "rewardedVideo" first.
     */
    String videoPlacementId = "video";
    /** Set once a Unity video is shown, so that a placement that becomes ready later shows none. */
    boolean videoShown = false;

    private void loadNativeAd() {
        nativeAd = new NativeAd(this, AdConfig.fanNative);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load only removes the dialog, and nothing is bound into the ad
                // container.
                loadingDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops a callback for an ad other than the current nativeAd, such as an earlier
                // one if loadNativeAd ran again. The dialog is still dismissed in that case.
                if (nativeAd == null || nativeAd != ad) {
                    loadingDialog.dismiss();
                    return;
                }
                loadingDialog.dismiss();
                bindNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the context applies the ViewPump and Calligraphy setup from Application to this
        // screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * With menuInter "1", the click waits 2 s under a non-cancelable dialog and then tries
     * the interstitial. Otherwise MainActivity opens at once.
     */
    public void kontentClick(View view) {
        if (AdConfig.menuInter.equals("1")) {
            clickDialog = new ProgressDialog(MenuActivity.this, R.style.pDialogStyle);
            clickDialog.setMessage("Please wait...");
            clickDialog.setCancelable(false);
            clickDialog.show();

            // The timer runs 2000 ms in total at 1000 ms intervals: onTick fires about once per
            // second, and onFinish fires about 2 s after the click while the non-cancelable dialog
            // stays up.
            new CountDownTimer(2000L, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    clickDialog.setMessage("Please wait...");
                    --remainingTicks;
                }

                @Override
                public void onFinish() {
                    clickDialog.dismiss();
                    // An ad that has not loaded sends the user on at once. Otherwise the listener
                    // opens MainActivity only after the ad is dismissed or fails.
                    if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    } else {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new InterstitialAdListener() {
                            @Override
                            public void onError(Ad ad, AdError adError) {
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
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
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                            }
                        });
                    }
                }
            }.start();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // The native ad load starts before the loading dialog below is created and shown; the
        // load's listener is what dismisses that dialog.
        loadNativeAd();

        //initialize Interstitial
        interstitialAd = new InterstitialAd(this, AdConfig.fanInterstitialId);
        interstitialAd.loadAd();

        //initialize unity
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new MenuUnityAdsListener(), false);

        // Non-cancelable, so the user waits until the native ad loads or fails. onDestroy also
        // dismisses it in case the activity ends first.
        loadingDialog = new ProgressDialog(MenuActivity.this, R.style.pDialogStyle);
        loadingDialog.setMessage("Please wait...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // Checked right after initialize. If neither placement is ready yet, the listener's
        // onUnityAdsReady shows the first one that becomes ready.
        if(UnityAds.isReady("rewardedVideo")) {
            // videoShown is set before show, so a later onUnityAdsReady for either placement does
            // not start a second video.
            videoShown = true;
            UnityAds.show(this, "rewardedVideo");
        } else if(UnityAds.isReady(videoPlacementId)) {
            videoShown = true;
            UnityAds.show(this, videoPlacementId);
        }
    }

    @Override
    protected void onDestroy() {
        // The ads are destroyed and the dialog is dismissed before super.onDestroy, so the ads
        // release their resources and the dialog's window does not outlive the activity.
        nativeAd.destroy();
        interstitialAd.destroy();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    public void policyClick(View view) {
        startActivity(new Intent(MenuActivity.this, PrivacyActivity.class));
    }

    /**
     * The parameter shadows the nativeAd field; it is the ad that onAdLoaded has already matched
     * against the field.
     */
    private void bindNativeAd(NativeAd nativeAd) {
            // Unregister last ad
            nativeAd.unregisterView();

            nativeAdLayout = findViewById(R.id.native_ad_container);
            LayoutInflater inflater = LayoutInflater.from(MenuActivity.this);
            // Inflated with attachToRoot false and then added explicitly, so nativeAdView holds
            // the layout's LinearLayout root rather than the container.
            nativeAdView = (LinearLayout) inflater.inflate(
                    R.layout.native_ad_layout, nativeAdLayout, false);
            nativeAdLayout.addView(nativeAdView);

            // ad_choices_container is looked up in the activity and cleared, so it holds exactly
            // one AdOptionsView, at index 0.
            LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(MenuActivity.this, nativeAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);


            // These lookups search within nativeAdView, so the ids resolve inside the newly
            // inflated ad layout.
            AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the ad has no call to action; the text is set in either case.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the title and the call-to-action button are passed as clickable views; the
            // body, social context and sponsored label are not.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            nativeAd.registerViewForInteraction(
                    nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
        }

        /**
         * Shows the first placement that becomes ready if no video has been shown yet; video
         * outcomes do not affect this screen.
         */
        private class MenuUnityAdsListener implements IUnityAdsListener {
            @Override
            public void onUnityAdsReady(String placementId) {
                // Both placements can become ready one after the other. The first call sets
                // videoShown and shows its placement; the second finds the flag set and does
                // nothing. A video already started from onCreate blocks this path too.
                if (!videoShown) {
                    videoShown = true;
                    UnityAds.show(MenuActivity.this, placementId);
                }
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

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            }
        }
    }
