package app.subreddits.favorites;

import app.core.paging.subreddit.SubredditListRepository;

import f.b.b;

import p.a.a.e_2;

/**
 * Builds the favorites view model from its two providers.
 */
public final class FavoriteSubredditsViewModelFactory implements b {

    public final h.a.a<SubredditListRepository> repositoryProvider;
    public final h.a.a<e_2> schedulersProvider;

    public FavoriteSubredditsViewModelFactory(h.a.a<SubredditListRepository> repositoryProvider, h.a.a<e_2> schedulersProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public Object get() {
        // Each call creates a new instance from whatever both providers return at that moment.
        return new FavoriteSubredditsViewModel(repositoryProvider.get(), schedulersProvider.get());
    }
}
