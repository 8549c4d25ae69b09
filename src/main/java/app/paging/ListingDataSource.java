/*
 * Loads one page of listings for the keyed paging source and blocks the calling thread until the
 * page is ready. It builds request parameters from the key and the event type, purges stale cache
 * rows on initial loads when a TTL is set, then takes the first result of the local cache or the
 * remote API, saving remote results when saving is enabled. The listings are marked selected
 * against the favorites table, their stream values are recorded for duplicate removal, and they
 * are mapped to Listing objects mixed with the ad blocks in items.
 */
package app.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;

import app.listings.paging.ListingKeyedDataSource;
import app.listings.dao.IdListQuery;
import app.listings.dao.ListingDaoImpl;
import app.listings.db.ListingData;
import app.ads.model.AdMobBlock;
import app.diff.item.DiffItem;
import app.listings.ListingsRequestParams;
import app.listing.Listing;

import app.util.text.StringUtils;

import com.elrarix.data.source.listings.mapper.ListingMapper;

import io.reactivex.Maybe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public abstract class ListingDataSource<TItem> extends PagedDataSource {
    public final List<AdMobBlock> items;

    /**
     * Default constructor.
     *
     * @param items List of ad blocks to insert.
     */
    public ListingDataSource(@NonNull List<AdMobBlock> items) {
        this.items = items;
    }

    /**
     * Load a page of listings.
     *
     * @param key           Key to use in paged request.
     * @param requestedSize Number of items to load.
     * @param type          Type of paging event
     */
    @Override
    @NonNull
    public List loadData(@Nullable Object key, int requestedSize, int type) {
        /** Set listing request keys */
        DiffItem item = (DiffItem) key;

        // The cast means only ListingKeyedDataSource subclasses can run this method; its params,
        // database, api and keys fields are read below.
        ListingKeyedDataSource dataSource = (ListingKeyedDataSource) this;

        // The clone lets page-specific keys and the limit be set without changing the shared
        // listingParams.
        ListingsRequestParams requestParams = dataSource.listingParams.clone();
        if (key != null && item.item != null) {
            // Types 0, 1 and 2 match the loadInitial, loadAfter and loadBefore calls in
            // PagedDataSource.
            switch (type) {
                case 1:
                    requestParams.setAfter((Listing) item.item);
                    break;
                case 0:
                    requestParams.setInitial((Listing) item.item);
                    break;
                case 2:
                    requestParams.setBefore((Listing) item.item);
                    break;
            }
        } else {
            // Without a usable key, all three anchors are cleared so that none left in the cloned
            // params reaches this request.
            requestParams.setAfter(null);
            requestParams.setBefore(null);
            requestParams.setInitial(null);
        }

        /** Set page size */
        requestParams.limit = requestedSize;

        // while waiting for the initial load, drop the initial key
        if (dataSource.waitingForInitial) {
            requestParams.setInitial(null);
        }

        /** clean up stale caches if set */
        if (type == 0 && dataSource.listingParams.hasClearCacheTtl()) {
            // Only on initial loads, and the call blocks on the io scheduler until the delete
            // finishes, so the cache query below sees the pruned table.
            Integer deleted = (Integer) dataSource.database.deleteOlderThan(dataSource.listingParams.getCacheKey(), dataSource.listingParams.clearCacheTtl).subscribeOn(Schedulers.io())
                    .blockingGet();
        }

        /** Create observables */
        Maybe localCache = Maybe.empty();
        if (dataSource.listingParams.useCache) {
            // A cached page that fails hasKeys is filtered to an empty Maybe, so concat falls
            // through to the remote source.
            localCache = dataSource.database.fetchListings(requestParams).filter((Predicate<List<ListingData>>) ListingKeyedDataSource::hasKeys)
                    .subscribeOn(Schedulers.io());
        }


        Maybe remoteCache = dataSource.api.loadListings(requestParams, dataSource.keys)
                .subscribeOn(Schedulers.io());

        if (dataSource.listingParams.saveCache) {
            // doOnSuccess saves only when the remote source emits a list.
            remoteCache = remoteCache.doOnSuccess((Consumer<List>) dataSource.database::saveListings);
        }

        // concat subscribes to the remote source only when the local one completes empty;
        // blockingGet returns null when both are empty, which is why the null check follows.
        List<ListingData> tempList = (List<ListingData>) Maybe.concat(localCache, remoteCache).firstElement()
                .blockingGet();

        if (tempList == null)
            tempList = Collections.emptyList();

        // update selected status
        if (tempList.size() > 0) {
            ArrayList<String> ids = new ArrayList<>();
            for (ListingData listingData : tempList) {
                ids.add(listingData.id);
            }

            // Builds one IN query with a placeholder per id; for example, three listings give "IN
            // (?,?,?)" with arguments bound at 1, 2 and 3.
            ListingDaoImpl dao = (ListingDaoImpl) dataSource.database.database.postDao();
            StringBuilder builder = StringUtil.newStringBuilder();
            builder.append("SELECT id FROM favorites_listings WHERE id IN (");
            int size = ids.size();
            StringUtil.appendPlaceholders(builder, size);
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
            int argIndex = 1;
            for (String id : ids) {
                if (id == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindString(argIndex, id);
                }
                argIndex++;
            }
            List<String> favorites = (List<String>) RxRoom.createSingle(new IdListQuery(dao, query)).blockingGet();

            ListIterator<ListingData> iterator = tempList.listIterator();
            while (iterator.hasNext()) {
                ListingData data = iterator.next();
                // selected is true only when the listing's id is in the returned favorites list.
                data.selected = favorites.contains(data.id);
                iterator.set(data);
            }
        }

        if (dataSource.listingParams.removeDuplicates) {
            for (ListingData child : tempList) {
                // keys keeps growing across pages without duplicates and is passed to
                // api.loadListings on later requests.
                if (!dataSource.keys.contains(child.stream))
                    dataSource.keys.add(child.stream);
            }
        }

        //Inject ad block items into listing list object
        List<Listing> list = ListingMapper.INSTANCE.listingDataListToListingList(tempList);
        // ListingIndexer lets insertBlocks place the ad blocks by each listing's indexInResponse.
        return StringUtils.insertBlocks(list != null ? list : Collections.emptyList(), items, new ListingIndexer(this));
    }

    /**
     * Check if a key is before the first item.
     *
     * @param key Current key that should be checked
     */
    @Override
    public boolean isAtStart(@NonNull Object key) {
        DiffItem item = (DiffItem) key;
        // A key with no listing, or the first listing of a response, counts as the start, so
        // loadBefore returns without a request.
        return item.item == null || ((Listing) item.item).indexInResponse == 0;
    }
}
