// Stand-in for AdMob (com.google.android.gms.ads), which is not rebuilt here: only the members
// that the app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
