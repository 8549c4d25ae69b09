/*
 * Maps one post entry of a listing, a kind plus PostData, and derives media from its nested
 * sections. The preview getters read the first preview image and guard each step against null.
 * getVideo picks a playable video in a fixed order: secure_media's reddit_video first, then
 * preview's reddit_video_preview, then the crossposted parent posts. Those parents are PostData
 * too and can nest further. A video counts as playable only when its fallback URL is non-empty,
 * and getVideoUrl returns that URL.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import app.util.text.StringUtils;

import java.io.Serializable;
import java.util.List;

public class RPost implements Serializable {
    @SerializedName("kind")
    public String kind;
    @SerializedName("data")
    public PostData data;


    public PostData getData() {
        return data;
    }

    public String getKind() {
        return kind;
    }

    /**
     * As a Serializable inner class, it also carries the enclosing RPost when serialized, through
     * its implicit outer reference.
     */
    public class PostData implements Serializable {
        public static final String POST_HINT_LINK = "link";
        public static final String POST_HINT_VIDEO = "video";
        public static final String POST_HINT_RICH_VIDEO = "rich:video";
        @SerializedName("author")
        public String author;
        @SerializedName("domain")
        public String domain;
        @SerializedName("id")
        public String id;
        @SerializedName("subreddit")
        public String subreddit;
        @SerializedName("name")
        public String name;
        @SerializedName("title")
        public String title;
        @SerializedName("score")
        public int score;
        @SerializedName("num_comments")
        public int numComments;
        @SerializedName("url")
        public String url;
        @SerializedName("thumbnail")
        public String thumb;
        @SerializedName("thumbnail_height")
        public int thumbHeight;
        @SerializedName("thumbnail_width")
        public int thumbWidth;
        @SerializedName("post_hint")
        public String postHint;
        @SerializedName("preview")
        public RPostPreview preview;
        /**
         * The parent posts of a crosspost, parsed as PostData so they offer the same media
         * getters; null when the key is absent.
         */
        @SerializedName("crosspost_parent_list")
        public PostData[] crosspostParentList;
        @SerializedName("secure_media")
        public RSecurityMedia securityMedia;

        public String getAuthor() {
            return author;
        }

        public PostData[] getCrosspostParentList() {
            return crosspostParentList;
        }

        public String getDomain() {
            return domain;
        }

        public String getId() {
            return id;
        }

        @Nullable
        public ImageVariants getImagePreviewVariants () {
            // Null unless the first preview image exists and has variants.
            return  (getPreviewImage() != null && getPreviewImage().getVariants() != null) ? getPreviewImage().getVariants() : null;
        }

        public String getName() {
            return name;
        }

        public int getNumComments() {
            return numComments;
        }

        public String getPostHint() {
            return postHint;
        }

        @Nullable
        public Image getPreviewImage () {
            // Takes the first element of preview's images through RPostPreview.getImage. It
            // returns null when preview is missing or its images are null or empty.
            return getPreview() != null ? getPreview().getImage() : null;
        }

        @Nullable
        public ImageURL getPreviewImageSource () {
            // Null when the first image, its source, or that source's URL is missing or empty by
            // StringUtils.isEmpty. A non-null result therefore always carries a URL that passed
            // that check.
            return (getPreviewImage() == null || getPreviewImage().getSource() == null || StringUtils.isEmpty(getPreviewImage().getSource().getUrl())) ? null : getPreviewImage().getSource();
        }
        @Nullable
        public List<Image> getPreviewImages () {
            // Returns the whole list as parsed, which may be null or empty; only getPreviewImage
            // narrows it to the first entry.
            return getPreview() != null ? getPreview().getImages() : null;
        }

        private RPostPreview getPreview() {
            return preview;
        }

        private RSecurityMedia getSecurityMedia() {
            return securityMedia;
        }

        public int getScore() {
            return score;
        }

        public String getSubreddit() {
            return subreddit;
        }

        public String getThumb() {
            return thumb;
        }

        public int getThumbHeight() {
            return thumbHeight;
        }

        public int getThumbWidth() {
            return thumbWidth;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only "&amp;" is unescaped: "x?a=1&amp;b=2" becomes "x?a=1&b=2". Other entities are left
         * as they are.
         */
        public String getUrl() {
            return url != null ? url.replace("&amp;", "&") : null;
        }

        @Nullable
        public Video getVideo() {
            // Each source must pass isValidVideo before it is returned, so a later source is tried
            // when an earlier one lacks a fallback URL. Example: a secure-media video with an
            // empty fallback_url plus a preview video that has one returns the preview video.
            Video video;

            if (getSecurityMedia() != null && getSecurityMedia().getVideo() != null) {
                video = getSecurityMedia().getVideo();
                if (isValidVideo(video)) {
                    return video;
                }
            }

            if (getPreview() != null && getPreview().getVideo() != null) {
                video = getPreview().getVideo();
                if (isValidVideo(video)) {
                    return video;
                }
            }

            // Passing PostData.this searches this post's own crosspost parents, and they are tried
            // last.
            return getVideoFromCrossPosting(PostData.this);
        }

        @Nullable
        public String getVideoUrl() {
            Video video = getVideo();
            // Returns the fallback URL with "&amp;" unescaped, or null when no source qualifies.
            return isValidVideo(video) ? video.getFallbackUrl() : null;
        }

        /**
         * A video counts only when the fallback URL, after "&amp;" is unescaped, is non-empty.
         */
        private boolean isValidVideo(@Nullable Video video) {
            return video != null && !StringUtils.isEmpty(video.getFallbackUrl());
        }

        // Looks for a playable video in the crossposted parents, first directly, then recursively.
        @Nullable
        private Video getVideoFromCrossPosting(@NonNull PostData postData) {
            // A post with no crosspost_parent_list ends the search with null.
            if (postData.getCrosspostParentList() == null) return null;

            // The first pass calls each non-null parent's own getVideo. That checks the parent's
            // secure media, then its preview, then its own parents, in that order.
            for (PostData s: postData.getCrosspostParentList()){
                if (s != null){
                    Video video = s.getVideo();
                    if (isValidVideo(video)) {
                        return video;
                    }
                }
            }

            // The second pass recurses into each parent's parents directly. Null entries are
            // skipped in both passes.
            for (PostData s: postData.getCrosspostParentList()){
                if (s == null) continue;
                Video video = getVideoFromCrossPosting(s);
                if (isValidVideo(video)) {
                    return video;
                }
            }

            return null;
        }


        @Override
        public String toString() {
            return "PageData{" +
                    "id='" + id + '\'' +
                    ", subreddit='" + subreddit + '\'' +
                    ", name='" + name + '\'' +
                    ", title='" + title + '\'' +
                    ", author='" + author + '\'' +
                    ", postHint='" + postHint + '\'' +
                    ", url='" + url + '\'' +
                    ", preview=" + preview +
                    ", securityMedia=" + securityMedia +
                    '}';
        }
    }


}
