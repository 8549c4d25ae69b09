/*
 * Holds a post's preview: the parsed images and an optional reddit_video_preview video, which
 * RPost.getVideo tries after secure media.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RPostPreview implements Serializable {
    @SerializedName("images")
    public ArrayList<Image> images;
    @SerializedName("reddit_video_preview")
    public Video video;


    @Nullable
    public Image getImage() {
        // Returns the first image, or null when images is null or empty. Later images are
        // reachable only through getImages.
        return images != null && images.size() > 0 ? images.get(0) : null;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public Video getVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "RPostPreview{" +
                "images=" + images +
                ", video=" + video +
                '}';
    }
}
