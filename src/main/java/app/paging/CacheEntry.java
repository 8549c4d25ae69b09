/*
 * Room-mapped pair of cache time and index in response for a cached listing. equals and hashCode
 * use only these two columns, so the ignored position field never affects matching.
 */
package app.paging;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import java.util.Objects;

public class CacheEntry {
    /** Time when listing is cached */
    @ColumnInfo(name = "cached_time")
    public long cachedTime;

    /** Index in response */
    @ColumnInfo(name = "index_in_response")
    public int indexInResponse;

    /**
     * Not stored by Room; it starts at 0.
     */
    @Ignore
    public int position = 0;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CacheEntry cacheEntry = (CacheEntry) o;
        return cachedTime == cacheEntry.cachedTime &&
                indexInResponse == cacheEntry.indexInResponse;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cachedTime, indexInResponse);
    }
}
