package app.util.window;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WindowUtils {

    private WindowUtils() {
    }

    /**
     * The activity's content view (android.R.id.content), or null before it exists.
     */
    @Nullable
    public static ViewGroup findContentView(@NonNull Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
