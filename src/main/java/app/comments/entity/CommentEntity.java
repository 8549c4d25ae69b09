/*
 * Maps one comment row of the Room table "comments", keyed by comment id plus request id, so the
 * same comment can be cached once for each request that returned it. requestKey builds that
 * request id from the request's subreddit, post and sort, and CommentRepository stamps it on every
 * entity it builds. equals and hashCode combine the row fields with inherited CacheEntry state,
 * and toString prints them under their column names.
 */
package app.comments.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import app.paging.CacheEntry;
import app.profiles.entity.Profile;
import app.util.text.StringHelper;
import app.comments.CommentsRequestParams;

import java.io.Serializable;
import java.util.Objects;

/**
 * The composite key lets one comment id appear in several rows, one per request id, such as the
 * same post fetched under two different sorts.
 */
@Entity(tableName = "comments", primaryKeys = {"id", "request_id"})
public class CommentEntity extends CacheEntry implements Serializable {

    @NonNull
    public String id;

    @NonNull
    @ColumnInfo(name = "request_id")
    public String requestId;

    public String subredditId;

    public String postId;

    public Profile author;
    @ColumnInfo(name = "comment") public String body;
    @ColumnInfo(name = "date") public long createdUtc;
    @ColumnInfo(name = "likes") public int score;
    public int depth;

    // Joins subreddit id, post id and sort with underscores: "pics", "abc1" and "top" give
    // "pics_abc1_top". A null part appears as the text "null", per Java string concatenation.
    @NonNull
    public static String requestKey(@NonNull CommentsRequestParams key) {
        return key.subredditId + '_' + key.postId + '_' + key.sort;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || CommentEntity.class != o.getClass()) {
            return false;
        }

        CommentEntity that = (CommentEntity) o;

        // super.equals is checked first, so inherited CacheEntry state must match too; id and
        // requestId are compared directly because they are declared non-null.
        return super.equals(o)
            && createdUtc == that.createdUtc
            && score == that.score
            && depth == that.depth
            && id.equals(that.id)
            && requestId.equals(that.requestId)
            && Objects.equals(subredditId, that.subredditId)
            && Objects.equals(postId, that.postId)
            && Objects.equals(author, that.author)
            && Objects.equals(body, that.body);
    }

    @Override
    public int hashCode() {
        // Mixes in the inherited indexInResponse along with the entity's own fields.
        return Objects.hash(id, requestId, subredditId, postId, author, body, createdUtc, score, depth, indexInResponse);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringHelper.newBuilderFrom("CommentData{id='");
        StringHelper.appendWithChar(sb, id, '\'', ", requestId='");
        StringHelper.appendWithChar(sb, requestId,'\'', ", subredditId='");
        StringHelper.appendWithChar(sb, subredditId,'\'', ", postId='");
        StringHelper.appendWithChar(sb, postId,'\'', ", author=");
        sb.append(author);
        sb.append(", comment='");
        StringHelper.appendWithChar(sb, body,'\'', ", date=");

       return sb.append(createdUtc)
            .append(", likes=").append(score)
            .append(", depth=").append(depth)
            .append(", indexInResponse=").append(indexInResponse)
            .append(", source=").append(position)
            .append(", cachedTime=").append(cachedTime)
            .append('}').toString();
    }
}
