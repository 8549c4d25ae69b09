/*
 * Holds a fixed palette of twelve hex colours for letter avatars, in a class that cannot be
 * instantiated.
 */
package app.common.util;

public final class AppUtils {

    /**
     * Background palette for letter avatars, as "#RRGGBB".
     */
    public static final String[] COLORS = {
            "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5", "#2196F3",
            "#03A9F4", "#009688", "#4CAF50", "#FF9800", "#FF5722", "#795548"
    };

    private AppUtils() {
    }
}
