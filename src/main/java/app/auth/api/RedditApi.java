package app.auth.api;

import com.rensalor.redditapiwrapper.model.reddit.RComments;
import com.rensalor.redditapiwrapper.model.reddit.RPosts;
import com.rensalor.redditapiwrapper.model.reddit.RSubreddits;

import g.a.i_2;

import java.util.List;
import java.util.Map;

import o.l0.e_2;
import o.l0.p_2;
import o.l0.q;
import o.l0.r;

public interface RedditApi {
    /**
     * Returns a list; RedditClient.toFirstComments picks one entry from it.
     */
    @e_2("r/{subreddit}/comments/{post_id}")
    i_2<List<RComments>> getComments(@p_2("subreddit") String subreddit, @p_2("post_id") String postId, @q("sort") String sort, @r Map<String, String> options);

    @e_2("user/{user}/")
    i_2<RPosts> getUserPosts(@p_2("user") String user, @q("sort") String sort, @r Map<String, String> options);

    @e_2("subreddits/search?sort=relevance")
    i_2<RSubreddits> searchSubreddits(@q("q") String query, @r Map<String, String> options);

    @e_2("r/{subreddit}/{sort}")
    i_2<RPosts> getSubredditPosts(@p_2("subreddit") String subreddit, @p_2("sort") String sort, @r Map<String, String> options);
}
