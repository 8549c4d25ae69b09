/*
 * Shows one Listing as a compound view: a title with clickable profile and subreddit parts, the
 * description, score, comment count, favourite icon and a buffering progress bar. Button and link
 * taps send the bound item to the ListingPagedListItemListener and do nothing while either the
 * item or the listener is null. The favourite state is kept on the Listing object itself.
 * setFavorites changes it there and redraws the icon, while playFavoriteAnimation only reports the
 * tap and animates. clear drops the item and hides the animation icon and progress, so the view
 * can be bound again.
 */
package com.elrarix.ui.listings.list.paged;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.elrarix.R;

import app.listing.Listing;
import app.databinding.ListingItemInfoBinding;
import app.listings.paged.ListingAnimationListener;
import app.listings.paged.ListingPagedListItemListener;

public class ListingPagedListItemInfoView extends FrameLayout {
    /**
     * Set by every constructor through initViews, which is why the other methods check it for
     * null.
     */
    public ListingItemInfoBinding binding;

    public ListingPagedListItemInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public ListingPagedListItemInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ListingPagedListItemInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        // Inflating with attachToParent set to true makes the layout a child of this FrameLayout.
        binding = ListingItemInfoBinding.inflate(LayoutInflater.from(context), this, true);

        // Each handler reads item and listener when tapped, so it follows later bindItem and
        // listener changes without being registered again.
        binding.favoriteButton.setOnClickListener(v -> {
            if (item != null && listener != null) {
                listener.onItemFavoriteClick(item);
            }
        });

        binding.commentsButton.setOnClickListener(v -> {
            if (item != null && listener != null) {
                listener.onItemInfoClick(item);
            }
        });

        binding.shareButton.setOnClickListener(v -> {
            if (item != null && listener != null) {
                listener.onItemShareClick(item);
            }
        });

