package app.ui.comments;

import androidx.arch.core.util.Function;

import app.paging.PagingController;

/**
 * Singleton Function given to switchMap in CommentsViewModel; it maps a PagingController to its
 * networkState LiveData, which becomes loadState.
 */
public final class LoadStateSelector implements Function {
    public static final LoadStateSelector INSTANCE = new LoadStateSelector();

    @Override
    public final Object apply(Object input) {
        return ((PagingController) input).networkState;
    }

    private LoadStateSelector() {
    }
}
