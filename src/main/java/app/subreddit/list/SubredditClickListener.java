/*
 * Callback receiving the subreddit whose list row was tapped.
 */
package app.subreddit.list;

import androidx.annotation.NonNull;

import app.subreddit.Subreddit;

public interface SubredditClickListener {
    void onSubredditClick(@NonNull Subreddit subreddit);
}
