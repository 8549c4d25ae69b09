/*
 * A Dagger Factory that builds a new HomeViewModel on each get() call, pulling each dependency
 * from its Provider at that moment rather than when the factory is constructed.
 */
package ui.home;

import app.data.subreddit.SubredditRepository;
import settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class HomeViewModelFactory implements Factory {
	
	public final Provider<SubredditRepository> repositoryProvider;
	public final Provider<SettingsStore> settingsProvider;
	public final Provider<Router> routerProvider;
	
	public HomeViewModelFactory(Provider<SubredditRepository> repositoryProvider, Provider<SettingsStore> settingsProvider, Provider<Router> routerProvider) {
		this.repositoryProvider = repositoryProvider;
		this.settingsProvider = settingsProvider;
		this.routerProvider = routerProvider;
	}
	
	@Override
	public Object get() {
		return new HomeViewModel(
			repositoryProvider.get(),
			settingsProvider.get(),
			routerProvider.get()
		);
	}
}
