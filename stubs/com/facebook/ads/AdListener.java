// Stand-in for Audience Network (com.facebook.ads), which is not served here: only the members
// that the app calls, answering through the same listener calls as the real network.
package com.facebook.ads;

/** The calls that every ad format makes to its listener. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
