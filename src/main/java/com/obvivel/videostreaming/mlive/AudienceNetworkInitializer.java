/*
 * Starts the Audience Network SDK with an instance of this class as its init listener, which logs
 * the SDK's result message under the "FBAudienceNetwork" tag once initialization completes.
 */
package com.obvivel.videostreaming.mlive;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {

    AudienceNetworkInitializer() {}


    static void initialize(Context context) {

        AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(new AudienceNetworkInitializer())
                .initialize();

    }


    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {

        Log.d("FBAudienceNetwork", result.getMessage());

    }

}
