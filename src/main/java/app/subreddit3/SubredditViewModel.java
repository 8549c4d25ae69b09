package app.subreddit3;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import e.app.model.subreddit.SubredditRepository;
import app.subreddit2.Subreddit;
import e.app.storage.sources.subreddit.store.SubredditStorage;

import g.a.x.b;
import g.a.x.c_2;
import g.a.z.g_2;

/**
 * Holds the selected subreddit and whether it is stored as a favorite. Both are exposed as
 * LiveData.
 */
public class SubredditViewModel extends ViewModel {

    @NonNull
    public b disposables = new b();
    public final SubredditRepository repository;

    public final MutableLiveData<Boolean> favoriteStatus = new MutableLiveData<>();
    public final MutableLiveData<Subreddit> subreddit = new MutableLiveData<>();

    public SubredditViewModel(@NonNull SubredditRepository subredditsRepository) {
        repository = subredditsRepository;
    }

    public void loadFavoriteStatus() {
        // Does nothing until a subreddit has been selected.
        if (subreddit.getValue() == null) {
            return;
        }
        SubredditStorage storage = repository.localSource.storage;
        String name = subreddit.getValue().name;
        // The count for the name goes through SubredditStorage::hasAny. The result is posted with
        // postValue, so it can arrive from a background thread.
        c_2 loadStatus = storage.database.subredditDao().countByName(name)
                .b((g_2<Integer, Boolean>) SubredditStorage::hasAny)
                .b(g.a.c0.a.c)
                .a(
                        favoriteStatus::postValue,
                        error -> Log.e("SubredditViewModel", "Can't get favorite status: " + error.getMessage())
                );
        disposables.c(loadStatus);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        disposables.g();
    }

    public void selectSubreddit(@NonNull Subreddit newValue) {
        if (!disposables.b) {
            disposables.g();
            disposables = new b();
        }

        // Names are compared, not objects. getValue does not yet show a pending postValue, so two
        // quick calls with the same name can both post.
        if (subreddit.getValue() != null && subreddit.getValue().name.equals(newValue.name)) {
            // We already have this subreddit selected
            return;
        }
        subreddit.postValue(newValue);
    }

    public void onAddFailed(Throwable error) {
        Log.e("SubredditViewModel", "Can't add subreddit '" + subreddit.getValue() + "' to favorites: " + error.getMessage());
    }
}
