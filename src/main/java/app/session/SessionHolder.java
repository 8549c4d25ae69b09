package app.session;

import androidx.annotation.NonNull;

import app.paging.api.ApiRepository;
import settings.SettingsStore;

/**
 * Keeps only the ApiRepository passed in.
 */
public class SessionHolder {

	public SessionHolder(@NonNull ApiRepository   sessionManager,
						 @NonNull SettingsStore settingsStore) {
		this.sessionManager = sessionManager;
	}

	public final ApiRepository sessionManager;

}
