/*
 * Callback that a favorite row calls with its bound subreddit when the row is tapped.
 */
package app.subreddits.favorites;

import app.subreddit.Subreddit;

public interface FavoriteSubredditClickListener {

    void onSubredditClick(Subreddit subreddit);
}