        binding.downloadButton.setOnClickListener(v -> {
            if (item != null && listener != null) {
                listener.onItemDownloadClick(item);
            }
        });
    }

    public void showLoading() {
        if (binding == null) return;

        // The progress bar is switched to indeterminate only when it is not already.
        if (!binding.bufferingProgressBar.isIndeterminate()) {
            binding.bufferingProgressBar.setIndeterminate(true);
        }

        binding.bufferingProgressBar.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        if (binding == null) return;
        // INVISIBLE keeps the bar's layout space, so the other views do not shift.
        binding.bufferingProgressBar.setVisibility(INVISIBLE);
    }

    public Listing item;

    public void bindItem(@NonNull Listing item) {
        // item is stored first because updateFavoriteIcon reads this.item rather than the
        // argument.
        this.item = item;
        updateFavoriteIcon();

        // invalidateAll makes the binding re-evaluate its expressions before the text fields are
        // set directly.
        binding.invalidateAll();
        setTitle(item);
        // The description field shows the listing's title. The title view gets the formatted
        // author and subreddit line from setTitle.
        binding.description.setText(item.title);
        binding.score.setText(String.valueOf(item.score));
        binding.commentsCounter.setText(String.valueOf(item.numComments));
    }

    public void clear() {
        // Only the item reference and the animation and progress state are reset. The texts from
        // the last bind stay until the next bindItem.
        item = null;
        if (binding != null) {
            binding.favoriteIconForAnimation.clearAnimation();
            binding.favoriteIconForAnimation.setVisibility(INVISIBLE);
        }
        hideLoading();
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching cancels any running favourite animation and hides its icon, so a recycled view
        // does not show it again.
        if (binding != null) {
            binding.favoriteIconForAnimation.clearAnimation();
            binding.favoriteIconForAnimation.setVisibility(INVISIBLE);
        }
        super.onDetachedFromWindow();
    }

    private void setTitle(@NonNull Listing item) {
        // With no author, profileText is empty and no profile link is added.
        String profileText = item.author != null ? String.format(getContext().getString(R.string.profile), item.author.name) : "";
        String subredditText = String.format(getContext().getString(R.string.subreddit), item.url);
        String text = String.format(getContext().getString(R.string.listing_paged_list_item_title), profileText, subredditText);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);

        if (item.author != null) {
            // The profile link covers the first profileText.length() characters of the title; for
            // a profileText of 6 characters that is 0 to 6.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // The author is read from the currently bound item when tapped, not from the
                    // item that built this span.
                    if (ListingPagedListItemInfoView.this.item != null && ListingPagedListItemInfoView.this.listener != null) {
                        listener.onItemProfileClick(ListingPagedListItemInfoView.this.item.author);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // super keeps the default link styling, and only the colour is replaced with
                    // the listing link colour.
                    int color = ContextCompat.getColor(getContext(), R.color.listing_paged_list_item_link_color);
                    ds.setColor(color);
                }
            }, 0, profileText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The subreddit link starts at the first place subredditText appears in the formatted
        // title.
        final int subredditCharPosition = text.indexOf(subredditText);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (ListingPagedListItemInfoView.this.item != null && listener != null) {
                    listener.onItemTagClick(ListingPagedListItemInfoView.this.item.url);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                int color = ContextCompat.getColor(getContext(), R.color.listing_paged_list_item_link_color);
                ds.setColor(color);
            }
        }, subredditCharPosition, subredditCharPosition + subredditText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.title.setText(builder);
        binding.title.setClickable(true);
        // LinkMovementMethod lets the ClickableSpans in the title receive taps.
        binding.title.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ListingPagedListItemListener listener;

    /**
     * Runs only for an item that is not yet a favourite. It calls onItemFavoriteClick before animating,
     * as the favourite button does.
     */
    public void playFavoriteAnimation() {
        // item.favorite is not changed here; setFavorites is what updates it.
        if (listener != null && item != null && !item.favorite) {
            listener.onItemFavoriteClick(item);
            final ImageView favoriteAnimationIcon = binding.favoriteIconForAnimation;


            // Timeline of the icon: it fades from 0 to 0.7 over 0–600 ms, grows from 0 to 1.2 over
            // 0–400 ms and shrinks to 1 by 600 ms. From 750 ms it fades to 0 and scales to 0
            // together, finishing at 1050 ms.
            ScaleAnimation scaleFirst = new ScaleAnimation(0, 1.2f, 0, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleFirst.setDuration(400L);

            ScaleAnimation scaleLast = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleLast.setStartOffset(400L);
            scaleLast.setDuration(200L);

            ScaleAnimation scaleOutFirst = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleOutFirst.setStartOffset(750L);
            scaleOutFirst.setDuration(300L);

            AlphaAnimation alphaIn = new AlphaAnimation(0, 0.7f);
            alphaIn.setDuration(600L);

            AlphaAnimation alphaOut = new AlphaAnimation(0.7f, 0);
            alphaOut.setStartOffset(750L);
            alphaOut.setDuration(300L);


            // true makes all five animations share the set's interpolator.
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(alphaIn);
            animationSet.addAnimation(scaleFirst);
            animationSet.addAnimation(scaleLast);
            animationSet.addAnimation(alphaOut);
            animationSet.addAnimation(scaleOutFirst);
            animationSet.setAnimationListener(new ListingAnimationListener(this, favoriteAnimationIcon));
            favoriteAnimationIcon.startAnimation(animationSet);
        }
    }

    public void setListingPagedListItemListener(final ListingPagedListItemListener listener) {
        this.listener = listener;
    }


    public final void updateFavoriteIcon() {
        // Only binding is checked, so an item must already be bound.
        if (binding == null) return;

        // A favourite gets the filled drawable and the highlighted tint. Otherwise the border
        // drawable and the normal tint are used.
        int src = item.favorite ? R.drawable.ic_favorite : R.drawable.ic_favorite_border;
        binding.favoriteButtonIcon.setImageResource(src);

        ImageViewCompat.setImageTintList(binding.favoriteButtonIcon, ColorStateList.valueOf(
                item.favorite
                        ? ContextCompat.getColor(getContext(), R.color.listing_paged_list_item_icons_highlighted_tint)
                        : ContextCompat.getColor(getContext(), R.color.listing_paged_list_item_icons_tint)
        ));

    }

    /**
     * Does nothing when no item is bound. The flag is written to the shared Listing, so other
     * holders of the same object see the change.
     */
    public void setFavorites(final boolean favorites) {
        if (item == null || binding == null) return;

        item.favorite = favorites;

        updateFavoriteIcon();
    }
}
