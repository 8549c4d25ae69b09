package app.paging.cache;

import androidx.arch.core.util.Function;

import app.paging.comments.CommentDataSource;

/**
 * Maps a CommentDataSource to its loadState. Input of any other type fails the cast.
 */
public final class CacheEntryMapper implements Function {

    public static final CacheEntryMapper INSTANCE = new CacheEntryMapper();

    private CacheEntryMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((CommentDataSource) obj).loadState;
    }
}
