package app.data.subreddit.mapper;

import androidx.annotation.NonNull;

import app.auth.client.RedditClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new mapper with the client the provider returns at that moment.
 */
public final class SubredditMapperFactory implements Factory<SubredditMapper2> {

    @NonNull
    public final Provider<RedditClient> serviceProvider;

    public SubredditMapperFactory(@NonNull Provider<RedditClient> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SubredditMapper2 get() {
        return new SubredditMapper2(serviceProvider.get());
    }

}
