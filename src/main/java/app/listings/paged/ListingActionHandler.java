package app.listings.paged;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.diff.item.DiffItem;
import app.listing.Listing;
import app.player.wrapper.CacheUtilWrapper;
import app.player.wrapper.NoOpAction;

import core.app.base.util.StringUtils;

import e.g.b.b.i1.i0.j_2;
import e.g.b.b.i1.i0.l_2;

import g.a.b;
import g.a.x.c_2;

import ui.list.preload.PreloadScrollListener;

/**
 * Turns preload callbacks into stream caching for listing rows. Only rows whose view type is 100
 * are handled.
 */
public class ListingActionHandler implements PreloadScrollListener.PreloadListener {

    public final CacheUtilWrapper store;
    public final ListingPagedListAdapter adapter;

    public ListingActionHandler(@NonNull ListingPagedListAdapter adapter, @NonNull CacheUtilWrapper store) {
        this.store = store;
        this.adapter = adapter;
    }

    @Override
    public void onFavoriteClick(int position) {
        // Positions at or past the item count, and rows of other view types, are ignored.
        if (isListingAt(position)) {
            DiffItem<Listing> item = adapter.getItem(position);
            // Stops here when the row has no item, no listing or an empty stream.
            if (item != null && item.item != null && !StringUtils.isEmpty(item.item.stream)) {
                String stream = item.item.stream;
                if (StringUtils.isEmpty(null) && StringUtils.isEmpty(stream)) {
                    throw new IllegalArgumentException("URI and TAG can't be empty.");
                }
                Pair cached = l_2.a(store.buildDataSpec(null, store.buildCacheKey(null, stream), -1L), store.cache, (j_2) null);
                // Start caching only when the length is unknown or the stream is not fully cached yet
                if ((Long) cached.first == -1L || (Long) cached.first > (Long) cached.second) {
                    String url = item.item.stream;
                    String key = store.buildCacheKey(url, item.item.stream);
                    c_2 disposable = b.a(() -> {
                        store.startCaching(url, key, null);
                    }).a(g.a.c0.a.c).a(NoOpAction.INSTANCE, CacheUtilWrapper::onCacheError);
                    store.disposables.c(disposable);
                }
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        if (isListingAt(position)) {
            DiffItem<Listing> item = adapter.getItem(position);
            if (item != null && item.item != null) {
                // Opening a row stops caching that row's stream, whether or not caching was
                // started for it.
                store.stopCache(item.item.stream);
            }
        }
    }

    /**
     * True only when position is below the item count and the adapter reports type 100. The
     * adapter reports 100 for listings whose isSelf() is true.
     */
    public final boolean isListingAt(int position) {
        return adapter.getItemCount() > position && adapter.getItemViewType(position) == 100;
    }
}
