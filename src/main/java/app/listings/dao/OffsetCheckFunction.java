/*
 * Rx mapping step that passes each loaded list to ListingRepository.renumber, with the offset
 * fixed at construction, then emits that same list.
 */
package app.listings.dao;

import java.util.List;

import io.reactivex.functions.Function;

public final class OffsetCheckFunction implements Function {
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
