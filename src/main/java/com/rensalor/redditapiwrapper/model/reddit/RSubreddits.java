/*
 * Wraps a listing of subreddits, with dist read as count and children parsed as RSubreddit
 * entries.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RSubreddits implements Serializable {
    @SerializedName("kind")
    public String kind;
    @SerializedName("data")
    public RObjectData rObjectData;

    /**
     * Returns the parsed list, or a fresh empty list when data or children is missing, so callers
     * can iterate it without null checks.
     */
    public List<RSubreddit> subreddits(){
        return rObjectData != null && rObjectData.getSubreddits() != null ? rObjectData.getSubreddits() : new ArrayList<>();
    }

    public class RObjectData implements Serializable {
        @SerializedName("dist")
        public int count;
        @SerializedName("children")
        public List<RSubreddit> subreddits;

        public int getCount() {
            return count;
        }

        public List<RSubreddit> getSubreddits() {
            return subreddits;
        }
    }


}
