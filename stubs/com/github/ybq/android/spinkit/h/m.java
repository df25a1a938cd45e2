// Stand-in for SpinKit's progress drawable, under the name that Splash uses (SpinKit is not
// served here): one plain solid circle.
package com.github.ybq.android.spinkit.h;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class m extends ShapeDrawable {
    public m() {
        super(new OvalShape());
        getPaint().setColor(0xFF1565C0);
        setIntrinsicWidth(48);
        setIntrinsicHeight(48);
    }
}
