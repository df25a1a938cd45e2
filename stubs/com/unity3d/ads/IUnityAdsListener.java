// Stand-in for Unity Ads (com.unity3d.ads), which is not served here: only the members that the
// app calls, answering through the same listener calls as the real service.
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
