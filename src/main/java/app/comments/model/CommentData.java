/*
 * Mutable holder for one comment, with value equality that the comments differ relies on. equals
 * and hashCode cover the same nine fields and both leave out index, so two copies at different
 * positions are equal and hash alike.
 */
package app.comments.model;

import java.util.Objects;

import app.profile.Profile;
import app.util.text.StringHelper;

public class CommentData {

    public String id;

    public String requestId;

    public String subredditId;

    public Profile author;

    public String comment;

    public String postId;

    public long date;

    public int likes;

    public int depth;

    /**
     * Holds position only. It is not part of equals or hashCode, yet CommentsDiffCallback uses it
     * for item identity.
     */
    public int index;

    public CommentData() {

    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // An exact class check, so a subclass instance never equals a CommentData.
        if (o == null || CommentData.class != o.getClass()) {
            return false;
        }
        final CommentData data = (CommentData) o;
        // id and requestId are compared with equals called on this object's fields, so they must
        // be non-null here; the other reference fields go through the null-safe Objects.equals.
        return date == data.date
                && likes == data.likes
                && depth == data.depth
                && id.equals(data.id)
                && requestId.equals(data.requestId)
                && Objects.equals(subredditId, data.subredditId)
                && Objects.equals(postId, data.postId)
                && Objects.equals(author, data.author)
                && Objects.equals(comment, data.comment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, requestId, subredditId, postId, author, comment, date, likes, depth);
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringHelper.newBuilderFrom("CommentData{id='");
        StringHelper.appendWithChar(sb, id, '\'', ", requestId='");
        StringHelper.appendWithChar(sb, requestId, '\'', ", subredditId='");
        StringHelper.appendWithChar(sb, subredditId, '\'', ", postId='");
        StringHelper.appendWithChar(sb, postId, '\'', ", author=");
        sb
                .append(author)
                .append(", comment='");
        StringHelper.appendWithChar(sb, comment, '\'', ", date=");
        sb
                .append(date)
                .append(", likes=")
                .append(likes)
                .append(", depth=")
                .append(depth)
                .append('}');
        return sb.toString();
    }

}
