package app.listings.dao;

import java.util.List;

import g.a.z.g_2;

/**
 * Pass-through that renumbers the list from the offset captured at construction.
 */
public final class OffsetCheckFunction implements g_2 {
    private final int offset;

    public OffsetCheckFunction(int offset) {
        this.offset = offset;
    }

    @Override
    public final Object apply(Object value) {
        int offset = this.offset;
        List list = (List) value;
        ListingRepository.renumber(offset, list);
        return list;
    }
}
