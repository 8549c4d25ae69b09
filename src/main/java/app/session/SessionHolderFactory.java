package app.session;

import app.paging.api.ApiRepository;
import settings.SettingsStore;

/**
 * Each get() builds a new SessionHolder, resolving both providers again on every call, so holders
 * are never shared.
 */
public final class SessionHolderFactory implements f.b.b {

	public SessionHolderFactory(h.a.a<ApiRepository> sessionManagerProvider,
								h.a.a<SettingsStore> preferencesProvider) {
		this.sessionManagerProvider = sessionManagerProvider;
		this.preferencesProvider = preferencesProvider;
	}

	@Override
	public Object get() {
		return new SessionHolder(
				sessionManagerProvider.get(),
				preferencesProvider.get());
	}

	public final h.a.a<ApiRepository> sessionManagerProvider;

	public final h.a.a<SettingsStore> preferencesProvider;

}
