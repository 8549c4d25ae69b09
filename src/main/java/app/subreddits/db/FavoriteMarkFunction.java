package app.subreddits.db;

import app.data.subreddit.model.SortType;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Sets favorite flags in place through the repository and passes the same list on.
 */
public final class FavoriteMarkFunction implements Function<List<SortType>, List<SortType>> {
    private final SubredditRepository repository;

    public FavoriteMarkFunction(SubredditRepository repository) {
        this.repository = repository;
    }

    @Override
    public final List<SortType> apply(List<SortType> subreddits) {
        this.repository.markFavorites(subreddits);
        return subreddits;
    }
}
