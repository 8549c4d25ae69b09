package app.imagezoom;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Class that will be used to get the decor view of the parent activity
 */
public class DecorViewHolder {

    public Activity activity;

    public DecorViewHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The activity must be attached to a window. Zoom overlays are added to this view.
     */
    public ViewGroup getDecorView() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }
}
