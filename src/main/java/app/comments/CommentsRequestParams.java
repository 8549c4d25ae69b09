/*
 * Request parameters for loading a post's comments: subreddit and post ids, a sort and a
 * threshold, on top of keyed paging and cache options. clone and build both start from the two
 * ids, copy the inherited fields through copyInto or applyTo, then set sort and threshold.
 */
package app.comments;

import androidx.annotation.NonNull;

import app.comments.model.CommentData;
import app.request.KeyedRequestParams;
import app.util.text.StringHelper;

public class CommentsRequestParams extends KeyedRequestParams<CommentData> {

    @NonNull
    public final String subredditId;

    @NonNull
    public final String postId;

    public String sort;

    public int threshold;

    public CommentsRequestParams(@NonNull final String subredditId,
                                 @NonNull final String postId) {
        // Defaults are sort "confidence" and threshold -1, and the builder uses the same ones.
        this.sort = "confidence";
        this.threshold = -1;
        this.postId = postId;
        this.subredditId = subredditId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringHelper.newBuilderFrom("CommentsRequestParams{postId='");
        StringHelper.appendWithChar(sb, postId, '\'', ", subredditId='");
        StringHelper.appendWithChar(sb, subredditId, '\'', ", sort='");
        StringHelper.appendWithChar(sb, sort, '\'', ", super='");
        sb.append(super.toString()).append('\'').append('}');
        return sb.toString();
    }

    @Override
    public CommentsRequestParams clone() {
        // Overriding clone keeps the subclass type and its fields, because the inherited clone
        // returns a plain KeyedRequestParams.
        final CommentsRequestParams requestParams = new CommentsRequestParams(subredditId, postId);
        copyInto(requestParams);
        requestParams.sort = sort;
        requestParams.threshold = threshold;
        return requestParams;
    }

    public static class CommentsRequestParamsBuilder
            extends KeyedRequestParams.KeyedRequestParamsBuilder<CommentData> {

        @NonNull
        public final String postId;

        @NonNull
        public final String subredditId;

        public String sort;

        public int threshold;

        /**
         * Takes postId first, the reverse of the params constructor, and build passes each id in
         * by name.
         */
        public CommentsRequestParamsBuilder(final String postId,
                                            final String subredditId) {
            this.sort = "confidence";
            this.threshold = -1;
            this.postId = postId;
            this.subredditId = subredditId;
        }

        public CommentsRequestParams build() {
            final CommentsRequestParams params = new CommentsRequestParams(subredditId, postId);
            // Copies limit, removeDuplicates and the cache flags, and puts the builder's after key
            // into initial.
            super.applyTo(params);
            params.sort = sort;
            params.threshold = threshold;
            return params;
        }

    }

}
