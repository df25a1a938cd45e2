// Stand-in for Unity Ads (com.unity3d.ads), which is not served here: only the members that the
// app calls, answering through the same listener calls as the real service.
package com.unity3d.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * The game's placements load a moment after initialize, and again after each show, and each
 * reports onUnityAdsReady then; a shown video plays to its end at once. The state lasts as long as
 * the application.
 */
public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    private static final String TAG = "UnityAds";
    /** The placements of the game: those that a new Unity Ads project has. */
    private static final String[] PLACEMENTS = {"rewardedVideo", "video"};
    private static final Set<String> ready = new HashSet<>();
    private static Application application;
    private static IUnityAdsListener listener;

    /** Sets the listener and loads each placement; one that is ready already stays as it is. */
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
                                  boolean testMode) {
        if (activity.getApplication() != application) {
            application = activity.getApplication();
            ready.clear();
        }
        UnityAds.listener = listener;
        for (String placementId : PLACEMENTS) {
            load(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    /** Reports onUnityAdsStart, then onUnityAdsFinish(COMPLETED), then loads the placement again. */
    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            return;
        }
        Log.i(TAG, "show " + placementId);
        IUnityAdsListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            target.onUnityAdsStart(placementId);
            target.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            load(placementId);
        });
    }

    /** Makes the placement ready later; only one that was not ready yet reports it. */
    private static void load(String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready.add(placementId) && listener != null) {
                listener.onUnityAdsReady(placementId);
            }
        });
    }
}
