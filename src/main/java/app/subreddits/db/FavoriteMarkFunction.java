/*
 * Wraps SubredditRepository.markFavorites as an RxJava map step, so a page of subreddits from the
 * DAO has its favorites flagged on the way to the subscriber.
 */
package app.subreddits.db;

import app.data.subreddit.model.SubredditData;

import io.reactivex.functions.Function;

import java.util.List;

public final class FavoriteMarkFunction implements Function<List<SubredditData>, List<SubredditData>> {
    private final SubredditRepository repository;

    public FavoriteMarkFunction(SubredditRepository repository) {
        this.repository = repository;
    }

    @Override
    public final List<SubredditData> apply(List<SubredditData> subreddits) {
        // markFavorites changes the items in place, so the same list is passed on.
        this.repository.markFavorites(subreddits);
        return subreddits;
    }
}
