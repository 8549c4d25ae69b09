package ui.home;

import app.data.subreddit.SubredditRepository;
import settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class HomeViewModelFactory implements Factory {
	
	public final Provider<SubredditRepository> repositoryProvider;
	public final Provider<SettingsStore> resourceProvider;
	public final Provider<Router> navigatorProvider;
	
	public HomeViewModelFactory(Provider<SubredditRepository> repositoryProvider, Provider<SettingsStore> resourceProvider, Provider<Router> navigatorProvider) {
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
