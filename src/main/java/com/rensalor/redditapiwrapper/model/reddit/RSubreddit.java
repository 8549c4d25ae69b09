/*
 * Maps one subreddit entry of a listing as a kind plus SubredditData. Its fields come from
 * display_name, title, public_description, subscribers, icon_img and icon_size. Every getter
 * returns its field as parsed, with no unescaping or null checks, and a missing number stays 0.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class RSubreddit implements Serializable {
    @SerializedName("kind")
    public String kind;
    @SerializedName("data")
    public SubredditData data;

    public SubredditData getData() {
        return data;
    }

    public String getKind() {
        return kind;
    }

    public class SubredditData implements Serializable {
        /**
         * name holds display_name; nothing here reads a JSON key called "name".
         */
        @SerializedName("display_name")
        public String name;
        @SerializedName("title")
        public String title;
        @SerializedName("public_description")
        public String publicDescription;
        @SerializedName("subscribers")
        public int subscribers;
        /**
         * Returned as parsed. Unlike RUser.getIconImg, no "&amp;" is unescaped here.
         */
        @SerializedName("icon_img")
        public String icon;
        /**
         * Parsed from the icon_size JSON array; null when the key is absent.
         */
        @SerializedName("icon_size")
        public int[] iconSize;


        public String getIcon() {
            return icon;
        }

        public int[] getIconSize() {
            return iconSize;
        }

        public String getName() {
            return name;
        }

        public String getPublicDescription() {
            return publicDescription;
        }

        public int getSubscribers() {
            return subscribers;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public String toString() {
            // Arrays.toString prints the array's contents, or "null", instead of the array's
            // identity.
            return "SubredditData{" +
                    "name='" + name + '\'' +
                    ", title='" + title + '\'' +
                    ", publicDescription='" + publicDescription + '\'' +
                    ", icon='" + icon + '\'' +
                    ", iconSize=" + Arrays.toString(iconSize) +
                    ", subscribers=" + subscribers +
                    '}';
        }
    }
}
