/*
 * Stateless Rx mapping step, shared through INSTANCE, that passes a list to
 * ListingRepository.markFetched and emits the same list.
 */
package app.listings.dao;

import java.util.List;

import io.reactivex.functions.Function;

public final class ValidateListFunction implements Function {
    public static final ValidateListFunction INSTANCE = new ValidateListFunction();

    private ValidateListFunction() {
    }

    @Override
    public final Object apply(Object value) {
        List list = (List) value;
        ListingRepository.markFetched(list);
        return list;
    }
}
