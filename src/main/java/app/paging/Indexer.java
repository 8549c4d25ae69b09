/*
 * Maps an item to an integer index; ListingIndexer returns a listing's indexInResponse.
 */
package app.paging;

import androidx.annotation.NonNull;

public interface Indexer<TItem> {
    int indexOf(@NonNull TItem item);
}
