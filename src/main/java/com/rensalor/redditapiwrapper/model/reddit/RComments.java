/*
 * Wraps a listing of comments: a kind plus data whose children array Gson parses into RComment
 * entries.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RComments implements Serializable {
    @SerializedName("kind")
    public String kind;
    @SerializedName("data")
    public RObjectData rObjectData;


    /**
     * Returns the parsed list, or a new empty ArrayList when data or children is missing, so
     * callers never get null. Adding to that empty list changes nothing stored here.
     */
    public List<RComment> comments(){
      return  rObjectData != null && rObjectData.getComments() != null ? rObjectData.getComments() : new ArrayList<>();
    }

    @Override
    public String toString() {
        return "RComments{" +
                "kind='" + kind + '\'' +
                ", data=" + rObjectData +
                '}';
    }

    public class RObjectData{
        @SerializedName("children")
        public List<RComment> comments;

        public List<RComment> getComments() {
            return comments;
        }

        @Override
        public String toString() {
            return "RObjectData{" +
                    "comments=" + comments +
                    '}';
        }
    }
}
