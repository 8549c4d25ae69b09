package ui.list.preload;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

/**
 * Class for managing view preload based on scroll position
 */
public class PreloadScrollListener extends RecyclerView.OnScrollListener {
	
	/**
	 * -1 means no update has run yet, so the first update always differs and always runs a branch.
	 */
	public int firstVisiblePosition = -1;
	public int visibleCount = -1;
	public int lastItemCount = -1;
	public boolean scrollingDown = true;
	/**
	 * RecyclerView.SCROLL_STATE_IDLE is 0, so this starts at -1. onScrolled ignores events until
	 * onScrollStateChanged has delivered a real state.
	 */
	public int scrollState = RecyclerView.SCROLL_STATE_IDLE - 1;
	public final int preloadAhead;
	public final int preloadBehind;
	public final PreloadListener listener;
	public final long debounceMillis;
	public final boolean settledOnly;
	
	public Disposable pendingPreload;
	
	/**
	 * Holds positions passed to listener.preload and not yet canceled. The contains check in
	 * preloadRange keeps it free of duplicates.
	 */
	public List<Integer> preloadedPositions = new ArrayList<>();
	
	public interface PreloadListener {
		void preload(int item);
		void cancelPreload(int item);
	}
	
	/**
	 * create a new preload scroll listener
	 * @param listener listener that receives preload commands
	 * @param preloadAhead number of items to preload in scrolling direction
	 * @param preloadBehind number of items to preload opposite to scroll direction
	 * @param debounceMillis used to debounce scroll events
	 * @param settledOnly if true items are preloaded only while the list is settling
	 */
	public PreloadScrollListener(PreloadListener listener, int preloadAhead, int preloadBehind, long debounceMillis, boolean settledOnly) {
		this.preloadAhead = preloadAhead;
		this.preloadBehind = preloadBehind;
		this.listener = listener;
		this.debounceMillis = debounceMillis;
		this.settledOnly = settledOnly;
	}
	
	@Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
		this.scrollState = newState;
	}
	
	
	/**
	 * Updates the preloaded positions, debounced if {@code debounceMillis} is positive.
	 *
	 * @param rv The RecyclerView where the scroll occurred.
	 * @param dx The amount of horizontal scroll.
	 * @param dy The amount of vertical scroll.
	 */
	@Override public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
		// Requires a LinearLayoutManager or a subclass of it. Any other manager fails this cast
		// with ClassCastException.
		LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
		if (lm == null || rv.getAdapter() == null) return;
		
		// no scroll state received yet
		if (scrollState < 0) return;
		
		// only preload while the list is settling
		if (settledOnly) {
			// With settledOnly set, drag and idle phases are ignored. Only the settling phase
			// after a fling triggers preloading.
			if (scrollState != RecyclerView.SCROLL_STATE_SETTLING) return;
			
			// are list items visible?
			if (lm.findLastCompletelyVisibleItemPosition() < 0) return;
		}
		
		// A zero or negative debounceMillis skips debouncing, and the update runs synchronously
		// inside this callback.
		if (this.debounceMillis > 0) {
			// cancel old preload if not executed
			if (pendingPreload != null && !pendingPreload.isDisposed())
				pendingPreload.dispose();
			
			pendingPreload = Observable
				.timer(this.debounceMillis, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(notify -> updatePreload(rv.getAdapter(), lm),
					throwable -> Log.e("DDListPreloadManager", throwable.getMessage(), throwable));
		} else {
			updatePreload(rv.getAdapter(), lm);
		}
	}
	
	/**
	 * actually updates preloaded positions
	 * @param adapter adapter to get item count
	 * @param lm layout manager to get current positions
	 */
	public final void updatePreload(@NonNull RecyclerView.Adapter adapter, @NonNull LinearLayoutManager lm) {
		int firstVisiblePosition = lm.findFirstVisibleItemPosition();
		int lastVisiblePosition = lm.findLastVisibleItemPosition();
		// Both ends are inclusive, so first 3 and last 7 give 4 + 1 = 5 visible items.
		int visibleCount = Math.abs(firstVisiblePosition - lastVisiblePosition);
		visibleCount += 1;
		
		int count = adapter.getItemCount();
		boolean listChanged = count != lastItemCount;  // items added or removed
		
		// ignore preloading if on the same scroll position
		if (!(firstVisiblePosition == this.firstVisiblePosition && visibleCount == this.visibleCount && !listChanged)) {
			// preload more items in the scroll direction
			if (firstVisiblePosition > this.firstVisiblePosition) {
				if (! scrollingDown) scrollingDown = true;
				
				// Scrolling down puts the ahead margin after the visible items. First 10, visible
				// 5, behind 2, ahead 6 gives range 8..20.
				preloadRange(firstVisiblePosition - preloadBehind, firstVisiblePosition + visibleCount - 1 + preloadAhead, count);
			} else if (firstVisiblePosition < this.firstVisiblePosition) {
				if (scrollingDown) scrollingDown = false;
				
				// Scrolling up puts the ahead margin before the first item. First 10, visible 5,
				// ahead 6, behind 2 gives range 4..16.
				preloadRange(firstVisiblePosition - preloadAhead, firstVisiblePosition + visibleCount - 1 + preloadBehind, count);
			}
		}
		// These are stored even when nothing was preloaded, so the next call compares against this
		// call.
		this.firstVisiblePosition = firstVisiblePosition;
		this.visibleCount = visibleCount;
		this.lastItemCount = count;
	}
	
	/**
	 * update preload positions
	 * @param start start position
	 * @param end end position
	 * @param max max items
	 */
	public final void preloadRange(int start, int end, int max) {
		// start and end may arrive in either order. The lower bound is clamped to 0..max. For
		// example, start -3, end 7, max 20 preloads 0..7.
		int safestart = Math.min(max,Math.max(Math.min(start, end), 0));
		int safeend = Math.min(max - 1, Math.max(start, end));
		
		// cancel "out of range" positions
		int min = Math.min(start,end);
		int maxrange = Math.max(start,end);
		for (ListIterator<Integer> it = preloadedPositions.listIterator(); it.hasNext();) {
			Integer pos = it.next();
			if (!(pos >= min && pos <= maxrange)) { // out of range
				listener.cancelPreload(pos);
				// Removing through the iterator avoids ConcurrentModificationException while
				// looping.
				it.remove();
			}
		}
		
		// preload positions
		for (int i = safestart; i <= safeend; i++) {
			// listener.preload is called once per position until that position is canceled.
			if (!preloadedPositions.contains(i)) { // not yet loaded
				preloadedPositions.add(i);
				listener.preload(i);
			}
		}
	}
	
	/**
	 * cancels all active preloads if possible by {@linkplain PreloadListener listener}
	 */
	public void releasePreloaded() {
		// Does nothing when there is no listener or nothing is preloaded.
		if (listener != null && preloadedPositions != null && preloadedPositions.size() > 0) {
			for (ListIterator<Integer> it = preloadedPositions.listIterator(); it.hasNext();) {
				Integer pos = it.next();
				listener.cancelPreload(pos);
				it.remove();
			}
		}
	}
}
