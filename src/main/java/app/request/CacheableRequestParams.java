/*
 * Adds cache options to the base request parameters: whether to read the cache, whether to save
 * results, and a time-to-live for clearing it, where -1 means none. Subclass clone methods build
 * on copyInto, and the nested builder's applyTo is the matching step for builders.
 */
package app.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.text.StringHelper;

public class CacheableRequestParams extends RequestParams {

    public boolean useCache;

    /**
     * -1 is the no-TTL value that hasClearCacheTtl tests for.
     */
    public long clearCacheTtl;

    public boolean saveCache;

    public boolean hasClearCacheTtl() {
        return clearCacheTtl != -1;
    }

    public CacheableRequestParams() {
        this.useCache = false;
        this.clearCacheTtl = -1;
        this.saveCache = false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringHelper.newBuilderFrom("CacheableRequestParams{isUseCache=").append(useCache)
                .append(", clearCacheTtl=").append(clearCacheTtl)
                .append(", isSaveCache=").append(saveCache)
                .append(", super='").append(super.toString()).append('\'')
                .append('}');
        return sb.toString();
    }

    @NonNull
    public CacheableRequestParams copyInto(@Nullable CacheableRequestParams requestParams) {
        // On null a new CacheableRequestParams is made, so the result is either the object passed
        // in or a fresh base-class instance.
        if (requestParams == null) {
            requestParams = new CacheableRequestParams();
        }
        requestParams.limit = limit;
        requestParams.removeDuplicates = removeDuplicates;
        requestParams.useCache = useCache;
        requestParams.saveCache = saveCache;
        requestParams.clearCacheTtl = clearCacheTtl;
        return requestParams;
    }

    public static class CacheableRequestParamsBuilder
            extends RequestParamsBuilder {

        public boolean useCache;

        public long clearCacheTtl;

        public boolean saveCache;

        public CacheableRequestParamsBuilder() {
            this.useCache = false;
            this.clearCacheTtl = -1;
            this.saveCache = false;
        }

        public void applyTo(@NonNull final CacheableRequestParams params) {
            params.limit = limit;
            params.removeDuplicates = removeDuplicates;
            // useCache is always overwritten, but saveCache is only ever set to true. A false in
            // the builder leaves the target's current value, which is false on a newly built
            // object.
            if (useCache) {
                params.useCache = true;
            } else {
                params.useCache = false;
            }
            params.clearCacheTtl = clearCacheTtl;
            if (saveCache) {
                params.saveCache = true;
            }
        }
    }

}
