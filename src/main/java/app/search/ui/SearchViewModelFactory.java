package app.search.ui;

import app.subreddit.SubredditRepository;

import f.b.b;

import h.a.a;

import p.a.a.e_2;

import settings.SettingsStore;

/**
 * Each get() builds a new SearchViewModel, taking every dependency from its provider at that
 * moment.
 */
public final class SearchViewModelFactory implements b {
    public final a<SubredditRepository> repository;
    public final a<e_2> dispatcher;
    public final a<SettingsStore> settings;

    public SearchViewModelFactory(final a<SubredditRepository> repository, final a<SettingsStore> settings,
                                  final a<e_2> dispatcher) {
        this.repository = repository;
        this.settings = settings;
        this.dispatcher = dispatcher;
    }

    @Override
    public SearchViewModel get() {
        return new SearchViewModel(this.repository.get(), this.settings.get(), this.dispatcher.get());
    }
}
