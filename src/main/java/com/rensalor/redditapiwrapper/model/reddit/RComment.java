/*
 * Maps one entry of a comment listing, where kind separates a real comment ("t1") from a "more"
 * entry and data holds the fields. Replies nest as another RComments listing whose entries are
 * RComment again, so a whole thread parses as a tree in one pass. The replies field goes through
 * RepliesDeserializer, and isHasReplies then reports whether a node has any child entries.
 * getBodyHtml turns the stored HTML into plain text only when it is called.
 */
package com.rensalor.redditapiwrapper.model.reddit;

import android.os.Build;
import android.text.Html;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import app.util.text.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

public class RComment {
    public static final String KIND_COMMENT = "t1";
    public static final String KIND_MORE = "more";

    @SerializedName("kind")
    public String kind;
    @SerializedName("data")
    public CommentData data;



    public CommentData getData() {
        return data;
    }

    public String getKind() {
        return kind;
    }


    /**
     * Calls equals on kind, so kind must be non-null. A kind that matches neither constant makes
     * both this and isMore return false.
     */
    public boolean isComment(){
        return kind.equals(KIND_COMMENT);
    }

    public boolean isMore(){
        return kind.equals(KIND_MORE);
    }

    @Override
    public String toString() {
        return "RComment{" +
                "kind='" + kind + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One class serves both kinds. Gson fills only the keys present in the JSON and leaves the
     * rest null or 0.
     */
    public static class CommentData{
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("subreddit")
        public String subreddit;
        @SerializedName("parent_id")
        public String parentId;
        @SerializedName("count")
        public int count;
        @SerializedName("author")
        public String author;
        @SerializedName("score")
        public int score;
        @SerializedName("body")
        public String body;
        @SerializedName("body_html")
        public String bodyHtml;
        @SerializedName("created_utc")
        public int createdUTC;
        @SerializedName("depth")
        public int depth;
        @SerializedName("replies")
        @Nullable
        @JsonAdapter(RepliesDeserializer.class)
        public RComments replies;

        public List<String> children;

        public String getAuthor() {
            return author;
        }

        public String getBody() {
            return body;
        }

        /**
         * Returns null when StringUtils.isEmpty reports bodyHtml empty. Otherwise it parses the
         * HTML and keeps only the text, so "<p>Hi <b>you</b></p>" yields "Hi you" followed by
         * paragraph line breaks.
         */
        public String getBodyHtml() {
            if (StringUtils.isEmpty(bodyHtml)){
                return null;
            }
            // On Android N and later the two-argument overload with FROM_HTML_MODE_LEGACY is used;
            // older versions get the one-argument form.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? Html.fromHtml(bodyHtml, Html.FROM_HTML_MODE_LEGACY).toString() : Html.fromHtml(bodyHtml).toString();
        }

        public List<String> getChildren() {
            return children;
        }

        public int getCount() {
            return count;
        }

        public int getCreatedUTC() {
            return createdUTC;
        }

        public int getDepth() {
            return depth;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        @Nullable
        public RComments getReplies() {
            return replies;
        }

        public int getScore() {
            return score;
        }

        public String getSubreddit() {
            return subreddit;
        }

        /**
         * True only when replies parsed to an object whose listing holds at least one entry. A
         * null replies, which any non-object JSON value produces, gives false.
         */
        public boolean isHasReplies() {
            return replies != null && replies.comments() != null &&  replies.comments().size() > 0;
        }

        @Override
        public String toString() {
            return "CommentData{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", subreddit='" + subreddit + '\'' +
                    ", parentId='" + parentId + '\'' +
                    ", count=" + count +
                    ", author='" + author + '\'' +
                    ", score=" + score +
                    ", body='" + body + '\'' +
                    ", bodyHtml='" + bodyHtml + '\'' +
                    ", createdUTC=" + createdUTC +
                    ", depth=" + depth +
                    ", replies=" + replies +
                    '}';
        }
    }

    // Only JSON objects are parsed into replies; any other value yields none.
    public static class RepliesDeserializer implements JsonDeserializer<RComments> {
        public RepliesDeserializer() {}

        @Override
        public RComments deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // context.deserialize applies the ordinary RComments mapping, so a nested listing is
            // parsed with the same annotations as a top-level one.
            return (json instanceof JsonObject) ? context.deserialize(json, RComments.class) : null;
        }
    }
}
