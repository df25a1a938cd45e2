// Stand-in for AdMob (com.google.android.gms.ads), which is not rebuilt here: only the members
// that the app calls.
package com.google.android.gms.ads;

/** Told about a banner's load; the app overrides what it needs. */
public class AdListener {
    /** Called once the ad has loaded. */
    public void onAdLoaded() {
    }
}
