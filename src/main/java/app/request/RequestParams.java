/*
 * Serializable base for request parameters: a page limit that defaults to 10 and a
 * duplicate-removal flag that defaults to false. CacheableRequestParams copies both in copyInto,
 * and its builder copies them in applyTo.
 */
package app.request;

import java.io.Serializable;

import app.util.text.StringHelper;

public class RequestParams implements Serializable {

    public Integer limit;

    public boolean removeDuplicates;

    public RequestParams() {
        this.limit = 10;
        this.removeDuplicates = false;
    }

    @Override
    public String toString() {
        return StringHelper.newBuilderFrom("RequestParams{limit=").append(limit)
                .append("isRemoveDuplicates=").append(removeDuplicates)
                .append('}')
                .toString();
    }

    public static class RequestParamsBuilder {

        public Integer limit;

        public boolean removeDuplicates;

        /**
         * Uses the same defaults as the params, so a builder left untouched yields limit 10 and no
         * duplicate removal.
         */
        public RequestParamsBuilder() {
            this.limit = 10;
            this.removeDuplicates = false;
        }

    }

}
