/*
 * Holds the selected subreddit and whether it is a favorite as LiveData. selectSubreddit cancels
 * pending work and posts a new selection unless its name matches the current one.
 * loadFavoriteStatus counts favorites for the current name on the io scheduler and posts the
 * Boolean. Every subscription goes into disposables, which onCleared disposes.
 */
package app.subreddit;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class SubredditViewModel extends ViewModel {

    /**
     * Replaced rather than reused after disposal, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    @NonNull
    public CompositeDisposable disposables = new CompositeDisposable();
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
        app.subreddits.db.SubredditRepository storage = repository.services.localRepository;
        String name = subreddit.getValue().name;
        // The count for the name is mapped by isPositive. The result is posted with
        // postValue, so it can arrive from a background thread.
        Disposable loadStatus = storage.database.subredditDao().countFavorites(name)
                .map((Function<Integer, Boolean>) app.subreddits.db.SubredditRepository::isPositive)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        favoriteStatus::postValue,
                        error -> Log.e("SubredditViewModel", "Can't get favorite status: " + error.getMessage())
                );
        // Tracked so that a later selectSubreddit or onCleared cancels the query.
        disposables.add(loadStatus);
    }

    @Override
    public void onCleared() {
        super.onCleared();

        disposables.dispose();
    }

    public void selectSubreddit(@NonNull Subreddit newValue) {
        if (!disposables.isDisposed()) {
            disposables.dispose();
            disposables = new CompositeDisposable();
        }

        // Pending work is already cancelled by this point, so reselecting the same name still
        // stops any running load, without posting again.
        if (subreddit.getValue() != null && subreddit.getValue().name.equals(newValue.name)) {
            // We already have this subreddit selected
            return;
        }
        // postValue works from any thread, but getValue only reflects the new value after the main
        // thread applies it.
        subreddit.postValue(newValue);
    }

    public void onAddFailed(Throwable error) {
        Log.e("SubredditViewModel", "Can't add subreddit '" + subreddit.getValue() + "' to favorites: " + error.getMessage());
    }
}
