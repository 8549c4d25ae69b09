package app.subreddit.list;

import app.subreddit.SubredditRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

/**
 * Builds a SubredditViewModel from two supplied dependencies.
 */
public final class SubredditViewModelFactory implements Factory {

    public final Provider<SubredditRepository> repositoryProvider;
    public final Provider<Router> eventBusProvider;

    public SubredditViewModelFactory(Provider<SubredditRepository> repositoryProvider,
                                     Provider<Router> eventBusProvider) {
        this.repositoryProvider = repositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public SubredditViewModel get() {
        // Every call creates a new model and asks both fields for fresh values.
        return new SubredditViewModel(repositoryProvider.get(), eventBusProvider.get());
    }
}
