/*
 * Reports which item is in the middle of a RecyclerView's fully visible range, shortly after
 * scrolling stops. onScrollStateChanged records the scroll state. Each onScrolled call, when that
 * state allows, restarts a 100 ms timer. When the timer fires on the main thread, the centre
 * position is worked out. If it differs from the last one reported, it goes to the
 * PageChangeListener and then to the optional ItemPositionListener.
 */
package app.listings.paged;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LazyLoadScrollListener extends RecyclerView.OnScrollListener {
    public final PageChangeListener pageChangeListener;
    /**
     * Starts at -1 before any state change. The onScrolled check accepts -1, idle (0) and
     * settling, so updates are skipped only while the user is dragging.
     */
    public int scrollState = -1;
    public Disposable debounceSubscription;
    /**
     * The last position passed to the listeners, -1 before the first report. A first computed
     * centre of -1 would therefore not be reported.
     */
    public int lastPosition = -1;

    public ItemPositionListener positionListener;

    public interface PageChangeListener {
        void onPageChanged(final int position);
    }

    public interface ItemPositionListener {
        void onPositionChanged(final int position);
    }

    public LazyLoadScrollListener(@NonNull PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        scrollState = newState;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // The result is -1 when no item is fully visible, and then nothing is scheduled.
        final int index = layoutManager.findLastCompletelyVisibleItemPosition();
        if (index >= 0 && (scrollState <= 0 || scrollState == RecyclerView.SCROLL_STATE_SETTLING)) {
            // The pending timer is disposed on every qualifying scroll event, so a burst of events
            // gives only one report.
            if (debounceSubscription != null && !debounceSubscription.isDisposed()) {
                debounceSubscription.dispose();
            }

            // debounce: report the position only after scrolling has paused for 100 ms
            debounceSubscription = Observable.timer(100L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((val) -> {
                // The layout is read again when the timer fires, so the reported position reflects
                // where scrolling stopped, not the event that started the timer.
                final int position = findCenterPosition(layoutManager);
                // Only a change of position is reported. lastPosition is updated before the
                // optional positionListener is told.
                if (position != lastPosition) {
                    pageChangeListener.onPageChanged(position);
                    lastPosition = position;
                    if (positionListener != null) {
                        positionListener.onPositionChanged(position);
                    }
                }
            }, (err) -> Log.e("LPagedListManager", err.getMessage(), err));
        }
    }

    /**
     * Returns the index just past the middle of the fully visible range. For first 4 and last 7 it
     * gives 4 + floor(4 / 2) = 6. For first 4 and last 6 it gives 4 + floor(3 / 2) = 5. When first
     * equals last, that index is returned, -1 if nothing is fully visible.
     */
    public int findCenterPosition(@NonNull LinearLayoutManager layoutManager) {
        final int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        final int last = layoutManager.findLastCompletelyVisibleItemPosition();
        if (first != last) {
            return first + (int) Math.floor(((Math.abs(last - first) + 1) / 2.0f));
        }
        else {
            return first;
        }
    }
}
