/*
 * Holds paging settings as public mutable fields, defaulting to a page size of 20 and a prefetch
 * distance of 2.
 */
package app.paging;

public class PagingConfig {

    public int prefetchDistance = 2;

    public int pageSize = 20;

    public int maxResults = 0;

    public boolean enablePlaceholders = false;

    /**
     * Arguments come as pageSize then prefetchDistance, the reverse of the field order; maxResults
     * and enablePlaceholders keep their defaults of 0 and false.
     */
    public PagingConfig(int pageSize, int prefetchDistance) {
        this.prefetchDistance = prefetchDistance;
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "PagingConfig{" +
                "prefetchDistance=" + prefetchDistance +
                ", pageSize=" + pageSize +
                ", maxResults=" + maxResults +
                ", enablePlaceholders=" + enablePlaceholders +
                '}';
    }
}
