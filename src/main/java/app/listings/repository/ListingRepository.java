/*
 * Fetches one page of a user's or a subreddit's posts through RedditClient and turns each post
 * into a ListingData row. The request parameters come from the limit and from at most one paging
 * cursor taken from the initial, after or before Listing. In the mapping step a post is kept only
 * if its domain is whitelisted, it has a usable thumbnail and preview, its stream is a video or a
 * recognized image, its subreddit is in the filter's cachedNames and, when requested, its stream
 * is not a duplicate. The kept rows are then numbered by position in the response, and the initial
 * listing, if any, is placed at the front.
 */
package app.listings.repository;

import android.os.Build;
import android.text.Html;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import app.auth.client.RedditClient;
import app.listing.Listing;
import app.listings.ListingsRequestParams;
import app.listings.db.ListingData;
import app.profiles.entity.Profile;
import app.subreddits.db.SubredditRepository;
import app.data.subreddit.model.SubredditData;
import app.util.text.StringHelper;

import app.util.text.StringUtils;

import com.rensalor.redditapiwrapper.model.reddit.Image;
import com.rensalor.redditapiwrapper.model.reddit.ImageURL;
import com.rensalor.redditapiwrapper.model.reddit.RPost;
import com.rensalor.redditapiwrapper.model.reddit.RPosts;
import com.rensalor.redditapiwrapper.model.reddit.Video;
import com.elrarix.data.source.listings.mapper.ListingMapper;

import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * Repository layer.
 */
public class ListingRepository {

    /**
     * Only its api is used here, to issue the user and subreddit post requests.
     */
    @NonNull public final RedditClient redditClient;

    /**
     * Only cachedNames is read; a post whose normalized subreddit is missing from it is dropped,
     * so an empty set drops every post.
     */
    @NonNull public final SubredditRepository filter;

    public ListingRepository(
        @NonNull final RedditClient redditClient,
        @NonNull final SubredditRepository filter) {

        this.redditClient = redditClient;
        this.filter = filter;
    }

