/*
 * Serializable model of one media listing with its title, links, thumbnail and stream sizes,
 * author, counters, flags and favourite state. isImage and isVideo test the type against the two
 * constants, and getId strips a prefix off fullId. equals and hashCode compare most of the fields,
 * so two copies of an entry differ when any compared value changes.
 */
package app.listing;

import androidx.annotation.NonNull;

import app.profile.Profile;

import java.io.Serializable;
import java.util.Objects;

public class Listing implements Serializable {

    /**
     * Allowed values of type; isImage and isVideo test against these constants.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public int source = 0;

    @NonNull public String fullId;
    public String requestId;

    public int indexInResponse;

    public int type;

    public String title;
    public String url;

    public String thumb;
    public int    thumbWidth, thumbHeight;

    public String imagePreview;

    public String    stream;
    public int width, height;

    public Profile author;
    public int numComments;
    public int score;

    public long createdUtc;

    public boolean favorite;

    public int spamFlag;
    public int reportFlag;

    /**
     * Returns the text after the first underscore, so "t3_abc" gives "abc"; with no underscore,
     * indexOf gives -1 and substring(0) returns fullId whole.
     */
    @NonNull
    public String getId() {
        String fullId = this.fullId;
        return fullId.substring(fullId.indexOf("_") + 1);
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Compares classes exactly, so an instance of a subclass never equals a plain Listing.
        if (other == null || Listing.class != other.getClass()) return false;

        Listing that = (Listing) other;
        // Leaves out source, indexInResponse and createdUtc. fullId is dereferenced directly
        // because it is marked non-null, while the nullable strings and author go through
        // Objects.equals. author uses Profile.equals, which checks only id and name.
        return type == that.type &&
               thumbWidth == that.thumbWidth &&
               thumbHeight == that.thumbHeight &&
               width == that.width &&
               height == that.height &&
               numComments == that.numComments &&
               score == that.score &&
               favorite == that.favorite &&
               spamFlag == that.spamFlag &&
               reportFlag == that.reportFlag &&
               fullId.equals(that.fullId) &&
               Objects.equals(requestId, that.requestId) &&
               Objects.equals(url, that.url) &&
               Objects.equals(title, that.title) &&
               Objects.equals(thumb, that.thumb) &&
               Objects.equals(imagePreview, that.imagePreview) &&
               Objects.equals(stream, that.stream) &&
               Objects.equals(author, that.author);
    }

    /**
     * Hashes a subset of the fields that equals compares, leaving out spamFlag, reportFlag,
     * source, indexInResponse and createdUtc, so equal listings still get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(fullId, requestId, type, url, title, thumb, thumbWidth, thumbHeight, imagePreview, stream, width, height, author, numComments, score, favorite);
    }

    /**
     * Leaves out url, createdUtc and the spam and report flags; author is printed through
     * Profile.toString.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Listing{id='");
        builder.append(fullId).append('\'').append(", requestId='");
        builder.append(requestId).append('\'').append(", indexInResponse='");
        builder.append(indexInResponse).append('\'');
        builder.append(", type=").append(type);
        builder.append(", title='").append(title).append('\'');
        builder.append(", thumb='").append(thumb).append('\'');
        builder.append(", thumbWidth=").append(thumbWidth);
        builder.append(", thumbHeight=").append(thumbHeight);
        builder.append(", imagePreview='").append(imagePreview).append('\'');
        builder.append(", stream='").append(stream).append('\'');
        builder.append(", width=").append(width);
        builder.append(", height=").append(height);
        builder.append(", author=").append(author);
        builder.append(", numComments=").append(numComments);
        builder.append(", score=").append(score);
        builder.append(", source=").append(source);
        builder.append(", isFavorites=").append(favorite);
        builder.append('}');
        return builder.toString();
    }
}
