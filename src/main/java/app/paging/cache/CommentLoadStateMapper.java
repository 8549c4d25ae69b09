/*
 * Stateless singleton function that maps a CommentDataSource to its loadState field; any other
 * argument type makes the cast throw ClassCastException.
 */
package app.paging.cache;

import androidx.arch.core.util.Function;

import app.paging.comments.CommentDataSource;

public final class CommentLoadStateMapper implements Function {

    public static final CommentLoadStateMapper INSTANCE = new CommentLoadStateMapper();

    private CommentLoadStateMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((CommentDataSource) obj).loadState;
    }
}
