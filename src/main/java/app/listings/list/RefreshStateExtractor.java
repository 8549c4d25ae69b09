package app.listings.list;

import androidx.arch.core.util.Function;

import app.paging.PagingController;

/**
 * Maps a PagingController to its refreshState LiveData; any other input fails the cast.
 */
public final class RefreshStateExtractor implements Function {
    public static final RefreshStateExtractor INSTANCE = new RefreshStateExtractor();

    private RefreshStateExtractor() {}

    @Override
    public Object apply(Object item) {
        return ((PagingController) item).refreshState;
    }
}
