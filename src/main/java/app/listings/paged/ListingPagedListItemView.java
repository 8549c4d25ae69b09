/*
 * Item view for a video listing. It inflates the video binding into itself, sends taps on the
 * overlay frame to ListingPlayerListener, and returns any PlayerView placed in that frame. The
 * play button, thumbnail and buffering bar are driven from outside through setPlayBtnVisibility,
 * reset and setProgress; PlaybackProgressTracker feeds setProgress. clear drops the listing and
 * images when the view is reused.
 */
package app.listings.paged;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.util.text.StringUtils;

import app.databinding.ListingVideoItemBinding;
import app.listing.Listing;
import app.ui.base.TapGestureHelper;

import com.google.android.exoplayer2.ui.PlayerView;

public class ListingPagedListItemView extends FrameLayout {
    public Listing listing;
    /**
     * Read by ListingPlayerListener on a single tap. It stays null until
     * setListingPagedListItemListener runs, and taps do nothing until then.
     */
    public ListingPagedListItemListener itemListener;
    public final ListingVideoItemBinding binding;

    public int position = -1;
    public int spanCount = -1;
    public int imageWidth = -1, imageHeight = -1;

    public ListingPagedListItemView(final Context context) {
        super(context,null,0);

        final LayoutInflater inflater = LayoutInflater.from(context);
        binding = ListingVideoItemBinding.inflate(inflater,this,true);

        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        if(params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setLayoutParams(params);

        // A single tap on the overlay frame asks the item listener to play the listing. A double
        // tap plays the favourite animation.
        new TapGestureHelper(binding.overlayFrame, new ListingPlayerListener(this));
    }

    public void clear() {
        // With the listing nulled, setFavorites and single taps do nothing until a new listing is
        // assigned.
        listing = null;

        if (binding != null) {
            StringUtils.clearImage(getContext(), binding.thumbnail);
            StringUtils.clearImage(getContext(), binding.menuButton);

            if(binding.infoPanel != null){
                binding.infoPanel.clear();
            }
        }
    }

    public void showProgress() {
        binding.menuButton.setVisibility(VISIBLE);
    }


    public Listing getListing() {
        return listing;
    }

    @Nullable
    public PlayerView getPlayerView() {
        // Returns the first overlayFrame child that is a PlayerView, or null when there is none.
        if (binding.overlayFrame.getChildCount() > 0) {
            for (int x = 0; x < binding.overlayFrame.getChildCount(); x++) {
                if (binding.overlayFrame.getChildAt(x) instanceof PlayerView) {
                    return (PlayerView) binding.overlayFrame.getChildAt(x);
                }
            }
        }
        return null;
    }

    public void setFavorites(boolean favorite) {
        if (listing == null || binding == null) {
            return;
        }

        listing.favorite = favorite;
        binding.infoPanel.setFavorites(favorite);
    }

    /**
     * Kept here for the tap listener and also passed to the info panel for its own buttons.
     */
    public void setListingPagedListItemListener(ListingPagedListItemListener listingPagedListItemListener) {
        itemListener = listingPagedListItemListener;

        if (binding.infoPanel != null) {
            binding.infoPanel.setListingPagedListItemListener(listingPagedListItemListener);
        }
    }

    public void setPlayBtnVisibility(boolean visible) {
        if (visible) {
            // Fades the button in: the current alpha is saved, set to 0, and animated back, so a
            // button at 0.8 goes from 0 to 0.8. A call while the button is already visible does
            // nothing, so a running fade is not restarted.
            if (binding.playButton.getVisibility() != VISIBLE) {
                float alpha = binding.playButton.getAlpha();
                binding.playButton.setAlpha(0f);
                binding.playButton.setVisibility(VISIBLE);
                binding.playButton.animate().alpha(alpha);
            }
        }
        else {
            if (binding.playButton.getVisibility() != GONE) {
                // Hiding is immediate, with no fade.
                binding.playButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Back to the look of an item that isn't playing: thumbnail and play button shown, no progress.
     */
    public void reset() {
        binding.thumbnail.setVisibility(VISIBLE);
        setPlayBtnVisibility(true);
        setProgress(-1);
    }

    /**
     * Takes the value PlaybackProgressTracker computes, in thousandths of the duration. Any
     * negative value becomes -1, which switches the buffering bar back to indeterminate and hides
     * it. Nothing happens while the info panel has no binding.
     */
    public void setProgress(int progress) {
        if (binding == null) {
            return;
        }

        if (binding.infoPanel.binding != null) {

            if(progress < 0) {
                progress = -1;
            }

            if (progress != -1) {
                // An indeterminate bar ignores its progress value, so determinate mode is set
                // before the value is applied.
                if (binding.infoPanel.binding.bufferingProgressBar.isIndeterminate()) {
                    binding.infoPanel.binding.bufferingProgressBar.setIndeterminate(false);
                }
                binding.infoPanel.binding.bufferingProgressBar.setVisibility(View.VISIBLE);
                binding.infoPanel.binding.bufferingProgressBar.setProgress(progress);
            }
            else {
                // The bar goes back to indeterminate before it is hidden, so the next non-negative
                // value passes through the switch above.
                if (!binding.infoPanel.binding.bufferingProgressBar.isIndeterminate()) {
                    binding.infoPanel.binding.bufferingProgressBar.setIndeterminate(true);
                }
                binding.infoPanel.binding.bufferingProgressBar.setVisibility(View.INVISIBLE);
            }
        }
    }
}
