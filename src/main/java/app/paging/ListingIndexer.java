/*
 * Indexer that returns a listing's indexInResponse; the items passed in must be Listing objects.
 */
package app.paging;

import app.listing.Listing;

public final class ListingIndexer implements Indexer {
    private final ListingDataSource owner;

    public ListingIndexer(ListingDataSource owner) {
        this.owner = owner;
    }

    @Override
    public final int indexOf(Object o) {
        return ((Listing) o).indexInResponse;
    }
}
