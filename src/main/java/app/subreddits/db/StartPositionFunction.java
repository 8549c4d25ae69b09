/*
 * Attaches consecutive paging positions to a page of favorites as an RxJava map step, leaving the
 * numbering to SubredditRepository.assignPositions.
 */
package app.subreddits.db;

import app.data.subreddit.model.FavoriteSubredditData;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Numbers each favorite's pagingPosition consecutively from startPosition, changing and returning
 * the same list.
 */
public final class StartPositionFunction implements Function<List<FavoriteSubredditData>, List<FavoriteSubredditData>> {
    private final int startPosition;

    public StartPositionFunction(int startPosition) {
        this.startPosition = startPosition;
    }

    @Override
    public final List<FavoriteSubredditData> apply(List<FavoriteSubredditData> favorites) {
        // For startPosition 20 and three favorites, the positions become 20, 21 and 22.
        SubredditRepository.assignPositions(this.startPosition, favorites);
        return favorites;
    }
}
