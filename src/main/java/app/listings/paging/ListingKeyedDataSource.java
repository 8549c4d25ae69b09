/*
 * A ListingDataSource that holds the listing API repository, the cache-side repository from
 * app.listings.dao, the request parameters and a list of string keys that starts empty. Each item
 * serves as its own paging key.
 */
package app.listings.paging;

import androidx.annotation.NonNull;

import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.listings.ListingsRequestParams;
import app.listings.repository.ListingRepository;
import app.paging.ListingDataSource;

import java.util.ArrayList;
import java.util.List;

public class ListingKeyedDataSource extends ListingDataSource {

    public final List<String> keys = new ArrayList<>();

    @NonNull
    public final ListingRepository api;

    @NonNull
    public final ListingsRequestParams listingParams;

    @NonNull
    public final app.listings.dao.ListingRepository database;

    public ListingKeyedDataSource(
            @NonNull final app.listings.dao.ListingRepository database,
            @NonNull ListingRepository api,
            @NonNull ListingsRequestParams listingParams,
            @NonNull List<AdMobBlock> banners
    ) {
        super(banners);

        this.api = api;
        this.database = database;
        this.listingParams = listingParams;
    }

    /**
     * True when the list has at least one entry; a null list throws NullPointerException.
     */
    public static boolean hasKeys(List keys) {
        return !keys.isEmpty();
    }

    @NonNull
    @Override
    public Object getKey(@NonNull Object item) {
        // The cast to DiffItem fails with ClassCastException for any other item type.
        return (DiffItem) item;
    }
}
