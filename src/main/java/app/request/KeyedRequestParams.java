/*
 * Adds the paging keys after, before and initial to the cacheable parameters. Each setter leaves
 * only its own key set by clearing the other two, and returns this so calls can be chained.
 * copyInto copies all three keys as they are.
 */
package app.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.text.StringHelper;

public class KeyedRequestParams<TKey> extends CacheableRequestParams {

    public TKey after;

    public TKey before;

    public TKey initial;

    public KeyedRequestParams<TKey> setAfter(final TKey after) {
        this.initial = null;
        this.before = null;
        this.after = after;
        return this;
    }

    public KeyedRequestParams<TKey> setBefore(final TKey before) {
        this.after = null;
        this.initial = null;
        this.before = before;
        return this;
    }

    public KeyedRequestParams<TKey> setInitial(final TKey initial) {
        this.after = null;
        this.before = null;
        this.initial = initial;
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringHelper.newBuilderFrom("KeyedRequestParams{after=").append(after)
                .append(", before=").append(before)
                .append(", initial=").append(initial)
                .append(", super='").append(super.toString()).append('\'')
                .append('}');
        return sb.toString();
    }

    @Override
    public KeyedRequestParams<TKey> clone() {
        // copyInto(null) creates a plain KeyedRequestParams, which is why CommentsRequestParams
        // and ListingsRequestParams override clone to keep their own type.
        return copyInto(null);
    }

    @NonNull
    public KeyedRequestParams<TKey> copyInto(@Nullable KeyedRequestParams<TKey> requestParams) {
        if (requestParams == null) {
            requestParams = new KeyedRequestParams<>();
        }
        // Copies the base fields first, then the three keys directly rather than through the
        // setters, so the copy holds the same combination of keys.
        super.copyInto(requestParams);
        requestParams.initial = initial;
        requestParams.before = before;
        requestParams.after = after;
        return requestParams;
    }

    public static class KeyedRequestParamsBuilder<TKey>
            extends CacheableRequestParamsBuilder {

        public TKey after;

        public KeyedRequestParamsBuilder() {
        }

        public void applyTo(@NonNull final KeyedRequestParams<TKey> params) {
            super.applyTo(params);
            // A non-null after becomes the initial key through setInitial, which clears after and
            // before. A null after leaves the keys as they were.
            if (after != null) {
                params.setInitial(after);
            }
        }

    }

}
