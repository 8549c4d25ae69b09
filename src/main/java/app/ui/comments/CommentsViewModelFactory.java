/*
 * Dagger factory that creates a new CommentsViewModel on every get call, from the current
 * repository, Listing and router providers. Since the view model starts fetching in its
 * constructor, the provided Listing decides which comments load.
 */
package app.ui.comments;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.listing.Listing;
import app.paging.cache.PageCacheRepository;

import ru.terrakok.cicerone.Router;

public final class CommentsViewModelFactory implements Factory {
    public final Provider<PageCacheRepository> repositoryProvider;

    public final Provider<Listing> videoProvider;

    public final Provider<Router> routerProvider;

    public CommentsViewModelFactory(Provider<PageCacheRepository> repositoryProvider, Provider<Listing> videoProvider, Provider<Router> routerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.videoProvider = videoProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public Object get() {
        return new CommentsViewModel(
                this.repositoryProvider.get(), this.videoProvider.get(), this.routerProvider.get());
    }
}
