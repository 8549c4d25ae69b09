/*
 * Declares the Retrofit endpoints for reading comments, user posts, subreddit search and subreddit
 * listings. RedditClient creates the implementation, whose HTTP client adds the User-Agent and a
 * bearer token to each call. Every method returns a Maybe and takes a map of extra query
 * parameters.
 */
package app.auth.api;

import com.rensalor.redditapiwrapper.model.reddit.RComments;
import com.rensalor.redditapiwrapper.model.reddit.RPosts;
import com.rensalor.redditapiwrapper.model.reddit.RSubreddits;

import io.reactivex.Maybe;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RedditApi {
    /**
     * Returns a list of listings; RedditClient.toFirstComments picks the comment listing out of
     * it.
     */
    @GET("r/{subreddit}/comments/{post_id}")
    Maybe<List<RComments>> getComments(@Path("subreddit") String subreddit, @Path("post_id") String postId, @Query("sort") String sort, @QueryMap Map<String, String> options);

    @GET("user/{user}/")
    Maybe<RPosts> getUserPosts(@Path("user") String user, @Query("sort") String sort, @QueryMap Map<String, String> options);

    /**
     * sort=relevance is fixed in the path, so callers pass only the search text and options.
     */
    @GET("subreddits/search?sort=relevance")
    Maybe<RSubreddits> searchSubreddits(@Query("q") String query, @QueryMap Map<String, String> options);

    /**
     * Here sort is a path segment, not a query parameter as in the other methods.
     */
    @GET("r/{subreddit}/{sort}")
    Maybe<RPosts> getSubredditPosts(@Path("subreddit") String subreddit, @Path("sort") String sort, @QueryMap Map<String, String> options);
}
