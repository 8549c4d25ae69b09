/*
 * Preloads video listing streams into the player cache as rows come near the screen. preload reads
 * the row from the adapter, compares the cached byte count with the stored content length, and
 * starts background caching when the stream is not complete. cancelPreload stops caching for that
 * row's stream. The store holds the cache, resolves keys and keeps the disposables of started
 * jobs.
 */
package app.listings.paged;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.diff.item.DiffItem;
import app.listing.Listing;
import app.player.wrapper.CacheUtilWrapper;
import app.player.wrapper.NoOpAction;

import app.util.text.StringUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ui.list.preload.PreloadScrollListener;

public class ListingActionHandler implements PreloadScrollListener.PreloadListener {

    public final CacheUtilWrapper store;
    public final ListingPagedListAdapter adapter;

    public ListingActionHandler(@NonNull ListingPagedListAdapter adapter, @NonNull CacheUtilWrapper store) {
        this.store = store;
        this.adapter = adapter;
    }

    @Override
    public void preload(int position) {
        if (isListingAt(position)) {
            DiffItem<Listing> item = adapter.getItem(position);
            // Rows with no item, no listing or an empty stream are skipped, so no cache lookup is
            // made for them.
            if (item != null && item.item != null && !StringUtils.isEmpty(item.item.stream)) {
                String stream = item.item.stream;
                if (StringUtils.isEmpty(null) && StringUtils.isEmpty(stream)) {
                    throw new IllegalArgumentException("URI and TAG can't be empty.");
                }
                String cacheKey = store.resolveKey(null, stream);
                // first is the length stored in the cache metadata, or -1 (C.LENGTH_UNSET) when
                // none is stored; second is the bytes cached from offset 0. For example, 1000 and
                // 400 starts caching, while 1000 and 1000 does not.
                Pair cached = Pair.create(ContentMetadata.getContentLength(store.cache.getContentMetadata(cacheKey)), store.cache.getCachedBytes(cacheKey, 0, C.LENGTH_UNSET));
                // Start caching only when the length is unknown or the stream is not fully cached yet
                if ((Long) cached.first == -1L || (Long) cached.first > (Long) cached.second) {
                    String url = item.item.stream;
                    String key = store.resolveKey(url, item.item.stream);
                    // startCache runs on the IO scheduler, off the calling thread. Errors go to
                    // logError, and store.disposables keeps the job so the store can dispose of
                    // it.
                    Disposable disposable = Completable.fromAction(() -> {
                        store.startCache(url, key, null);
                    }).subscribeOn(Schedulers.io()).subscribe(NoOpAction.INSTANCE, CacheUtilWrapper::logError);
                    store.disposables.add(disposable);
                }
            }
        }
    }

    @Override
    public void cancelPreload(int position) {
        if (isListingAt(position)) {
            DiffItem<Listing> item = adapter.getItem(position);
            if (item != null && item.item != null) {
                // Stops by stream whatever the cache state; nothing checks that caching was
                // started.
                store.stopCache(item.item.stream);
            }
        }
    }

    /**
     * True only when position is below the item count and the adapter reports type 100. The
     * adapter reports 100 for listings whose isVideo() is true.
     */
    public final boolean isListingAt(int position) {
        return adapter.getItemCount() > position && adapter.getItemViewType(position) == 100;
    }
}
