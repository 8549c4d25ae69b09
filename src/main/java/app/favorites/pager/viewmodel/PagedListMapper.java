/*
 * Function used with switchMap that returns a paging controller's paged-list LiveData; it is
 * stateless, so one shared instance is used.
 */
package app.favorites.pager.viewmodel;

import androidx.arch.core.util.Function;

import app.paging.PagingController;

public final class PagedListMapper implements Function
{
    public static final PagedListMapper INSTANCE = new PagedListMapper();

    private PagedListMapper() {}

    @Override
    public final Object apply(Object input)
    {
        return ((PagingController) input).pagedList;
    }
}
