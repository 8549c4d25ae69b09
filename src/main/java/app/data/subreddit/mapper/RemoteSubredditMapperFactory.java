/*
 * Wires the client dependency into RemoteSubredditMapper, so the injection graph can supply the
 * client lazily through a Provider.
 */
package app.data.subreddit.mapper;

import androidx.annotation.NonNull;

import app.auth.client.RedditClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new mapper with the client the provider returns at that moment.
 */
public final class RemoteSubredditMapperFactory implements Factory<RemoteSubredditMapper> {

    @NonNull
    public final Provider<RedditClient> serviceProvider;

    public RemoteSubredditMapperFactory(@NonNull Provider<RedditClient> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public RemoteSubredditMapper get() {
        // Whether repeated calls share one client depends on the provider's scope.
        return new RemoteSubredditMapper(serviceProvider.get());
    }

}
