/*
 * Maps a video object with four URLs and its pixel size. RSecurityMedia and RPostPreview each hold
 * one, and RPost.PostData.getVideo chooses between them by checking the fallback URL.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every URL getter unescapes "&amp;" to "&" and requires its field to be non-null. toString calls
 * all four getters, so it needs all four set.
 */
public class Video implements Serializable,Cloneable {
    /**
     * This is the field RPost checks for a non-empty value when it decides whether a video is
     * playable.
     */
    @SerializedName("fallback_url")
    public String fallbackUrl;
    @SerializedName("scrubber_media_url")
    public String scrubberMediaUrl;
    @SerializedName("dash_url")
    public String dashUrl;
    @SerializedName("hls_url")
    public String hlsUrl;
    /**
     * Height and width stay 0 when the JSON omits them.
     */
    @SerializedName("height")
    public int height;
    @SerializedName("width")
    public int width;

    public String getDashUrl() {
        return dashUrl.replace("&amp;","&");
    }

    /**
     * For example, "v.mp4?a=1&amp;b=2" returns "v.mp4?a=1&b=2".
     */
    public String getFallbackUrl() {
        return fallbackUrl.replace("&amp;","&");
    }

    public int getHeight() {
        return height;
    }

    public String getHlsUrl() {
        return hlsUrl.replace("&amp;","&");
    }

    public String getScrubberMediaUrl() {
        return scrubberMediaUrl.replace("&amp;","&");
    }

    public int getWidth() {
        return width;
    }

    /**
     * Goes through the getters rather than the fields, so the printed URLs already have "&amp;"
     * unescaped.
     */
    @Override
    public String toString() {
        return "VideoPreview{" +
                "fallbackUrl='" + getFallbackUrl() + '\'' +
                ", scrubberMediaUrl='" + getScrubberMediaUrl() + '\'' +
                ", dashUrl='" + getDashUrl() + '\'' +
                ", hlsUrl='" + getHlsUrl() + '\'' +
                ", height=" + height +
                ", width=" + width +
                '}';
    }
}
