/*
 * Dagger factory for the favorites view model. Each get call builds a new
 * FavoriteSubredditsViewModel from whatever the repository and router providers return at that
 * moment. The result is returned as Object through the raw Factory type.
 */
package app.subreddits.favorites;

import javax.inject.Provider;

import app.data.subreddit.SubredditRepository;

import dagger.internal.Factory;

import ru.terrakok.cicerone.Router;

public final class FavoriteSubredditsViewModelFactory implements Factory {

    public final Provider<SubredditRepository> repositoryProvider;
    public final Provider<Router> routerProvider;

    public FavoriteSubredditsViewModelFactory(Provider<SubredditRepository> repositoryProvider, Provider<Router> routerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.routerProvider = routerProvider;
    }

    @Override
    public Object get() {
        return new FavoriteSubredditsViewModel(repositoryProvider.get(), routerProvider.get());
    }
}
