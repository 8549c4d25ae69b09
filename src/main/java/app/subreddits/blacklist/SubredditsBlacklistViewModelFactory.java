package app.subreddits.blacklist;

import app.core.data.subreddit.SubredditRepository;

import f.b.b;

import p.a.a.e_2;

/**
 * Builds the blacklist view model from its two providers.
 */
public final class SubredditsBlacklistViewModelFactory implements b {

    public final h.a.a<SubredditRepository> repositoryProvider;
    public final h.a.a<e_2> schedulersProvider;

    public SubredditsBlacklistViewModelFactory(h.a.a<SubredditRepository> repositoryProvider, h.a.a<e_2> schedulersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new instance from whatever both providers return at that moment.
        return new SubredditsBlacklistViewModel(repositoryProvider.get(), schedulersProvider.get());
    }
}
