package app.ui.comments;

import androidx.arch.core.util.Function;

import app.paging.PagingController;

/**
 * Singleton Function given to switchMap in CommentsViewModel; it maps a PagingController to its
 * pagedList LiveData, which becomes pagedComments.
 */
public final class PagedListSelector implements Function {
    public static final PagedListSelector INSTANCE = new PagedListSelector();

    @Override
    public final Object apply(Object input) {
        return ((PagingController) input).pagedList;
    }

    private PagedListSelector() {
    }
}
