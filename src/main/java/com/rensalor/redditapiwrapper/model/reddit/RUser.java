/*
 * Maps a user response whose data object holds the name, id, two karma counts and an icon URL.
 * Only getIconImg transforms its field. The other getters return values as parsed, and missing
 * numbers stay 0.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

public class RUser {
    @SerializedName("data")
    public UserData data;

    public UserData getData() {
        return data;
    }

    public class UserData {
        @SerializedName("name")
        public String name;
        @SerializedName("link_karma")
        public int linkKarma;
        /**
         * Stored as received with "&amp;" intact; getIconImg unescapes it.
         */
        @SerializedName("icon_img")
        public String iconImg;
        @SerializedName("id")
        public String id;
        @SerializedName("comment_karma")
        public int commentKarma;

        public int getCommentKarma() {
            return commentKarma;
        }

        /**
         * Only "&amp;" becomes "&": "a.png?s=1&amp;t=2" gives "a.png?s=1&t=2". Null stays null.
         */
        public String getIconImg() {
            return iconImg != null ? iconImg.replace("&amp;", "&") : null;
        }

        public String getId() {
            return id;
        }

        public int getLinkKarma() {
            return linkKarma;
        }

        public String getName() {
            return name;
        }
    }
}
