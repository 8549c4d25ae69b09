/*
 * Dependency-injection factory that builds a new SearchViewModel on each get call, pulling the
 * repository, settings and router from their providers at that moment. The constructor takes
 * settings before the router, the same order the view model's constructor expects.
 */
package app.search.ui;

import app.subreddit.SubredditRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.terrakok.cicerone.Router;

import settings.SettingsStore;

public final class SearchViewModelFactory implements Factory {
    public final Provider<SubredditRepository> repository;
    public final Provider<Router> dispatcher;
    public final Provider<SettingsStore> settings;

    public SearchViewModelFactory(final Provider<SubredditRepository> repository, final Provider<SettingsStore> settings,
                                  final Provider<Router> dispatcher) {
        this.repository = repository;
        this.settings = settings;
        this.dispatcher = dispatcher;
    }

    @Override
    public SearchViewModel get() {
        return new SearchViewModel(this.repository.get(), this.settings.get(), this.dispatcher.get());
    }
}
