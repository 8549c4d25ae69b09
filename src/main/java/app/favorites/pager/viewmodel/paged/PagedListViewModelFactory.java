package app.favorites.pager.viewmodel.paged;

import app.request.LimitOffsetRequestParams;
import app.paging.listings.ListingsRepository;

import f.b.b;

import h.a.a;

import p.a.a.e_2;

/**
 * Each get() builds a new PagedListViewModel from the providers' values at that moment.
 */
public final class PagedListViewModelFactory implements b
{
	public final a<ListingsRepository>       repositoryProvider;
	public final a<LimitOffsetRequestParams> requestParamsProvider;
	public final a<e_2>                      dispatcherProvider;

	public PagedListViewModelFactory(
		a<ListingsRepository> repositoryProvider,
		a<LimitOffsetRequestParams> requestParamsProvider,
		a<e_2> dispatcherProvider)
	{
		this.repositoryProvider = repositoryProvider;
		this.requestParamsProvider = requestParamsProvider;
		this.dispatcherProvider = dispatcherProvider;
	}

	@Override
	public Object get()
	{
		return new PagedListViewModel(repositoryProvider.get(), requestParamsProvider.get(), dispatcherProvider.get());
	}
}
