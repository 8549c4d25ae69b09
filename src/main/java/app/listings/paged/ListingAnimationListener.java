/*
 * Animation listener that shows an ImageView while an animation runs: the view is made visible
 * when the animation starts and invisible when it ends. Repeats change nothing.
 */
package app.listings.paged;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.elrarix.ui.listings.list.paged.ListingPagedListItemInfoView;

public class ListingAnimationListener implements Animation.AnimationListener {
    public final ImageView imageView;
    public final ListingPagedListItemInfoView infoView;

    public ListingAnimationListener(ListingPagedListItemInfoView infoView, ImageView imageView) {
        this.infoView = infoView;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the image's space in the layout, so hiding it does not
        // move the views around it.
        imageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
