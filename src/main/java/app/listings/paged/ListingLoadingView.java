/*
 * Ad row shown for view type 2. The adapter loads an ad into it on bind and removes the ad on
 * recycle, and onStart and onStop resume and pause the ad view found by tag. hide and show have
 * empty bodies, and removeAd and loadAd only pass through to AdContainer.
 */
package app.listings.paged;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.AdsHolder;
import ads.view.AdContainer;
import app.ads.model.AdUnit;

import com.google.android.gms.ads.AdView;

public class ListingLoadingView extends AdContainer {

    public ListingLoadingView(@NonNull Context context, @NonNull AdsHolder adsHolder) {
        super(context, adsHolder);
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {
    }

    @Override
    public void wrapHeight(@NonNull Context context) {
        // Reuses the binding root's layout params when it has them, otherwise creates match-parent
        // frame params. Either way the height is forced to match parent and the params are set on
        // this container, not on the root.
        ViewGroup.LayoutParams layoutParamsView = binding.getRoot().getLayoutParams();
        if (layoutParamsView == null) {
            layoutParamsView = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
        layoutParamsView.height = LayoutParams.MATCH_PARENT;

        this.setLayoutParams(layoutParamsView);
    }

    @Override
    public void removeAd() {
        super.removeAd();
    }

    @Override
    public void loadAd(@NonNull AdUnit unit, int position) {
        super.loadAd(unit, position);
    }

    /**
     * Called when this row becomes the centred item: the row's ad resumes.
     */
    public void onStart() {
        // The ad view is looked up by tag inside the wrapper; when no view has that tag, nothing
        // is resumed.
        AdView adView = (AdView) binding.adWrapper.findViewWithTag("AD_VIEW_FIND_TAG");
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called when another row becomes the centred item: the row's ad pauses.
     */
    public void onStop() {
        AdView adView = (AdView) binding.adWrapper.findViewWithTag("AD_VIEW_FIND_TAG");
        if (adView != null) {
            adView.pause();
        }
    }
}
