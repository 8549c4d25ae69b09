/*
 * Request parameters for the listings of one owner, given by owner id, owner type and list type,
 * plus a sort, on top of keyed paging and cache options. The builder collects the same values, and
 * build copies the inherited fields through applyTo while clone copies them through copyInto.
 * getCacheKey turns the owner, the two types and the sort into a stable key.
 */
package app.listings;

import androidx.annotation.NonNull;

import java.util.UUID;

import app.listing.Listing;
import app.request.KeyedRequestParams;
import app.util.text.StringHelper;

public class ListingsRequestParams extends KeyedRequestParams<Listing> {

    @NonNull
    public final String ownerId;

    public final int ownerType;

    public final int listType;

    public String sort;

    public ListingsRequestParams(@NonNull final String ownerId,
                                 final int ownerType,
                                 final int listType) {
        // Sort defaults to "new" here and in the builder, and the three paging keys start out
        // null.
        this.sort = "new";
        this.ownerId = ownerId;
        this.ownerType = ownerType;
        this.listType = listType;
        this.after = null;
        this.before = null;
        this.initial = null;
    }

    public static Builder builder(@NonNull final String ownerId,
                                                       final int ownerType,
                                                       final int listType) {
        return new Builder(ownerId, ownerType, listType);
    }

    /**
     * Paging keys, limit and cache flags are not part of the key, so requests that differ only in
     * those share one cache entry.
     */
    public String getCacheKey() {
        final StringBuilder sb = new StringBuilder();
        sb.append(ownerId)
                .append("_").append(ownerType)
                .append("_").append(listType)
                .append("_").append(sort);
        // Builds a name-based UUID over the joined text: owner "abc", types 1 and 2 and sort "new"
        // hash the bytes of "abc_1_2_new", and the same inputs always give the same key. getBytes
        // uses the platform default charset.
        return UUID.nameUUIDFromBytes(sb.toString().getBytes()).toString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringHelper.newBuilderFrom("ListingsRequestParams{ownerId='");
        StringHelper.appendWithChar(sb, ownerId, '\'', ", ownerType=");
        sb.append(ownerType)
                .append(", listType=")
                .append(listType)
                .append(", sort='");
        StringHelper.appendWithChar(sb, sort, '\'', ", super='");
        sb.append(super.toString()).append('\'').append('}');
        return sb.toString();
    }

    @Override
    public ListingsRequestParams clone() {
        final ListingsRequestParams requestParams =
                new ListingsRequestParams(ownerId, ownerType, listType);
        copyInto(requestParams);
        requestParams.sort = sort;
        return requestParams;
    }

    public static class Builder
            extends KeyedRequestParamsBuilder<Listing> {

        public String sort;

        @NonNull
        public final String ownerId;

        public final int ownerType;

        public final int listType;

        public Builder(final String ownerId,
                                            final int ownerType,
                                            final int listType) {
            this.sort = "new";
            this.ownerId = ownerId;
            this.ownerType = ownerType;
            this.listType = listType;
        }

        public ListingsRequestParams build() {
            final ListingsRequestParams params = new ListingsRequestParams(ownerId, ownerType, listType);
            // Sets limit, removeDuplicates and the cache flags, and puts the builder's after key
            // into initial.
            super.applyTo(params);
            params.sort = sort;
            return params;
        }

    }

}