    /**
     * Load listings for the given {@link ListingsRequestParams}.
     *
     * @param params to process.
     * @param processedIds stream urls already loaded, skipped when duplicates are removed.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @NonNull
    public Maybe<List<ListingData>> loadListings(
        @NonNull final ListingsRequestParams params,
        @NonNull final List<String> processedIds) {

        Maybe<RPosts> postsRequest;

        // params.limit must be non-null, because it is unboxed here before the null check below.
        final Integer limit = params.limit.intValue();
        // The initial listing's fullId serves as the default after cursor, and an explicit after
        // replaces it.
        String afterId = (params.initial != null)? params.initial.fullId : null;

        final Object after = params.after;
        if (after != null) {
            // params.after and params.before must be Listing instances for these casts to succeed.
            afterId = ((Listing) after).fullId;
        }

        final Object before = params.before;
        String beforeId = null;

        if (before != null) {
            beforeId = ((Listing) before).fullId;
        }

        final HashMap<String, String> listingParams = new HashMap<>();
        if (limit != null) {
            listingParams.put("limit", limit.toString());
        }

        // This throws synchronously from loadListings rather than through the Maybe. It also fires
        // when initial and before are both set, because afterId then comes from initial.
        if (!StringUtils.isEmpty(afterId) && !StringUtils.isEmpty(beforeId)) {
            throw new IllegalArgumentException("after / before - only one should be specified");
        }

        if (afterId != null) {
            listingParams.put("after", afterId);
        }
        
        if (beforeId != null) {
            listingParams.put("before", beforeId);
        }
        
        // Owner type 0 loads a user's posts, and 1 or 2 load a subreddit's; any other value throws
        // immediately. An empty ownerId instead yields a Maybe that errors on subscription.
        switch (params.ownerType) {
            case (0): {

                final String ownerId = params.ownerId;
                final String sort = params.sort;
                if (StringUtils.isEmpty(ownerId)) {
                    postsRequest = Maybe.error(new RedditClient.RedditClientException("User can't be empty"));
                } else {
                    // The sort falls back to "new" when empty, and the request is subscribed on
                    // the io scheduler, so the mapping below runs off the caller's thread.
                    postsRequest = redditClient.api.getUserPosts(
                        ownerId, !StringUtils.isEmpty(sort) ? sort : "new", listingParams).subscribeOn(Schedulers.io());
                }
            }
            break;

            case (1):
            case (2): {

                final String ownerId = params.ownerId;
                final String sort = params.sort;
                if (StringUtils.isEmpty(ownerId)) {
                    postsRequest = Maybe.error(new RedditClient.RedditClientException("Subreddit can't be empty"));
                } else {
                    postsRequest = redditClient.api.getSubredditPosts(
                        ownerId, !StringUtils.isEmpty(sort) ? sort : "new", listingParams).subscribeOn(Schedulers.io());
                }
            }
            break;

            default: throw new IllegalArgumentException(
                StringHelper.appendIntThen(
                    StringHelper.newBuilderFrom("Owner type `"), params.ownerType, "` is not allowed."));
        }

        return postsRequest.map((Function<RPosts, List<ListingData>>) posts -> {

            final List<ListingData> results = new ArrayList<>();
            // A null post list produces an empty result, but the initial listing is still
            // prepended below.
            final List<RPost> postList = posts.posts();
            if (postList != null) {
                // track added stream urls
                final List<String> addedUrls = new ArrayList<>();
                for (final RPost post : postList) {
                    // data may be null here; the whitelist check below then leaves isValid false,
                    // and the post is skipped without being dereferenced.
                    final RPost.PostData data = post.getData();

                    // whitelist
                    final List<String> whiteList = Arrays.asList("gfycat.com", "imgur.com", "redd.it");
                    // The domain passes if it contains any whitelisted substring, ignoring case,
                    // so "i.redd.it" matches "redd.it". Any exception during the check leaves the
                    // post rejected.
                    boolean isValid = false;
                    try {
                        if (post.getData() != null) {
                            final String domain = post.getData().getDomain();
                            if (!StringUtils.isEmpty(domain)) {
                                for (final String match : whiteList) {
                                    if (domain.toLowerCase().contains(match)) {
                                        isValid = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) { }

                    final ListingData listing;

                    if (isValid) {

                        // setup
                        listing = new ListingData();
                        listing.id = data.getName();
                        // The subreddit must be present; it is normalized so that the filter
                        // lookup below matches consistently.
                        listing.subreddit = data.getSubreddit().trim().toLowerCase();

                        // populate
                        String title = data.getTitle();
                        if (StringUtils.isEmpty(title)) {
                            title = null;
                        } else {

                            // Decodes HTML entities and markup in the title into plain text, using
                            // the mode-taking overload where the API level supports it.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                title = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString();
                            } else {
                                //noinspection deprecation
                                title = Html.fromHtml(title).toString();
                            }
                        }

                        listing.title = title;
                        listing.author = new Profile(data.getAuthor(), data.getAuthor());

                        // Check preview data
                        final Image previewImage = data.getPreviewImage();
                        // Posts with no preview image or no thumbnail string are skipped entirely.
                        if (previewImage == null || StringUtils.isEmpty(data.getThumb())) continue;

                        // Check for thumbnail
                        String thumb = data.getThumb();
                        int thumbWidth = data.getThumbWidth();
                        int thumbHeight = data.getThumbHeight();

                        // If the thumbnail is invalid or small.
                        if (!URLUtil.isValidUrl(thumb) || thumbWidth < 200) {

                            ImageURL resolution = ListingData.findBestResolution(previewImage, 200, true);

                            if (resolution != null) {
                                thumb = resolution.getUrl();
                                thumbWidth = resolution.getWidth();
                                thumbHeight = resolution.getHeight();
                            }

                            // This branch is reached only when no resolution was found and the
                            // original thumbnail URL is invalid. A valid but narrow thumbnail is
                            // kept as it is.
                            if (!URLUtil.isValidUrl(thumb)) {

                                // fall back to any resolution
                                if ((resolution = ListingData.findBestResolution(previewImage, 0, true)) != null) {
                                    thumb = resolution.getUrl();
                                    thumbWidth = resolution.getWidth();
                                    thumbHeight = resolution.getHeight();
                                }

                                // no usable thumbnail
                                else continue;
                            }
                        }

                        listing.thumb = thumb;
                        listing.thumbWidth = thumbWidth;
                        listing.thumbHeight = thumbHeight;

                        // find preview image
                        ImageURL resolution = ListingData.findBestResolution(previewImage, Integer.MAX_VALUE, false);

                        // no fallback
                        if (resolution == null) continue;
                        // assign
                        listing.imagePreview = resolution.getUrl();
                        // find video
                        final Video video = data.getVideo();

                        // video present
                        if (video != null) {
                            // Video dimensions, not preview dimensions, are stored alongside the
                            // stream.
                            listing.stream = video.getFallbackUrl();
                            listing.width = video.getWidth();
                            listing.height = video.getHeight();
                            listing.type = Listing.TYPE_VIDEO;
                        }

                        // use the source image directly.
                        else if (ListingData.isUsableUrl((resolution = data.getPreviewImageSource()))){
                            String url = resolution.getUrl();
                            boolean isImage = false;

                            // Check image extension
                            try {
                                if (!StringUtils.isEmpty(url)) {

                                    final List<String> imgExtensions = Arrays.asList("jpg", "jpeg", "png", "gif");
                                    // The file name guessed from the URL is cut after its last dot
                                    // and compared case-insensitively, so "abc.JPG" gives "jpg"
                                    // and is accepted. A name with no dot is compared whole, and
                                    // any exception leaves the post rejected.
                                    String ext = URLUtil.guessFileName(url, null, null);
                                    if (imgExtensions.contains(ext.substring(ext.lastIndexOf(".") + 1).trim().toLowerCase())) {
                                        isImage = true;
                                    }
                                }
                            } catch (Exception ignored) {}

                            if (!isImage) continue;

                            // set stream
                            listing.stream = url;
                            listing.width = resolution.getWidth();
                            listing.height = resolution.getHeight();
                            listing.type = Listing.TYPE_IMAGE;
                        }

                        // unknown source
                        else continue;

                        listing.numComments = data.getNumComments();
                        listing.score = data.getScore();
                        // The request cache key completes the composite primary key, tying the row
                        // to this exact request.
                        listing.requestId = params.getCacheKey();

                    } else {
                        // A non-whitelisted domain leaves the listing null, so the filter step
                        // below skips it.
                        listing = null;
                    }

                    // skip filtered subreddits and duplicate streams
                    if (listing != null) {
                        // check filter
                        if (this.filter.cachedNames.contains(SubredditData.normalizeName(listing.subreddit))
                            && (!params.removeDuplicates
                            || (!addedUrls.contains(listing.stream)
                            && !processedIds.contains(listing.stream)))
                        ) {
                            // set flag
                            listing.position = 1;
                            results.add(listing);
                            // Only kept listings are recorded, so a dropped post never blocks a
                            // later one with the same stream.
                            addedUrls.add(listing.stream);
                        }
                    }
                }
            }

            // save index in response
            int indexInResponse = (params.initial != null)? 1 + params.initial.indexInResponse
                : 0;

            if (params.after != null) {
                indexInResponse = 1 + params.after.indexInResponse;
            }

            if (params.before != null) {
                indexInResponse = params.before.indexInResponse - results.size();
            }

            final ListIterator<ListingData> iterator = results.listIterator();
            while (iterator.hasNext()) {
                final ListingData listing = iterator.next();
                listing.indexInResponse = indexInResponse;
                iterator.set(listing);
                indexInResponse++;
            }

            if (params.initial != null) {
                // The initial listing is inserted after numbering, so it keeps its own index and
                // bypasses the whitelist, subreddit filter and duplicate checks.
                results.add(0, ListingMapper.INSTANCE.listingToListingData(params.initial));
            }

            return results;
        });
    }
}
