// Stand-in for Audience Network (com.facebook.ads), which is not served here: only the members
// that the app calls, answering through the same listener calls as the real network.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad for one placement. loadAd answers later on the main looper, to the listener set by then:
 * onAdLoaded, or onError for an empty placement id, as the network does for an unknown placement.
 */
abstract class PlacementAd<L extends AdListener> implements Ad {
    final String placementId;
    L listener;
    boolean loaded;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> {
            boolean known = placementId != null && !placementId.isEmpty();
            loaded = known;
            if (listener == null) {
                return;
            }
            if (known) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }

    /** Releases the ad: no later answer reaches its listener. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
