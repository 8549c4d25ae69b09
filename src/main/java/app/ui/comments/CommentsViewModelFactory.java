package app.ui.comments;

import f.b.b;

import h.a.a;

import app.listing.Listing;
import app.paging.cache.PageCacheRepository;

import p.a.a.e_2;

public final class CommentsViewModelFactory implements b {
    public final a<PageCacheRepository> repositoryProvider;

    public final a<Listing> videoProvider;

    public final a<e_2> eventBusProvider;

    /**
     * Each get() builds a new CommentsViewModel, whose constructor starts fetching comments for
     * the provided Listing at once.
     */
    public CommentsViewModelFactory(a<PageCacheRepository> repositoryProvider, a<Listing> videoProvider, a<e_2> eventBusProvider) {
        this.repositoryProvider = repositoryProvider;
        this.videoProvider = videoProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public Object get() {
        return new CommentsViewModel(
                this.repositoryProvider.get(), this.videoProvider.get(), this.eventBusProvider.get());
    }
}
