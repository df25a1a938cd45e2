// Stand-in for Audience Network (com.facebook.ads), which is not served here: only the members
// that the app calls, answering through the same listener calls as the real network.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
