/*
 * Builds a "+"-joined string of subreddit names from a local query and exposes it through
 * LiveData. The constructor and activate() both run the same query on the IO scheduler. The result
 * is posted only when it differs from the current value, so observers are not notified again for
 * an unchanged set. Every subscription goes into disposables, which onCleared disposes.
 */
package ui.home;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.subreddit.Filter;
import app.data.subreddit.SubredditRepository;
import app.subreddit.Subreddit;
import settings.SettingsStore;
import app.data.subreddit.model.SubredditData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;


import ru.terrakok.cicerone.Router;

public class HomeViewModel extends ViewModel {
	
	public final SubredditRepository repository;
	public final Filter filter;
	public final CompositeDisposable disposables = new CompositeDisposable();
	
	/**
	 * Written with postValue because the subscriber runs on the IO thread, as no observeOn moves
	 * it to the main thread.
	 */
	public final MutableLiveData<String> subredditIds = new MutableLiveData<>();
	
	public HomeViewModel(@NonNull SubredditRepository repository, @NonNull SettingsStore settings, @NonNull Router router) {
		this.repository = repository;
		filter = new Filter(2, null, SubredditData.defaultCategories, 0, false);
		
		loadSubredditIds();
	}
	
	public void activate() {
		loadSubredditIds();
	}
	
	// Loads the matching subreddits and publishes their names joined by "+"
	public final void loadSubredditIds() {
		Disposable d = repository.localRepository.querySubreddits(filter, 0, 300)
			.map(SubredditRepository::mapSubreddits)
			.subscribeOn(Schedulers.io())
			.subscribe(
			subreddits -> {
				StringBuilder joinedIds = new StringBuilder();
				if (subreddits.size() > 0) {
					for (Object item : subreddits) {
						Subreddit sr = (Subreddit) item;
						// The separator is added before every name except the first, so the names
						// a, b and c give "a+b+c", and an empty result gives "".
						if (joinedIds.length() > 0) {
							joinedIds.append("+");
						}
						joinedIds.append(sr.name);
					}
				}
				String newIds = joinedIds.toString();
				// The value starts as null, so the first result is always posted, even "". After
				// that, an identical string is skipped.
				if (! newIds.equals(subredditIds.getValue())) subredditIds.postValue(newIds);
			},
			throwable -> Log.e("HomeViewModel", "Can't find subreddit ids")
		);
		disposables.add(d);
	}
	
	@Override
	public void onCleared() {
		super.onCleared();
		// Disposing cancels any query still running, so no result is posted after the view model
		// is cleared.
		disposables.dispose();
	}
}
