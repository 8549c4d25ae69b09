package ui.home;

import app.data.subreddit.SubredditRepository;
import settings.SettingsStore;

import f.b.b;

import h.a.a;

import p.a.a.e_2;

public final class HomeViewModelFactory implements b {
	
	public final a<SubredditRepository> repositoryProvider;
	public final a<SettingsStore> resourceProvider;
	public final a<e_2> navigatorProvider;
	
	public HomeViewModelFactory(a<SubredditRepository> repositoryProvider, a<SettingsStore> resourceProvider, a<e_2> navigatorProvider) {
		this.repositoryProvider = repositoryProvider;
		this.resourceProvider = resourceProvider;
		this.navigatorProvider = navigatorProvider;
	}
	
	@Override
	public Object get() {
		// Each get() builds a new HomeViewModel. It asks each provider again, in constructor
		// argument order.
		return new HomeViewModel(
			repositoryProvider.get(),
			resourceProvider.get(),
			navigatorProvider.get()
		);
	}
}
