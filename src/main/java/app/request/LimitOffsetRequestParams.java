/*
 * Offset-based paging parameters with cache options. Offset starts at 0, and clone copies the
 * inherited fields through copyInto before setting the offset.
 */
package app.request;

import app.util.text.StringHelper;

public class LimitOffsetRequestParams extends CacheableRequestParams {

    public Integer offset;

    public LimitOffsetRequestParams() {
        this.offset = 0;
    }

    @Override
    public Object clone() {
        // The clone is returned as Object, so callers cast it to LimitOffsetRequestParams.
        final LimitOffsetRequestParams params = new LimitOffsetRequestParams();
        super.copyInto(params);
        params.offset = offset;
        return params;
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringHelper.newBuilderFrom("LimitOffsetRequestParams{offset=").append(offset)
                .append(", super='").append(super.toString()).append('\'')
                .append('}');
        return sb.toString();
    }

    public static class Builder extends CacheableRequestParamsBuilder {

        public Integer offset;

        public Builder() {
        }

        public LimitOffsetRequestParams build() {
            final LimitOffsetRequestParams param = new LimitOffsetRequestParams();
            super.applyTo(param);
            // The builder's offset is null unless it was set, and here it replaces the
            // constructor's 0.
            param.offset = offset;
            return param;
        }

    }

}
