/*
 * Dagger factory that builds a new SubredditViewModel on every get call, pulling the repository
 * and router from their providers at that moment; it caches nothing, so each call yields a
 * separate instance.
 */
package app.subreddit.list;

import app.subreddit.SubredditRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

public final class SubredditViewModelFactory implements Factory {

    public final Provider<SubredditRepository> repositoryProvider;
    public final Provider<Router> routerProvider;

    public SubredditViewModelFactory(Provider<SubredditRepository> repositoryProvider,
                                     Provider<Router> routerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public SubredditViewModel get() {
        return new SubredditViewModel(repositoryProvider.get(), routerProvider.get());
    }
}
