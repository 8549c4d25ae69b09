/*
 * Groups up to four alternate renderings of a preview image, one Image per JSON key, each left
 * null when its key is absent.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageVariants implements Serializable, Cloneable {
    @SerializedName("obfuscated")
    public Image obfuscated;
    @SerializedName("gif")
    public Image gif;
    @SerializedName("mp4")
    public Image mp4;
    @SerializedName("nsfw")
    public Image nsfw;

    public Image getGif() {
        return gif;
    }

    public Image getMp4() {
        return mp4;
    }

    public Image getNsfw() {
        return nsfw;
    }

    public Image getObfuscated() {
        return obfuscated;
    }

    /**
     * Each non-null Image prints its own source, resolutions and variants, so a populated variant
     * tree appears in full.
     */
    @Override
    public String toString() {
        return "ImageVariants{" +
                "obfuscated=" + obfuscated +
                ", gif=" + gif +
                ", mp4=" + mp4 +
                ", nsfw=" + nsfw +
                '}';
    }
}
