/*
 * Maps a response whose data object carries content both as HTML (content_html) and as Markdown
 * (content_md).
 */
package com.rensalor.redditapiwrapper.model.reddit;

import com.google.gson.annotations.SerializedName;

public class RPage {
    @SerializedName("data")
    public PageData data;

    public PageData getData() {
        return data;
    }

    /**
     * Both strings are returned exactly as parsed. No "&amp;" is unescaped here.
     */
    public class PageData{

        /**
         * Each field stays null when the JSON lacks its key.
         */
        @SerializedName("content_html")
        public String contentHtml;
        @SerializedName("content_md")
        public String contentMd;



        public String getContentHtml() {
            return contentHtml;
        }

        public String getContentMd() {
            return contentMd;
        }
    }
}
