/*
 * Singleton switchMap function that returns a PagingController's networkState, giving
 * ListingsListViewModel.initialState the current data source's load state.
 */
package app.listings.list;

import androidx.arch.core.util.Function;

import app.paging.PagingController;

public final class NetworkStateExtractor implements Function {
    public static final NetworkStateExtractor INSTANCE = new NetworkStateExtractor();

    private NetworkStateExtractor() {}

    @Override
    public Object apply(Object item) {
        return ((PagingController) item).networkState;
    }
}
