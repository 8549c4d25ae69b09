package app.subreddit.list;

import app.subreddit.SubredditRepository;

import f.b.b;

import h.a.a;

import p.a.a.e_2;

/**
 * Builds a SubredditViewModel from two supplied dependencies.
 */
public final class SubredditViewModelFactory implements b {

    public final a<SubredditRepository> repositoryProvider;
    public final a<e_2> eventBusProvider;

    public SubredditViewModelFactory(a<SubredditRepository> repositoryProvider,
                                     a<e_2> eventBusProvider) {
        this.repositoryProvider = repositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public SubredditViewModel get() {
        // Every call creates a new model and asks both fields for fresh values.
        return new SubredditViewModel(repositoryProvider.get(), eventBusProvider.get());
    }
}
