/*
 * Fetches a post's comment tree through RedditClient and flattens it into CommentEntity rows for
 * caching. fetchComments validates the request, subscribes to the API call on the io scheduler and
 * converts the reply with RedditClient.toFirstComments. It then hands the tree to appendComments,
 * which walks it depth-first so every reply directly follows its parent. The flattened list is
 * numbered through indexInResponse from the request's anchor comment, and every entity carries the
 * request id built by CommentEntity.requestKey.
 */
package app.comments.repository;

import androidx.annotation.NonNull;

import app.util.text.StringUtils;

import com.rensalor.redditapiwrapper.model.reddit.RComment;
import com.rensalor.redditapiwrapper.model.reddit.RComments;
import com.elrarix.data.source.comments.mapper.CommentMapper;

import app.auth.client.RedditClient;
import app.comments.CommentsRequestParams;
import app.comments.entity.CommentEntity;
import app.profiles.entity.Profile;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public class CommentRepository {

    public final RedditClient api;

    public CommentRepository(@NonNull RedditClient api) {
        this.api = api;
    }

    /**
     * Adds each comment to nested, then recurses into its replies before moving to the next
     * sibling, so a tree A(B(C)), D yields A, B, C, D. The same nested list is shared by every
     * recursion level and is appended to in place; a null comment list adds nothing.
     */
    public final void appendComments(@NonNull List<CommentEntity> nested, @NonNull RComments list, @NonNull CommentsRequestParams key) {
        List<RComment> comments = list.comments();
        if(comments != null) {
            for (RComment comment: comments) {
                if(!comment.isComment()) { // Stop at the first entry that is not a comment
                    break;
                }

                CommentEntity commentEntity = new CommentEntity();

                commentEntity.id = comment.getData().getName();
                commentEntity.body = comment.getData().getBodyHtml();
                commentEntity.score = comment.getData().getScore();
                commentEntity.depth = comment.getData().getDepth();
                commentEntity.createdUtc = comment.getData().getCreatedUTC();
                // The subreddit is trimmed and lowercased, so "  Pics " is stored as "pics";
                // postId below comes from the request, not from the API data.
                commentEntity.subredditId = comment.getData().getSubreddit().trim().toLowerCase();
                // The author name fills both Profile constructor arguments.
                commentEntity.author = new Profile(comment.getData().getAuthor(), comment.getData().getAuthor());
                commentEntity.requestId = CommentEntity.requestKey(key);
                commentEntity.postId = key.postId;
                commentEntity.position = 1;

                nested.add(commentEntity);

                // Recursion goes as deep as the reply nesting in the response.
                if (comment.getData().isHasReplies()) {
                    appendComments(nested, comment.getData().getReplies(), key);
                }
            }
        }
    }

    public Maybe<List<CommentEntity>> fetchComments(@NonNull CommentsRequestParams key) {
        // A threshold of -1 means no depth limit, and the depth parameter is then left out of the
        // request entirely; threshold 3 sends depth=3.
        final Integer threshold = key.threshold != -1 ? key.threshold : null;

        HashMap<String, String> params = new HashMap<>();
        if (threshold != null) {
            params.put("depth", threshold.toString());
        }

        String subredditId = key.subredditId;
        String postId = key.postId;
        String sort = key.sort;

        Maybe comments;
        // If either id fails the StringUtils.isEmpty check, no request is sent and the result fails
        // with RedditClientException. If sort fails the same check, "confidence" is sent instead.
        if (!StringUtils.isEmpty(subredditId) && !StringUtils.isEmpty(postId)) {
            String sortOrder = StringUtils.isEmpty(sort) ? "confidence" : sort;
            Maybe response = api.api.getComments(subredditId, postId, sortOrder, params);
            Function<List, Maybe> mapper = RedditClient::toFirstComments;
            // The API call is subscribed on the io scheduler, so the request does not start on the
            // caller's thread.
            comments = response.flatMap(mapper).subscribeOn(Schedulers.io());
        } else {
            // An error Maybe skips the map below, so no flattening or numbering happens for an
            // invalid request.
            comments = Maybe.error(new RedditClient.RedditClientException("Subreddit and postid can't be empty"));
        }

        return comments.map((Function<RComments, List<CommentEntity>>) commentTree -> {
           List<CommentEntity> nested = new ArrayList<>();

            appendComments(nested, commentTree, key);

            // For the start index, after overrides initial and before overrides both. With initial
            // or after, numbering continues from their index + 1. With before, it counts back so
            // the last comment sits just below it: before.index 50 with 10 comments gives 40 to
            // 49.
            int startIndex = 0;

            if (key.initial != null) {
                startIndex = key.initial.index + 1;
            }
            if (key.after != null) {
               startIndex = key.after.index + 1;
            }
            if (key.before != null) {
               startIndex = key.before.index - nested.size();
            }

            // Numbering follows the flattened depth-first order: with after.index 9 and three
            // comments, they get 10, 11 and 12.
            ListIterator<CommentEntity> nestedIterator = nested.listIterator();
            CommentEntity cacheEntry;
            while (nestedIterator.hasNext()) {
               cacheEntry = nestedIterator.next();
               cacheEntry.indexInResponse = startIndex++;
               nestedIterator.set(cacheEntry);
            }

            // Prepend the initial comment
            if (key.initial != null) {
                // Inserted after numbering, so the initial comment's own index comes from
                // CommentMapper rather than from startIndex.
                nested.add(0, CommentMapper.INSTANCE.commentDataToEntity(key.initial));
            }

            return nested;

        });

    }
}
