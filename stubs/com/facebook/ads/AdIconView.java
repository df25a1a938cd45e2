// Stand-in for Audience Network (com.facebook.ads), which is not served here: only the members
// that the app calls, answering through the same listener calls as the real network.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Where a native ad's icon shows. */
public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
