/*
 * Holds the reddit_video object of a post's secure media, which is the first video source
 * RPost.getVideo checks.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RSecurityMedia implements Serializable {

    @SerializedName("reddit_video")
    public Video video;

    public Video getVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "RSecurityMedia{" +
                "video=" + video +
                '}';
    }
}
