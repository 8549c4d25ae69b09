/*
 * Converts density-independent pixels to pixels with the framework's TypedValue rules.
 */
package app.common.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Density-independent pixels to pixels for this context's display.
     */
    public static float dpToPx(@NonNull Context context, float dp) {
        // For example, 8 dp on a display with density 2.0 gives 16.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
