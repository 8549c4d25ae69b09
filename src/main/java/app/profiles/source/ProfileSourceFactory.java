/*
 * Dagger Factory that returns a new ProfileSource on each get() call, taking a RedditClient from
 * the provider at that moment rather than at construction.
 */
package app.profiles.source;

import app.auth.client.RedditClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSourceFactory implements Factory<ProfileSource> {

    public final Provider<RedditClient> apiProvider;

    public ProfileSourceFactory(Provider<RedditClient> provider) {
        this.apiProvider = provider;
    }

    @Override
    public ProfileSource get() {
        return new ProfileSource(apiProvider.get());
    }
}
