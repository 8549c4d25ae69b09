/*
 * Models one preview image as a source entry, a list of resized entries and a set of variants.
 * Each variant is another Image, so the structure can nest.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Image implements Serializable,Cloneable {
    @SerializedName("source")
    public ImageURL source;
    @SerializedName("resolutions")
    public ArrayList<ImageURL> resolutions;
    @SerializedName("variants")
    public ImageVariants variants;

    public Image(ImageURL source, ArrayList<ImageURL> resolutions, ImageVariants variants) {
        this.source = source;
        this.resolutions = resolutions;
        this.variants = variants;
    }

    public ArrayList<ImageURL> getResolutions() {
        return resolutions;
    }

    public ImageURL getSource() {
        return source;
    }

    public ImageVariants getVariants() {
        return variants;
    }

    /**
     * Nested variants print through their own toString, so the output grows with every nested
     * Image.
     */
    @Override
    public String toString() {
        return "Image{" +
                "source=" + source +
                ", resolutions=" + resolutions +
                ", variants=" + variants +
                '}';
    }
}
