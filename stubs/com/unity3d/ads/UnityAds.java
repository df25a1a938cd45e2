// Stand-in for Unity Ads (com.unity3d.ads), which is not served here: only the members that the
// app calls, answering through the same listener calls as the real service.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Every placement is ready once initialize has run; a shown video plays to its end at once. */
public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
                                  boolean testMode) {
        UnityAds.listener = listener;
    }

    public static boolean isReady(String placementId) {
        return listener != null;
    }

    /** Reports onUnityAdsStart, then onUnityAdsFinish(COMPLETED), later on the main looper. */
    public static void show(Activity activity, String placementId) {
        IUnityAdsListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            target.onUnityAdsStart(placementId);
            target.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
