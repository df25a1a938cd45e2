// Stand-in for Audience Network (com.facebook.ads), which is not served here: only the members
// that the app calls, answering through the same listener calls as the real network.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** A banner: once loaded, a plain strip of the size's height that names its placement. */
public class AdView extends TextView implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setMinHeight((int) (size.heightDp * context.getResources().getDisplayMetrics().density));
    }

    /** An empty placement id loads nothing. */
    public void loadAd() {
        PlacementAd.post(() -> {
            if (placementId != null && !placementId.isEmpty()) {
                setBackgroundColor(0xFFFFE082);
                setText("Test banner: " + placementId);
            }
        });
    }

    public void destroy() {
        setBackground(null);
        setText(null);
    }
}
