/*
 * Singleton switchMap function that returns a PagingController's pagedList, so
 * ListingsListViewModel.pagedList tracks the latest controller.
 */
package app.listings.list;

import androidx.arch.core.util.Function;

import app.paging.PagingController;

public final class PagedListExtractor implements Function {
    public static final PagedListExtractor INSTANCE = new PagedListExtractor();

    private PagedListExtractor() {}

    @Override
    public Object apply(Object item) {
        return ((PagingController) item).pagedList;
    }
}
