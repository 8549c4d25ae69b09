/*
 * Wraps a listing of posts, with data holding dist as count and the children array as RPost
 * entries.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RPosts implements Serializable {

    @SerializedName("kind")
    public String kind;
    @SerializedName("data")
    public RObjectData rObjectData;

    /**
     * Never returns null. A missing data or children gives a new empty list, and that list is not
     * stored.
     */
    public List<RPost> posts(){
        return rObjectData != null && rObjectData.getPosts() != null ? rObjectData.getPosts() : new ArrayList<>();
    }

    public class RObjectData implements Serializable {
        @SerializedName("dist")
        public int count;
        @SerializedName("children")
        public List<RPost> posts;

        public int getCount() {
            return count;
        }

        public List<RPost> getPosts() {
            return posts;
        }
    }


}
