/*
 * Dagger factory for the blacklist view model. Each get call builds a new
 * SubredditsBlacklistViewModel from whatever the repository and router providers return at that
 * moment. The result is returned as Object through the raw Factory type.
 */
package app.subreddits.blacklist;

import javax.inject.Provider;

import app.subreddit.SubredditRepository;

import dagger.internal.Factory;

import ru.terrakok.cicerone.Router;

public final class SubredditsBlacklistViewModelFactory implements Factory {

    public final Provider<SubredditRepository> repositoryProvider;
    public final Provider<Router> routerProvider;

    public SubredditsBlacklistViewModelFactory(Provider<SubredditRepository> repositoryProvider, Provider<Router> routerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public Object get() {
        return new SubredditsBlacklistViewModel(repositoryProvider.get(), routerProvider.get());
    }
}
