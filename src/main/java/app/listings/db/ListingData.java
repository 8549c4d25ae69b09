/*
 * Room entity for one reddit post as loaded for a particular request. Rows are keyed by post id
 * plus the request's cache key, so the same post can be stored once per request. The static
 * helpers choose an image resolution from an API Image; the repository uses them to pick
 * thumbnails, previews and image streams. equals compares the displayed fields plus the inherited
 * position and superclass state, and toString prints them.
 */
package app.listings.db;

import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import app.paging.CacheEntry;
import app.profiles.entity.Profile;
import app.util.text.StringHelper;

import com.rensalor.redditapiwrapper.model.reddit.Image;
import com.rensalor.redditapiwrapper.model.reddit.ImageURL;

import java.io.Serializable;
import java.util.Objects;

/**
 * Entity / model layer that stores data for a reddit post.
 */
@Entity(tableName = "listings", primaryKeys = {"id", "request_id"})
public class ListingData extends CacheEntry implements Serializable {

    // Post name from the API response; together with requestId it forms the composite primary key,
    // and equals dereferences it directly.
    @NonNull public String id;

    // Set by the repository to Listing.TYPE_VIDEO or Listing.TYPE_IMAGE depending on which stream
    // was found.
    public int type;

    public String title;

    // Thumbnail URL; the repository swaps in a preview resolution at least 200 wide when the API
    // thumbnail is invalid or narrower than that.
    public String thumb;

    public int thumbWidth;

    public int thumbHeight;

    public String imagePreview;

    // Video fallback URL or direct image URL; the repository also compares it against earlier
    // streams to drop duplicates.
    public String stream;

    public int width;

    public int height;

    // Stored trimmed and lowercased by the repository before the subreddit filter is checked.
    @NonNull public String subreddit;

    /**
     * Cache key of the request params this listing was loaded with.
     */
    @NonNull @ColumnInfo(name = "request_id") public String requestId;

    public Profile author;

    public int score;

    public int numComments;

    /**
     * Not persisted.
     */
    @Ignore public boolean selected = false;

    /**
     * Not persisted; carried between Listing copies by the mapper.
     */
    @Ignore public long createdUtc;

    /**
     * Find the valid {@link ImageURL} from the provided {@link Image} value.
     *
     * @param image source
     * @param resolution requested resolution
     * @param ascending should resolution be ascending.
     *
     * @return found {@link ImageURL}, or fallback to source (image). if no previous was found.
     */
    @Nullable
    public static ImageURL findBestResolution(
        @NonNull final Image image,
        final int resolution, final boolean ascending) {

        // Ascending keeps the narrowest usable URL whose width is at least resolution; descending
        // keeps the widest usable URL whose width is at most resolution. For example, with widths
        // 108, 216 and 320, ascending at 200 gives 216, and descending at Integer.MAX_VALUE gives
        // 320. Because the comparisons are strict, the first of several equal widths is kept.
        ImageURL matched = null;
        if (image.getResolutions() != null) {

            for (ImageURL imageURL : image.getResolutions()) {
                if (!isUsableUrl(imageURL)) continue;

                if (ascending) {
                    if (imageURL.getWidth() >= resolution
                        && (matched == null || matched.getWidth() > imageURL.getWidth()))
                        matched = imageURL;

                } else {
                    if (imageURL.getWidth() <= resolution
                        && (matched == null || matched.getWidth() < imageURL.getWidth()))
                        matched = imageURL;
                }
            }
        }

        // The source is returned only when no resolution qualified, and its width is not compared
        // with the requested resolution.
        if (matched == null && image.getSource() != null && isUsableUrl(image.getSource())) {
            return image.getSource();
        }

        return matched;
    }

    /**
     * Is source {@link ImageURL} valid and usable.
     *
     * @param imageURL source
     * @return true if usable
     */
    public static boolean isUsableUrl(final ImageURL imageURL) {
        if (imageURL == null)
            return false;

        // Delegates to Android's URLUtil, which accepts only strings starting with a recognized
        // URL scheme.
        return URLUtil.isValidUrl(imageURL.getUrl());
    }

    @Override
    public String toString() {
        // indexInResponse and position are inherited from CacheEntry; position is printed under
        // the label "source".
        final StringBuilder builder = StringHelper.newBuilderFrom("ListingData{id='");

        StringHelper.appendWithChar(builder, this.id, '\'', ", requestId='");
        StringHelper.appendWithChar(builder, this.requestId, '\'', ", indexInResponse='");
        builder.append(indexInResponse).append('\'');

        builder .append(", type=").append(this.type).append(", title='");
        StringHelper.appendWithChar(builder, this.title, '\'', ", thumb='");
        StringHelper.appendWithChar(builder, this.thumb, '\'', ", thumbWidth=");

        builder .append(this.thumbWidth).append(", thumbHeight=").append(this.thumbHeight)
            .append(", imagePreview='");

        StringHelper.appendWithChar(builder, this.imagePreview, '\'', ", stream='");
        StringHelper.appendWithChar(builder, this.stream, '\'', ", width=");
        builder .append(this.width).append(", height=").append(this.height)
            .append(", author=").append(this.author).append(", numComments=")
            .append(this.numComments).append(", score=").append(this.score)
            .append(", source=").append(this.position).append('}');

        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a FavoriteListing never equals a plain ListingData
        // with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass state must match first; selected and createdUtc are never compared.
        if (!super.equals(o)) return false;

        final ListingData that = (ListingData) o;
        return type == that.type && thumbWidth == that.thumbWidth
            && thumbHeight == that.thumbHeight && width == that.width
            && height == that.height && numComments == that.numComments
            && score == that.score && position == that.position
            && id.equals(that.id) && requestId.equals(that.requestId)
            && Objects.equals(title, that.title) && Objects.equals(subreddit, that.subreddit)
            && Objects.equals(thumb, that.thumb)
            && Objects.equals(imagePreview, that.imagePreview)
            && Objects.equals(stream, that.stream)
            && Objects.equals(author, that.author);
    }
}
