/*
 * Builds a paged-list view model from three injected providers. Each get call reads every provider
 * and creates a new instance, so separate calls never share state.
 */
package app.favorites.pager.viewmodel.paged;

import app.request.LimitOffsetRequestParams;
import app.paging.listings.ListingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class PagedListViewModelFactory implements Factory
{
	public final Provider<ListingsRepository>       repositoryProvider;
	public final Provider<LimitOffsetRequestParams> requestParamsProvider;
	public final Provider<Router>                      dispatcherProvider;

	public PagedListViewModelFactory(
		Provider<ListingsRepository> repositoryProvider,
		Provider<LimitOffsetRequestParams> requestParamsProvider,
		Provider<Router> dispatcherProvider)
	{
		this.repositoryProvider = repositoryProvider;
		this.requestParamsProvider = requestParamsProvider;
		this.dispatcherProvider = dispatcherProvider;
	}

	@Override
	public Object get()
	{
		// Argument order must match the view model's constructor: repository, request params,
		// router.
		return new PagedListViewModel(repositoryProvider.get(), requestParamsProvider.get(), dispatcherProvider.get());
	}
}
