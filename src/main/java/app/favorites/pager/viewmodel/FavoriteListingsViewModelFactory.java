package app.favorites.pager.viewmodel;

import app.request.LimitOffsetRequestParams;
import app.paging.listings.ListingsRepository;

import f.b.b;

import h.a.a;

import p.a.a.e_2;

/**
 * Each get() builds a new FavoriteListingsViewModel, using whatever the three providers return at
 * that moment.
 */
public final class FavoriteListingsViewModelFactory implements b
{
	public final a<ListingsRepository>       repositoryProvider;
	public final a<LimitOffsetRequestParams> requestParamsProvider;
	public final a<e_2>                      dispatcherProvider;

	public FavoriteListingsViewModelFactory(
		a<ListingsRepository> repositoryProvider,
		a<LimitOffsetRequestParams> requestParamsProvider,
		a<e_2> dispatcherProvider
								  )
	{
		this.repositoryProvider = repositoryProvider;
		this.requestParamsProvider = requestParamsProvider;
		this.dispatcherProvider = dispatcherProvider;
	}

	@Override
	public Object get()
	{
		return new FavoriteListingsViewModel(repositoryProvider.get(), requestParamsProvider.get(), dispatcherProvider.get());
	}
}
