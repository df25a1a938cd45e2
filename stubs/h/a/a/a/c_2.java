// Stand-in for the message popup that MainActivity's About item calls (its library is not
// served here): the text shows briefly as a Toast.
package h.a.a.a;

import android.content.Context;
import android.widget.Toast;

public class c_2 {
    public static void a(Context context, String text, int fadeMillis, int showMillis) {
        Toast.makeText(context, text, showMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
