/*
 * Function used with switchMap that returns a paging controller's network-state LiveData; it keeps
 * no state, so one shared instance is enough.
 */
package app.favorites.pager.viewmodel;

import androidx.arch.core.util.Function;

import app.paging.PagingController;

public final class NetworkStateMapper implements Function
{
    public static final NetworkStateMapper INSTANCE = new NetworkStateMapper();

    private NetworkStateMapper() {}

	@Override
    public final Object apply(Object input)
    {
        return ((PagingController) input).networkState;
    }
}
