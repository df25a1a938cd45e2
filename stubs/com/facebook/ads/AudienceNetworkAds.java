// Stand-in for Audience Network (com.facebook.ads), which is not served here: only the members
// that the app calls, answering through the same listener calls as the real network.
package com.facebook.ads;

import android.content.Context;

/** Starting the SDK: the init listener is told, later on the main looper, that it succeeded. */
public final class AudienceNetworkAds {
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        public String getMessage() {
            return "Audience Network stand-in initialized";
        }
    }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            InitListener target = listener;
            if (target != null) {
                PlacementAd.post(() -> target.onInitialized(new InitResult()));
            }
        }
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /** The app never runs in the SDK's own ads process here. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
