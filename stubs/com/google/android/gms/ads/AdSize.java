// Stand-in for AdMob (com.google.android.gms.ads), which is not rebuilt here: only the members
// that the app calls.
package com.google.android.gms.ads;

public final class AdSize {
    /** The 320 x 50 banner. */
    public static final AdSize BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
