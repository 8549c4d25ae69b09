/*
 * Reacts to page changes in a listing RecyclerView by keeping one shared player attachment, one
 * active placeholder and one active loading view. For the holder at the new position, a playable
 * listing item gets the player view and its stream. A playable placeholder has its media bound,
 * and a playable loading view is started. Whichever of these was active before is stopped once
 * another kind of holder is selected. loadState is reset when the player is detached or a new
 * placeholder or loading view starts, and played when a stream is set. The constructor registers
 * the executor as a lifecycle observer, and its resume and pause handlers are empty.
 */
package com.elrarix.ui.listings.list.paged;

import android.net.Uri;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.Listing;
import app.listings.paged.LazyLoadScrollListener;
import app.listings.paged.ListingLoadState;
import app.listings.paged.ListingLoadingView;
import app.listings.paged.ListingPagedItemView;
import app.listings.paged.ListingPagedListAdapter;
import app.listings.paged.ListingPagedListItemView;
import app.listings.paged.PlaybackProgressTracker;
import app.player.wrapper.ExoPlayer2Wrapper;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Helper class for playing video in listing fragment
 *
 */
public class ListingPagedListManagerExecutor implements LazyLoadScrollListener.PageChangeListener, LifecycleObserver {

	public final RecyclerView recyclerView;
	
	public final ExoPlayer2Wrapper player;
	public final ListingLoadState loadState;
	/**
	 * The placeholder whose media is currently bound, and the loading view currently started; each
	 * is null when there is none.
	 */
	public ListingPagedListAdapter.PlaceholderViewHolder activeVideoHolder;
	public ListingPagedListAdapter.LoadingViewHolder activeLoadingHolder;
	
	public ListingPagedListManagerExecutor(@NonNull RecyclerView recyclerView, @NonNull ExoPlayer2Wrapper player, @NonNull ListingLoadState loadState, @NonNull LifecycleOwner lifecycleOwner) {
		this.player = player;
		this.loadState = loadState;
		this.recyclerView = recyclerView;
		lifecycleOwner.getLifecycle().addObserver(this);
	}
	
	@Override
	public void onPageChanged(int position) {
		RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
		// A position that is not laid out yields no holder, and then nothing changes.
		if (vh == null) return;
		
		boolean isPlayable = isPlayable(position);

		if (!(vh instanceof ListingPagedListAdapter.ListingViewHolder)) {
			// Any holder other than a listing item detaches the player from whatever item held it.
			releasePlayer();
		}

		if (!(vh instanceof ListingPagedListAdapter.PlaceholderViewHolder) && activeVideoHolder != null) {
			((ListingPagedItemView)activeVideoHolder.itemView).onReleaseMedia();
			activeVideoHolder = null;
		}

		// Likewise a started loading view stops once another kind of item is selected.
		if (!(vh instanceof ListingPagedListAdapter.LoadingViewHolder) && activeLoadingHolder != null) {
			((ListingLoadingView) activeLoadingHolder.itemView).onStop();
			activeLoadingHolder = null;
		}
		
		if (vh instanceof ListingPagedListAdapter.ListingViewHolder) {
			ListingPagedListAdapter.ListingViewHolder listingVh = (ListingPagedListAdapter.ListingViewHolder) vh;

			// Playback starts only when this item has no player view yet. Selecting the page that
			// is already playing leaves it running.
			if (((ListingPagedListItemView) listingVh.itemView).getPlayerView() == null && isPlayable) {

				// The player is first detached from the previous item, then restored and pointed
				// at this listing.
				releasePlayer();

				ListingPagedListItemView itemView = (ListingPagedListItemView) listingVh.itemView;
				player.restore();
				Listing listing = itemView.getListing();
				if (listing != null) {
					PlaybackProgressTracker progressTracker = new PlaybackProgressTracker(itemView, player, loadState);
					player.listener = progressTracker;
					
					if (player.playerListener != null)
						player.playerListener.viewListener = progressTracker;
					
					if (itemView.getPlayerView() == null) {
						itemView.binding.overlayFrame.addView(player.playerView);
					}
					
					player.log("Set uri: " + listing.stream);
					player.uri = listing.stream;
					
					if (player.playerListener != null)
						player.playerListener.ignoreNextBuffering = true;
					
					if (player.player != null) {
						// resetPosition true starts the new source from its default position.
						// Without an inner player the source is not built, yet loadState.play
						// still runs.
						MediaSource mediaSource = player.mediaSource = player.buildMediaSource(Uri.parse(listing.stream));
						player.player.setMediaSource(mediaSource, true);
						player.player.prepare();
					}

					loadState.play();
				}
			}

		}

		if (vh instanceof ListingPagedListAdapter.PlaceholderViewHolder) {
			ListingPagedListAdapter.PlaceholderViewHolder placeholderVh = (ListingPagedListAdapter.PlaceholderViewHolder) vh;
			
			if (isPlayable) {
				
				// A playable placeholder first releases the placeholder that was active, even when
				// it is the same holder, before binding its own media.
				if (activeVideoHolder != null) {
					((ListingPagedItemView) activeVideoHolder.itemView).onReleaseMedia();
					activeVideoHolder = null;
				}

				loadState.reset();//TODO check if it duplicates

				((ListingPagedItemView) placeholderVh.itemView).onBindMedia();

				activeVideoHolder = placeholderVh;

			}
		}


		if (vh instanceof ListingPagedListAdapter.LoadingViewHolder) {
			ListingPagedListAdapter.LoadingViewHolder loadingVh = (ListingPagedListAdapter.LoadingViewHolder) vh;

			if (isPlayable) {

				if (activeLoadingHolder != null) {
					((ListingLoadingView) activeLoadingHolder.itemView).onStop();
					activeLoadingHolder = null;
				}

				loadState.reset();//TODO check if it duplicates

				((ListingLoadingView) loadingVh.itemView).onStart();

				activeLoadingHolder = loadingVh;
			}
		}
	}
	
	/**
	 * With 10 items, position 10 gives false. The view type at the position must also be other
	 * than 0, and a missing adapter gives false.
	 */
	public final boolean isPlayable(int position) {
		return recyclerView.getAdapter() != null &&
				recyclerView.getAdapter().getItemCount() > position &&
				recyclerView.getAdapter().getItemViewType(position) != 0;
	}

	public final void releasePlayer() {
		// The player's listeners are cleared so that no tracker keeps updating the item being
		// left.
		player.release();
		player.listener = null;
		if (player.playerListener != null)
			player.playerListener.viewListener = null;

		// loadState.reset() is reached only when the player view has a parent, because the early
		// returns skip it.
		if (player.playerView == null) return;

		ViewParent parent = player.playerView.getParent();
		if (parent == null) {
			return;
		}

		// Walks up from the player view to the nearest ListingPagedListItemView. That item shows
		// its progress and loses every overlay child, the player view among them.
		while (!(parent instanceof ListingPagedListItemView)) {
			parent = parent.getParent();
			if (parent == null) {
				break;
			}
		}
		if (parent != null) {
			ListingPagedListItemView view = (ListingPagedListItemView) parent;
			view.showProgress();
			view.binding.overlayFrame.removeAllViews();
		}
		loadState.reset();
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	public void onResume() {
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	public void onPause() {
		
	}

}
