/*
 * Dagger factory for SessionHolder. Each get builds a new holder from the two providers' current
 * values. Because the SessionHolder constructor starts checkVersion, every call also sends a
 * version request.
 */
package app.session;

import app.paging.api.ApiRepository;
import settings.SettingsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionHolderFactory implements Factory<SessionHolder> {

	public SessionHolderFactory(Provider<ApiRepository> apiRepositoryProvider,
								Provider<SettingsStore> preferencesProvider) {
		this.apiRepositoryProvider = apiRepositoryProvider;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public SessionHolder get() {
		return new SessionHolder(
				apiRepositoryProvider.get(),
				preferencesProvider.get());
	}

	public final Provider<ApiRepository> apiRepositoryProvider;

	public final Provider<SettingsStore> preferencesProvider;

}
