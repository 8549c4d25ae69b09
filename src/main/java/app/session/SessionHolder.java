package app.session;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.paging.api.ApiRepository;
import app.version.net.AppUserAgent;
import app.version.VersionEntity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import settings.SettingsStore;

/**
 * Keeps only the ApiRepository passed in.
 */
public class SessionHolder {

	public SessionHolder(@NonNull ApiRepository   apiRepository,
						 @NonNull SettingsStore settingsStore) {
		this.apiRepository = apiRepository;
		checkVersion(settingsStore);
	}

	/**
	 * Asks the version server for a newer version; one that has a download url goes to the
	 * settings store's newVersionSubject, which opens the new-version screen. The answer is handed over
	 * on the main thread, after the launcher activity (queued there first) has subscribed.
	 */
	public void checkVersion(@NonNull SettingsStore settingsStore) {
		AppUserAgent agent = AppUserAgent.instance;
		apiRepository.api.apiService.checkVersion(agent.clientId, agent.versionName, "check")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(version -> {
					if (version.isSuccess() && !TextUtils.isEmpty(version.url)) {
						settingsStore.newVersionSubject.onNext(new VersionEntity(version));
					}
				}, ApiRepository::logError);
	}

	public final ApiRepository apiRepository;

}
