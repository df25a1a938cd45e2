// Stand-in for Audience Network (com.facebook.ads), which is not served here: only the members
// that the app calls, answering through the same listener calls as the real network.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A native ad whose texts, once loaded, are a plain test ad naming its placement. */
public class NativeAd extends PlacementAd<NativeAdListener> {
    private ExtraHints extraHints;
    private final List<View> clickableViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void setExtraHints(ExtraHints extraHints) {
        this.extraHints = extraHints;
    }

    public String getAdvertiserName() {
        return loaded ? "Test ad: " + placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "A plain test ad for placement " + placementId + "." : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Test advertiser" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** Shows the media and icon placeholders; a click on a clickable view reports onAdClicked. */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView,
                                           List<View> clickableViews) {
        mediaView.setBackgroundColor(0xFFB0BEC5);
        iconView.setBackgroundColor(0xFF1565C0);
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
            this.clickableViews.add(clickable);
        }
    }

    @Override
    public void destroy() {
        unregisterView();
        super.destroy();
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
