/*
 * Shows one banner ad inside a frame layout that holds the inflated banner binding: a loading
 * spinner, an error icon and an ad wrapper. loadAd sizes the wrapper, then reuses the AdView
 * cached in the shared AdsHolder at the given position when its size matches. Otherwise it builds
 * and requests a new view whose listener stores it back into the cache and trims the cache on
 * success, or hides the container on failure. hide and show switch visibility and save and restore
 * the layout height through savedHeight. removeAd detaches the tagged ad view and shows the
 * container again.
 */
package ads.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.AdsHolder;
import app.databinding.AdMobBannerViewBinding;
import app.ads.model.AdUnit;
import settings.SettingsStore;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdContainer extends FrameLayout {
    public AdsHolder holder;
    public AdMobBannerViewBinding binding;
    /**
     * -100 means no height has been saved; show only restores values above it, so saved values
     * such as WRAP_CONTENT (-2) or MATCH_PARENT (-1) still count.
     */
    public int savedHeight = -100;

    public AdContainer(@NonNull Context context, @NonNull AdsHolder holder) {
        super(context);
        setAdsHolder(holder);
        // With attachToParent set to true, the binding's root becomes a child of this frame layout
        // and gets FrameLayout layout params, which setMargin later casts to.
        binding = AdMobBannerViewBinding.inflate(LayoutInflater.from(context), this, true);
        // Runs after inflation so the container starts with wrap-content height; if there are no
        // layout params yet, it creates them with match-parent width.
        wrapHeight(context);
    }


    /**
     * Force to layout params of ad wrapper layout to specified ad size.
     *
     * @param size Adaptive ad size
     */
    private void setupAdWrapperSize(@NonNull AdSize size) {
        // The adaptive size is converted to pixels for this context, so the wrapper reserves the
        // banner's area before the ad has loaded.
        ViewGroup.LayoutParams lp = binding.adWrapper.getLayoutParams();
        if (lp == null)
            lp = new FrameLayout.LayoutParams(size.getWidthInPixels(getContext()), size.getHeightInPixels(getContext()));
        else {
            lp.width = size.getWidthInPixels(getContext());
            lp.height = size.getHeightInPixels(getContext());
        }
        binding.adWrapper.setLayoutParams(lp);
    }

    /**
     * Set margins of the root view.
     *
     * @param gravity   sides to apply the margin to
     * @param marginAll margin size of banner
     */

    public void setMargin(int gravity, int marginAll) {
        if (binding == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.getRoot().getLayoutParams();
        // Gravity codes: 0 top, 1 right, 2 bottom, 3 left, 4 top and bottom, 5 left and right, 6
        // all sides; any other value changes no margin, but the params are still set again.
        switch (gravity) {
            case 0:
                lp.topMargin = marginAll;
                break;
            case 1:
                lp.rightMargin = marginAll;
                break;
            case 2:
                lp.bottomMargin = marginAll;
                break;
            case 3:
                lp.leftMargin = marginAll;
                break;
            case 4:
                lp.topMargin = marginAll;
                lp.bottomMargin = marginAll;
                break;
            case 5:
                lp.leftMargin = marginAll;
                lp.rightMargin = marginAll;
                break;
            case 6:
                lp.topMargin = marginAll;
                lp.rightMargin = marginAll;
                lp.bottomMargin = marginAll;
                lp.leftMargin = marginAll;
                break;
        }
        binding.getRoot().setLayoutParams(lp);
    }


    /**
     * Remove ad from container
     */
    public void removeAd() {
        // The tag set in loadAd picks out the ad view among the wrapper's children, so the spinner
        // and error icon stay in place.
        AdView adView = (AdView) binding.adWrapper.findViewWithTag("AD_VIEW_FIND_TAG");
        if (adView != null)
            binding.adWrapper.removeView(adView);

        binding.loadingProgressBar.hide();
        binding.icError.setVisibility(INVISIBLE);
        // Undoes a hide left by an earlier failed load, restoring visibility and the saved height.
        show();
    }

    /**
     * Display the container
     */
    public void show() {
        // Returning early keeps a repeated show from setting the height again.
        if (getVisibility() == VISIBLE)
            return;

        setVisibility(VISIBLE);

        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // Example: if hide saved WRAP_CONTENT (-2), show puts -2 back; if hide never ran,
            // savedHeight is still -100 and the height is left as it is.
            if (savedHeight > -100) {
                lp.height = savedHeight;
                setLayoutParams(lp);
            }
        }
    }

    public void setAdsHolder(AdsHolder holder) {
        this.holder = holder;
    }

    public void wrapHeight(@NonNull Context context) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null)
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(lp);
    }

    /**
     * Load banner ad or use cached version
     *
     * @param ad       Container ad unit
     * @param position Position in holder (if data holder exists)
     */
    public void loadAd(@NonNull AdUnit ad, int position) {
        setupAdWrapperSize(ad.getSize());

        // Without a holder no view is cached, so a new AdView is always created.
        AdView view = holder != null ? holder.ads.get(position) : null;
        // A cached view is reused only when its size equals the requested size; otherwise a new
        // view is built, and it replaces the cache entry only if it loads successfully.
        if (view != null && !view.getAdSize().equals(ad.getSize())) {
            // cached view has a different size
            view = null;
        }

        if (view == null) {
            view = new AdView(getContext());
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (lp == null)
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.gravity = Gravity.CENTER;
            view.setLayoutParams(lp);

            view.setTag("AD_VIEW_FIND_TAG");
            view.setAdSize(ad.getSize());
            view.setAdUnitId(ad.placement);

            AdRequest.Builder builder = new AdRequest.Builder();
            // In debug mode the request registers fixed test device ids.
            if (SettingsStore.debugMode) {
                builder.addTestDevice("D4240672CB06C0B5FB78D9E14E648440");
                builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            }

            view.loadAd(builder.build());

            binding.loadingProgressBar.show();
            binding.icError.setVisibility(INVISIBLE);
            // The ad view stays invisible while the spinner shows, until onAdLoaded makes it
            // visible.
            view.setVisibility(INVISIBLE);

            // The anonymous listener needs an effectively final copy of the view.
            AdView finalView = view;
            view.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    finalView.setVisibility(VISIBLE);
                    binding.loadingProgressBar.hide();
                    // Views are cached only after a successful load at a non-negative position;
                    // put followed by trimCache keeps the cache within maxSize by evicting the
                    // entries farthest from this position.
                    if (holder != null && position >= 0) {
                        holder.ads.put(position, finalView);
                        holder.trimCache(holder.ads, position, holder.maxSize);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    binding.loadingProgressBar.hide();
                    binding.icError.setVisibility(VISIBLE);
                    // hide saves the current height and collapses it to 0, so a failed ad takes no
                    // space in a list.
                    hide();
                }
            });
        }

        // The view is added only when it is not already a child of this wrapper, so a cached view
        // already shown here is not added twice.
        if (view.getParent() == null || !view.getParent().equals(binding.adWrapper))
            binding.adWrapper.addView(view);
    }

    /**
     * Hide the container
     */
    public void hide() {
        // Returning early stops a second hide from overwriting savedHeight with the 0 that the
        // first hide set.
        if (getVisibility() == GONE)
            return;

        setVisibility(GONE);

        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            savedHeight = lp.height;
            lp.height = 0;
            setLayoutParams(lp);
        }
    }
}
