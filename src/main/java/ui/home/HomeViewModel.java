package ui.home;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.subreddit.Filter;
import app.data.subreddit.SubredditRepository;
import app.subreddit2.Subreddit;
import settings.SettingsStore;
import app.data.subreddit.model.SortType;

import g.a.x.b;
import g.a.x.c_2;
import g.a.z.f_2;
import g.a.z.g_2;

import java.util.List;

import p.a.a.e_2;

public class HomeViewModel extends ViewModel {
	
	public final SubredditRepository repository;
	public final Filter scrollObserver;
	public final b disposables = new b();
	
	public final MutableLiveData<String> subredditIds = new MutableLiveData<>();
	
	public HomeViewModel(@NonNull SubredditRepository repository, @NonNull SettingsStore settings, @NonNull e_2 navigator) {
		this.repository = repository;
		scrollObserver = new Filter(2, null, SortType.DEFAULT, 0, false);
		
		// Loading starts at construction, so subredditIds fills without any call from the UI.
		loadSubredditIds();
	}
	
	// Loads the matching subreddits and publishes their names joined by "+"
	public final void loadSubredditIds() {
		c_2 d = repository.dao.query(scrollObserver, 0, 300)
			.a((g_2<List<SortType>, List>) SubredditRepository::toSubreddits)
			.a(g.a.c0.a.c)
			.a(
			(f_2<List>) subreddits -> {
				StringBuilder subRedditIds = new StringBuilder();
				if (subreddits.size() > 0) {
					for (Object item : subreddits) {
						Subreddit sr = (Subreddit) item;
						// The separator goes only between names. ["a","b"] becomes "a+b", and an
						// empty list becomes "".
						if (subRedditIds.length() > 0) {
							subRedditIds.append("+");
						}
						subRedditIds.append(sr.name);
					}
				}
				String newIds = subRedditIds.toString();
				// Posts only when the string differs, so observers aren't re-notified with an
				// identical value. postValue may be called from any thread.
				if (! newIds.equals(subredditIds.getValue())) subredditIds.postValue(newIds);
			},
			(f_2<Throwable>) throwable -> Log.e("HomeViewModel", "Can't find subreddit ids")
		);
		// Added to disposables, which onCleared handles along with everything else.
		disposables.c(d);
	}
	
	@Override
	public void onCleared() {
		super.onCleared();
		disposables.g();
	}
}
