/*
 * Maps a remote subreddit listing into SubredditData entries. The static toDataList does the work
 * without using the client held by the instance. Each entry it keeps is built by fromSubreddit, so
 * its name is normalized and it gets category 2 and position 0.
 */
package app.data.subreddit.mapper;

import androidx.annotation.NonNull;

import app.auth.client.RedditClient;
import app.data.subreddit.model.SubredditData;

import com.rensalor.redditapiwrapper.model.reddit.RSubreddit;
import com.rensalor.redditapiwrapper.model.reddit.RSubreddits;

import java.util.ArrayList;
import java.util.List;

public class RemoteSubredditMapper {

    @NonNull
    public final RedditClient service;

    public RemoteSubredditMapper(@NonNull RedditClient service) {
        this.service = service;
    }

    /**
     * Keeps the source order and drops every entry fromSubreddit turns into null. An empty listing
     * gives an empty list.
     */
    @NonNull
    public static List<SubredditData> toDataList(@NonNull RSubreddits subreddits) {
        List<SubredditData> items = new ArrayList<>();
        // For example, a listing of three entries whose middle one has an empty name gives a
        // two-item list.
        for (RSubreddit subreddit : subreddits.subreddits()) {
            SubredditData subredditData = SubredditData.fromSubreddit(subreddit);
            if (subredditData != null) {
                items.add(subredditData);
            }
        }
        return items;
    }

}
