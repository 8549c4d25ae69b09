/*
 * Builds a favorites listing view model from three injected providers. Each get call reads every
 * provider once and returns a new view model, so nothing is cached here.
 */
package app.favorites.pager.viewmodel;

import app.request.LimitOffsetRequestParams;
import app.paging.listings.ListingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class FavoriteListingsViewModelFactory implements Factory
{
	public final Provider<ListingsRepository>       repositoryProvider;
	public final Provider<LimitOffsetRequestParams> requestParamsProvider;
	public final Provider<Router>                      dispatcherProvider;

	public FavoriteListingsViewModelFactory(
		Provider<ListingsRepository> repositoryProvider,
		Provider<LimitOffsetRequestParams> requestParamsProvider,
		Provider<Router> dispatcherProvider
								  )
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
		return new FavoriteListingsViewModel(repositoryProvider.get(), requestParamsProvider.get(), dispatcherProvider.get());
	}
}
