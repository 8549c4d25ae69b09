/*
 * Holds one preview image entry that Gson maps from JSON: the url and its pixel size. getUrl
 * restores escaped ampersands, while toString prints the raw stored field. Implementing
 * Serializable lets the object be written with Java serialization.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of a preview image: its source or one of its resolutions.
 */
public class ImageURL implements Serializable, Cloneable {
    @SerializedName("url")
    public String url;
    /**
     * Primitive fields keep 0 when the JSON omits them, so a 0 size can mean the size is unknown.
     */
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    /**
     * Only "&amp;" is unescaped, as in RPost.PostData.getUrl. Null stays null.
     */
    public String getUrl() {
        return url != null ? url.replace("&amp;", "&") : null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        // Prints the stored url, so escaped ampersands still show as they came from the JSON.
        return "ImageURL{" +
                "url='" + url + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
