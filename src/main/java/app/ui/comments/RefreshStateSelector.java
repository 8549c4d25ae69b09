package app.ui.comments;

import androidx.arch.core.util.Function;

import app.paging.PagingController;

/**
 * Singleton Function given to switchMap in CommentsViewModel; it maps a PagingController to its
 * refreshState LiveData, which becomes the view model's refreshState.
 */
public final class RefreshStateSelector implements Function {
    public static final RefreshStateSelector INSTANCE = new RefreshStateSelector();

    @Override
    public final Object apply(Object input) {
        return ((PagingController) input).refreshState;
    }

    private RefreshStateSelector() {
    }
}
